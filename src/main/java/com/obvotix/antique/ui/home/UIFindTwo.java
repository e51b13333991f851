/*
 * Collects a title, description, address, coordinates and photos for a find record, then either
 * submits it through AroundApi or stores it as a local draft in a Gson-serialized list held by
 * SettingPre. initData picks one of three modes from intent extras: a new find (no findId, no
 * status), an edited draft (status "saveDraft" plus a draftNumber index), or an edited server find
 * (findId present, loaded through getFindDetail). Submitting first saves the form as a draft and
 * then, when online, posts EventSave. The upload reply arrives as EventSaveUrl, which rebuilds
 * fileInfoList and calls addFind or editFind, or as EventSaveUrlError, which closes the screen and
 * keeps the draft. A successful add or edit removes the draft whose findDraftId matches the latest
 * save.
 */
package com.obvotix.antique.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvotix.antique.R;
import com.obvotix.antique.busEvent.EventSave;
import com.obvotix.antique.busEvent.EventSaveUrl;
import com.obvotix.antique.busEvent.EventSaveUrlError;
import com.obvotix.antique.entity.response.around.RelicPointDetailResponse;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.common.UpLoadResponse;
import com.obvotix.antique.entity.resquest.home.FindRequest;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.antique.util.photo.UpPhotoActivity;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.DialogUtil;
import com.obvotix.baseProject.util.TimeUtils;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.AutoImageView;
import com.obvotix.baseProject.widget.MessageDialog;
import com.obvotix.baseProject.widget.MessageSingleDialog;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on upPhoto and upPhotoData from UpPhotoActivity to show the photo grid and to report
 * uploaded file metadata.
 */
public class UIFindTwo extends UpPhotoActivity {
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.rv_up_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.edit_desc)
    EditText editDesc;
    @BindView(R.id.tv_up_find)
    TextView tvUpFind;
    //上传的图片
    private List<UpLoadResponse.DataBean> photos = new ArrayList<>();
    /**
     * Sent with addFind and editFind; setFindData fills it from server photo URLs and
     * onEventSaveURl rebuilds it from upload results.
     */
    private List<FindRequest.FileInfoListBean> fileInfoList = new ArrayList<>();
    public int addattachment = 2;
    @BindView(R.id.txt_action_title)
    TextView txtActionTitle;
    @BindView(R.id.img_right)
    AutoImageView imgRight;
    @BindView(R.id.tv_draft)
    TextView tvDraft;


    @BindView(R.id.tv_lng)
    TextView tvLng;
    @BindView(R.id.et_address)
    EditText etAddress;

    private static final int REQUEST_CHOOSE_RELIC = 555;
    private static final int REQUEST_CHOOSE_LNG = 556;
    private String relicId;
    private String address;
    /**
     * Coordinates are kept as strings; without lat and lon extras they start as "0.0".
     */
    private String lon;
    private String lat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView binds again after setting its layout, so either binding leaves the fields
        // pointing at the same views.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the start of initData, so events stop reaching a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        DialogUtil.dissMissLoadingDialog();
    }


    @Override
    protected void initView() {
        setContentView(R.layout.ui_find_two);
        // initData reads and writes the bound views, so binding has to come after the layout is
        // set.
        ButterKnife.bind(this);
        initTitle("完善发现信息");
    }

    /**
     * All stored drafts, newest first, because saveDraftClick inserts new drafts at index 0.
     */
    private List<FindRequest> findRequestList = new ArrayList<>();
    /**
     * The draft being edited in draft mode; saveDraftClick refills this same object and writes it
     * back at draftNumber.
     */
    private FindRequest requestDraft;
    private String fileType;
    /**
     * Timestamp id of the most recent save, which removeDraft uses to find the draft to delete.
     */
    private long findDraftId;

    /**
     * Index into findRequestList of the draft being edited; it is -1 when the extra is missing.
     */
    private int draftNumber;
    @SuppressLint("SetTextI18n")
    @Override
    protected void initData(Bundle bundle) {
        EventBus.getDefault().register(this);
        //定位传递过来的数据
        address = getIntent().getStringExtra("address");
        // getDoubleExtra falls back to 0, so a missing extra becomes the string "0.0".
        lat = String.valueOf(getIntent().getDoubleExtra("lat", 0));
        lon = String.valueOf(getIntent().getDoubleExtra("lon", 0));
        tvLng.setHint(lat + "," + lon);
        etAddress.setText("" + address);
        etAddress.setSelection(etAddress.length());
        //草稿数组
        findRequestList = new Gson().fromJson(SettingPre.getSaveDraft(), new TypeToken<List<FindRequest>>() {
        }.getType());

        // No findId means a new find or an existing draft; a findId means editing a find that is
        // already on the server.
        if (TextUtils.isEmpty(getIntent().getStringExtra("findId"))) {
            if (TextUtils.equals(getIntent().getStringExtra("status"), "saveDraft")) {
                initTitle("草稿");
                tvDraft.setVisibility(View.VISIBLE);
                draftNumber = getIntent().getIntExtra("draftNumber", -1);
                //显示保存的草稿
                tvUpFind.setText("添加发现");
                if (!TextUtils.isEmpty(SettingPre.getSaveDraft())) {
                    // draftNumber picks the entry in the list just parsed from the same stored
                    // JSON.
                    requestDraft = findRequestList.get(draftNumber);

                    editTitle.setText(requestDraft.getTitle());
                    lat = requestDraft.getLatitude();
                    lon = requestDraft.getLongitude();
                    editDesc.setText(requestDraft.getDescription());
                    // The address passed in by the intent is kept unless the draft has its own.
                    if (!TextUtils.isEmpty(requestDraft.getRelicAddress())) {
                        address = requestDraft.getRelicAddress();
                    }
                    tvLng.setHint(lat + "," + lon);
                    etAddress.setText("" + address);
                    etAddress.setSelection(etAddress.length());
                    if (requestDraft.getFileInfoList() != null && requestDraft.getFileInfoList().size() > 0) {
                        for (FindRequest.FileInfoListBean fileInfo : requestDraft.getFileInfoList()) {
                            try {
                                // Only photos with a local path or a copied file can be shown
                                // again, so other entries are dropped.
                                if (!TextUtils.isEmpty(fileInfo.getLocalImage())|| fileInfo.getFile()!=null) {
                                    photos.add(new UpLoadResponse.DataBean((Bitmap) null, fileInfo.getLocalImage(),fileInfo.getFile()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                    // Runs even when no draft is stored, so the grid appears with whatever photos
                    // were restored.
                    upPhoto(photos, mRvPhoto,viewTop,false);
                }
            } else {
                // A new find starts with an empty photo grid and can be saved as a draft.
                initTitle("完善发现信息");
                tvDraft.setVisibility(View.VISIBLE);
                upPhoto(photos, mRvPhoto,viewTop,false);
            }

            tvUpFind.setText("上传添加发现");
        } else {
            initTitle("完善发现信息");
            // In server-edit mode the draft button and the right header icon are hidden.
            tvDraft.setVisibility(View.GONE);
            imgRight.setVisibility(View.GONE);
            tvUpFind.setText("确认编辑");
            getFindDetail(getIntent().getStringExtra("findId"));

        }

    }


    /**
     * 添加发现
     */
    private void addFind() {
        FindRequest findRequest = new FindRequest();
        // Only the add request sets an area id; the edit request leaves it unset.
        findRequest.setAreaId(SettingPre.getAreaId());
        findRequest.setRelicId("");
        findRequest.setTitle(editTitle.getText().toString().trim());
        findRequest.setAlias("");
        findRequest.setAddress(etAddress.getText().toString().trim());
        findRequest.setDescription(editDesc.getText().toString().trim());
        findRequest.setEra("");
        findRequest.setLatitude(String.valueOf(lat));
        findRequest.setLongitude(String.valueOf(lon));
        // By now onEventSaveURl has rebuilt fileInfoList from the upload results.
        findRequest.setFileInfoList(fileInfoList);
        AroundApi.addFind(findRequest)
                .subscribe(new MySubscriber<SuccessResponse>() {
                    @Override
                    protected void onSuccess(SuccessResponse response) {
                        //让按钮可点击
                        UIUtils.setBtnAble(tvUpFind);
                        showToast("添加发现成功!");
                        Intent intent = new Intent();
                        // Drops the draft written by the save that started this submit, so a find
                        // that was sent does not stay in the draft list.
                        removeDraft();
                        //传递是否需要刷新列表的标示
                        intent.putExtra("hasData", "true");
                        intent.putExtra("latitude", String.valueOf(lat));
                        intent.putExtra("longitude", String.valueOf(lon));
                        setResult(RESULT_OK, intent);
                        SettingPre.setChangeEnt(true);
                        finish();
                    }

                    @Override
                    protected void error(int errorCode) {
                        UIUtils.setBtnAble(tvUpFind);
                    }
                });
    }

    /**
     * 编辑发现
     */
    private void editFind() {
        FindRequest findRequest = new FindRequest();
        findRequest.setRelicId("");
        findRequest.setTitle(editTitle.getText().toString().trim());
        findRequest.setAlias("");
        findRequest.setAddress(etAddress.getText().toString().trim());
        findRequest.setDescription(editDesc.getText().toString().trim());
        findRequest.setEra("");
        findRequest.setLatitude(String.valueOf(lat));
        findRequest.setLongitude(String.valueOf(lon));
        findRequest.setFileInfoList(fileInfoList);
        // The find is identified by the findId extra that selected edit mode in initData.
        AroundApi.editFind(findRequest, getIntent().getStringExtra("findId"))
                .subscribe(new MySubscriber<SuccessResponse>() {
                    @Override
                    protected void onSuccess(SuccessResponse response) {
                        //让按钮可点击
                        UIUtils.setBtnAble(tvUpFind);
                        showToast("编辑发现成功!");
                        removeDraft();
                        Intent intent = new Intent();
                        intent.putExtra("hasData", "true");
                        setResult(RESULT_OK, intent);
                        SettingPre.setChangeEnt(true);
                        finish();
                    }

                    @Override
                    protected void error(int errorCode) {
                        UIUtils.setBtnAble(tvUpFind);
                    }
                });
    }

    /**
     * Looks for the stored draft matching findDraftId, which the latest saveDraft
     * set to the current time. On a match, its copied image files are deleted before the entry is
     * dropped. The list is written back even when nothing matched.
     */
    public void removeDraft() {
        if (!TextUtils.isEmpty(SettingPre.getSaveDraft())) {
            // The stored list is parsed again, so drafts written since initData are included.
            List<FindRequest> saveDraftArray = new Gson().fromJson(SettingPre.getSaveDraft(), new TypeToken<List<FindRequest>>() {
            }.getType());
            for (int i = 0; i < saveDraftArray.size(); i++) {
                if (saveDraftArray.get(i).getFindDraftId() == findDraftId) {
                    //删除保存的图片文件
                    for(FindRequest.FileInfoListBean fileInfoListBean: saveDraftArray.get(i).getFileInfoList()){
                        if (fileInfoListBean.getFile()!=null&&fileInfoListBean.getFile().exists()){
                            fileInfoListBean.getFile().delete();
                        }
                    }

                    // The loop stops right after the removal, so the shifted indices are never
                    // visited.
                    saveDraftArray.remove(i);
                    break;
                }
            }
            // Written back even when no id matched, which re-serializes the unchanged list.
            SettingPre.setSaveDraft(new Gson().toJson(saveDraftArray));
        }
    }

    @OnClick({R.id.tv_up_find, R.id.tv_draft})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        //防止快速点击
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_draft://保存草稿
                // A draft needs a non-empty title before the confirmation dialog is shown.
                if (!TextUtils.isEmpty(editTitle.getText().toString().trim())) {
                    showSureDialog();
                } else {
                    showToast("" + getResources().getString(R.string.plz_input_relic_hint));
                    return;
                }

                break;
            case R.id.tv_up_find://上传添加发现
                if (!setEditNull(editTitle, R.string.plz_input_relic_hint)) {
                    break;
                }
                // The form is stored as a draft before any upload, so the data survives a failed
                // upload or the offline branch below.
                saveDraftClick(false, this);

                if (NetworkUtils.isConnected()) {
                    // The upload reply arrives through EventSaveUrl on success or
                    // EventSaveUrlError on failure.
                    EventBus.getDefault().post(new EventSave(this));
                } else {
                    //没有网络，已保存为草稿
                    showToast("上传失败,已保存为草稿,可以在WIFI环境再进行上传");
                    Intent intent = new Intent();
                    intent.putExtra("hasExtra", "has");
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                break;
        }
        // Reached only after the draft branch and the online upload branch; the early returns skip
        // it.
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * With no status extra, a new FindRequest is prepended: for example, saving C into [A, B]
     * gives [C, A, B]. With a status, the loaded draft is overwritten at draftNumber. When
     * isBackReturn is true the screen closes with the hasExtra flag so the caller reloads.
     */
    public void saveDraftClick(boolean isBackReturn, Activity activity) {
        if (!setEditNull(editTitle, R.string.plz_input_relic_hint)) {
            return;
        }
        // The status extra is read from the given activity's intent, which selects between adding
        // a new draft and updating one in place.
        if (TextUtils.isEmpty(activity.getIntent().getStringExtra("status"))) {
            FindRequest requestDraft = new FindRequest();
            saveDraft(requestDraft);//初始化赋值
            // The list is null when nothing had been stored before.
            if (findRequestList == null) {
                findRequestList = new ArrayList<>();
            }
            findRequestList.add(0, requestDraft);
            String s = new Gson().toJson(findRequestList);
            SettingPre.setSaveDraft(s);
            if (isBackReturn) {
                //返回重新刷新
                showToast("保存草稿成功");
                Intent intent = new Intent();
                intent.putExtra("hasExtra", "has");
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            //初始化赋值
            saveDraft(requestDraft);
            // Replaces the draft in place so its position in the list does not change.
            findRequestList.set(draftNumber, requestDraft);
            String s = new Gson().toJson(findRequestList);
            SettingPre.setSaveDraft(s);
            if (isBackReturn) {
                //返回重新刷新
                showToast("保存草稿成功");
                Intent intent = new Intent();
                intent.putExtra("hasExtra", "has");
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Every save gets a fresh findDraftId taken from the current time, so removeDraft matches the
     * most recent save. Photos marked "add", and loaded ones with only a URL, are skipped.
     */
    public void saveDraft(FindRequest requestDraft) {
        // Overwriting the id here means removeDraft later deletes this save and not an earlier
        // one.
        findDraftId = System.currentTimeMillis();
        requestDraft.setFindDraftId(findDraftId);

        requestDraft.setArea(SettingPre.getArea());
        requestDraft.setRelicId(relicId);
        requestDraft.setTitle(editTitle.getText().toString().trim());
        requestDraft.setDescription(editDesc.getText().toString().trim());
        requestDraft.setLatitude(lat);
        requestDraft.setLongitude(lon);
        // Keeps only the first ten characters of the formatted current time.
        requestDraft.setDraftCreateData(TimeUtils.millis2String(System.currentTimeMillis()).substring(0, 10));
        requestDraft.setRelicAddress(etAddress.getText().toString().trim());
        List<FindRequest.FileInfoListBean> fileInfoList = new ArrayList<>();
        for (UpLoadResponse.DataBean image : photos) {
            // Placeholder "add" cells and photos with neither a file nor a local path are left
            // out.
            if (!TextUtils.equals(image.getType(), "add") && (image.getFile() != null || !TextUtils.isEmpty(image.getLocalImage()))) {
                if (image.getFile() == null) {
                    // Images without a saved file are copied under /photoss/ on external storage,
                    // named by the current millisecond and the list position, so copies made in
                    // the same millisecond get distinct names.
                    File file = new File(Environment.getExternalStorageDirectory(), "/photoss/" + System.currentTimeMillis() + "_" + fileInfoList.size() + ".jpg_");
                    //判断文件夹是否存在,如果不存在则创建文件夹
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    //复制文件
                    if (FileUtils.copyFile(new File(image.getLocalImage()), file)) {
                        fileInfoList.add(new FindRequest.FileInfoListBean(image.getLocalImage(), file));
                    }
                } else {
                    // A photo restored from a draft keeps its existing copy, so saving again does
                    // not duplicate the file.
                    fileInfoList.add(new FindRequest.FileInfoListBean(image.getLocalImage(), image.getFile()));
                }
            }
        }

        requestDraft.setFileInfoList(fileInfoList);
    }

    /**
     * sure only closes the dialog; cancel closes it and finishes the screen with the hasExtra
     * flag.
     */
    public void showNoNetWorkMessage() {
        MessageSingleDialog messageSingleDialog = new MessageSingleDialog(this);
        messageSingleDialog.getDialog("提示", "上传失败,已保存为草稿,可以在WIFI环境再进行上传");
        messageSingleDialog.seteditDialogListener(new MessageSingleDialog.MessageDialogListener() {
            @Override
            public void sure() {
                messageSingleDialog.dismiss();
            }

            @Override
            public void cancel() {
                messageSingleDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("hasExtra", "has");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    /**
     * 判断文本不能为空
     *
     * @param editView
     * @param desc
     * @return true表示不为空
     */
    public boolean setEditNull(EditText editView, int desc) {

        // Returns false after showing the given string resource as a toast when the trimmed text
        // is empty; true otherwise.
        if (TextUtils.isEmpty(editView.getText().toString().trim())) {
            showToast(getResources().getString(desc));
            return false;
        }
        return true;
    }

    /**
     * Same check as setEditNull, but for a TextView, and the toast message adds a fixed prefix to
     * the resource text.
     */
    public boolean setTextNull(TextView textView, int desc) {

        if (TextUtils.isEmpty(textView.getText().toString().trim())) {
            showToast("请选择" + getResources().getString(desc));
            return false;
        }
        return true;
    }

    /**
     * 发现详情
     */
    public void getFindDetail(String findId) {
        // Errors are ignored, so after a failed load the form stays empty.
        AroundApi.getFindDetail(findId).subscribe(new MySubscriber<RelicPointDetailResponse>() {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess(RelicPointDetailResponse response) {
                response.getData().getRelic();
                // Fills the form only after the response arrives, so fields typed before then are
                // overwritten.
                setFindData(response);
            }

            @Override
            protected void error(int errorCode) {
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void setFindData(RelicPointDetailResponse resource) {
        editTitle.setText(resource.getData().getTitle());
        address = resource.getData().getAddress();
        lat = String.valueOf(resource.getData().getLatitude());
        lon = String.valueOf(resource.getData().getLongitude());
        editDesc.setText(resource.getData().getDescription());
        tvLng.setHint(lat + "," + lon);
        etAddress.setText("" + address);
        etAddress.setSelection(etAddress.length());
        // Each server URL goes into both lists with empty name, size and md5 values; saveDraft
        // later skips these photos because they have no file or local path.
        if (resource.getData().getPhotoUrlList() != null && resource.getData().getPhotoUrlList().size() > 0) {
            for (String image : resource.getData().getPhotoUrlList()) {
                photos.add(new UpLoadResponse.DataBean(image, "","", 0, "", "", true));
                fileInfoList.add(new FindRequest.FileInfoListBean(image, "", "", 0, ""));
            }
        }
        // Redraws the grid with the photos loaded from the server.
        upPhoto(photos, mRvPhoto,viewTop,false);

    }

    //保存文件信息获取到之后，提交发现
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSaveURl(EventSaveUrl eventSaveUrl) {
        // The URL-only entries added by setFindData are discarded, because the upload results list
        // every photo in the grid.
        fileInfoList.clear();
        // upPhotoData supplies the grid entries with their upload results, and each entry except
        // the "add" cell becomes one file entry.
        for (UpLoadResponse.DataBean upLoadItem : upPhotoData()) {
            if (!TextUtils.equals(upLoadItem.getType(), "add")) {
                fileInfoList.add(new FindRequest.FileInfoListBean(upLoadItem.getUrl(), upLoadItem.getOriginalFileName(), upLoadItem.getFileName(), upLoadItem.getSize(), upLoadItem.getMd5()));
            }
        }

        // Disabled while the request runs. Its success and error handlers re-enable it.
        UIUtils.setBtnEnable(tvUpFind);
        // The same findId test as in initData picks add or edit.
        if (TextUtils.isEmpty(getIntent().getStringExtra("findId"))) {
            addFind();
        } else {
            editFind();
        }

    }

    //文件上传失败，已保存为草稿，返回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSaveURlError(EventSaveUrlError eventSaveUrl) {
        // The draft saved before the upload stays stored; the caller is told to refresh.
        showToast("上传失败,已保存为草稿,可以在WIFI环境再进行上传");
        Intent intent = new Intent();
        intent.putExtra("hasExtra", "has");
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showSureDialog() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.getDialog("提示", "确定提交草稿？");
        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                // Passing true makes saveDraftClick close the screen after saving.
                saveDraftClick(true, UIFindTwo.this);
                messageDialog.dismiss();
            }

            @Override
            public void cancel() {
                messageDialog.dismiss();

            }
        });
    }


    /**
     * Reports FileInputStream.available() as the size, or 0 when the file does not exist, and logs
     * the value.
     */
    private long getFileSize2(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream mFIS = new FileInputStream(f);
            int i = mFIS.available();
            size = i;
        }
        Logger.e("文件大小：" + size);
        return size;
    }
}
