/*
 * Lets the user either upload new photos of a relic point or edit the details of one photo already
 * collected. The mode is chosen in initData by whether a JSON-encoded
 * MyCollectPhotoResponse.DataBean arrives in the intent, and from then on a non-null dataBean
 * means edit mode. Both modes load the photo categories into a single-choice grid, and
 * photographer, date and relic point come back from other screens through onActivityResult. In
 * upload mode the upload button only posts EventSave; onEventSaveUrl then gathers the file data
 * and sends one addRelicPhoto request per photo, each started from the previous one's success
 * callback. Edit mode sends a single editRelicPhoto request, and both modes close the screen with
 * RESULT_OK on success.
 */
package com.obvotix.antique.ui.comm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.around.PhotoTypePopAdapter;
import com.obvotix.antique.adapter.comm.PhotoAdapter;
import com.obvotix.antique.busEvent.EventSave;
import com.obvotix.antique.busEvent.EventSaveUrl;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.common.UpLoadResponse;
import com.obvotix.antique.entity.response.user.MyCollectPhotoResponse;
import com.obvotix.antique.entity.response.user.PhotoTypeResponse;
import com.obvotix.antique.entity.resquest.around.RelicPhotoRequest;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.entity.resquest.user.EditRelicPointPhotoRequest;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.ui.home.UIChooseRelicPoint;
import com.obvotix.antique.ui.mine.UINickname;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.antique.util.photo.UpPhotoActivity;
import com.obvotix.baseProject.constant.UserPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.TimeUtils;
import com.obvotix.baseProject.util.UIUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上传图片界面
 */

public class UIUpPhoto extends UpPhotoActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_clues_type)
    TextView mTvCluesType;
    @BindView(R.id.tv_photo_name)
    TextView mTvPhotoName;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.rv_photo_type)
    RecyclerView mRvPhotoType;
    @BindView(R.id.tv_relic_point)
    TextView mTvRelicPoint;
    @BindView(R.id.iv_relic_point)
    ImageView mIvRelicPoint;
    @BindView(R.id.ll_relic_point)
    LinearLayout mLlRelicPoint;
    @BindView(R.id.tv_desc)
    EditText tvDesc;
    @BindView(R.id.tv_upload)
    TextView tvUpload;
    @BindView(R.id.ll_desc)
    LinearLayout llDesc;
    @BindView(R.id.iv_time)
    ImageView ivTime;

    /**
     * List handed to the inherited upPhoto setup in upload mode; it stays null in edit mode.
     */
    private List<UpLoadResponse.DataBean> photos;
    /**
     * One entry per photo, rebuilt from upPhotoData on each EventSaveUrl; the send chain walks it
     * by index.
     */
    private List<RelicPhotoRequest.FileInfoListBean> fileInfoList;
    /**
     * Index into fileInfoList of the next photo to send, which is also the number of photos the
     * server has accepted; a value equal to fileInfoList.size() means the batch is done.
     */
    private int photoCount;
    /**
     * Id of the selected photo category, sent as photoCategoryId; set by the preselection in
     * getTypeList and changed by onItemClick.
     */
    private String photoType;
    /**
     * Relic point id and coordinates used for new uploads, filled from the intent or from the
     * relic point chooser.
     */
    String relicPointId;
    String longitude;
    String latitude;
    private String desc;

    /**
     * Request codes for the three chooser screens (255, 256 and 257); onActivityResult tells the
     * results apart only by these values.
     */
    private static final int REQUEST_CHOOSE_RELIC_POINT = 0xFF;
    private static final int REQUEST_CHOOSE_PHOTO_NAME = 0x100;
    private static final int REQUEST_CHOOSE_DATE = 0x101;
    private int addattachment = 2;
    private PhotoTypePopAdapter popAdapter;
    private List<PhotoTypeResponse.DataBean> typeList;
    private PhotoAdapter photoAdapter;
    /**
     * Photo being edited, parsed from the intent; it is non-null only in edit mode and selects the
     * branch in initData, getTypeList and onViewClicked.
     */
    private MyCollectPhotoResponse.DataBean dataBean;
    /**
     * Created on first use and reused by later getTypeList calls.
     */
    private PageInfo pageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Sets the layout, binds the annotated fields to it and registers for EventBus events such
        // as EventSaveUrl; onDestroy undoes the registration.
        setContentView(R.layout.ui_up_photo);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData(Bundle bundle) {
        // The edit-mode photo arrives as a JSON string, so an absent or empty extra selects upload
        // mode.
        String response = getIntent().getStringExtra("MyCollectPhotoResponse.DataBean");

        if (!TextUtils.isEmpty(response)) {
            dataBean = new Gson().fromJson(response, MyCollectPhotoResponse.DataBean.class);
            editPhotoUI();
        } else {
            upPhotoUI();
        }

        // The category request is asynchronous; its onSuccess clears and refills this same list
        // rather than replacing it, then notifies popAdapter, which is built on this list below.
        typeList = new ArrayList<>();
        getTypeList(0);

        popAdapter = new PhotoTypePopAdapter(typeList);
        // Three categories per row.
        mRvPhotoType.setLayoutManager(new GridLayoutManager(this, 3));
        mRvPhotoType.setAdapter(popAdapter);
        popAdapter.setOnItemClickListener(this);

    }

    @SuppressLint("SetTextI18n")
    private void editPhotoUI() {
        // When editing, the relic point and the photos cannot change: the relic point row is
        // disabled with its arrow hidden and the photo grid is hidden. Only category,
        // photographer, date and description are sent.
        initTitle("修改图片信息");
        mIvRelicPoint.setVisibility(View.GONE);
        mLlRelicPoint.setEnabled(false);
        mTvRelicPoint.setText(dataBean.getRelicPoint().getRelic().getName());
        mRvPhoto.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(dataBean.getPhoto().getDescription())) {
            tvDesc.setText(dataBean.getPhoto().getDescription());
        }
        mTvPhotoName.setText(dataBean.getPhoto().getPhotographer());
        mTvDate.setText(dataBean.getPhoto().getShootTime());

        ivTime.setVisibility(View.GONE);
        tvUpload.setText("提交修改");

    }

    @SuppressLint("SetTextI18n")
    private void upPhotoUI() {
        // Upload mode later hides the single description field; each photo's description comes
        // from upPhotoDataLocal in onEventSaveUrl instead.
        initTitle("上传文保图片");
        photos = new ArrayList<>();
        fileInfoList = new ArrayList<>();
        upPhoto(photos, mRvPhoto, viewTop, true);

        // A relic point name passed by the caller fixes the point: the row is disabled and its
        // arrow hidden. Without a name the user picks a point through the chooser, and
        // UploadRelicPhoto refuses to send while relicPointId is empty.
        relicPointId = getIntent().getStringExtra("relicPointId");
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("relicPointName"))) {
            mTvRelicPoint.setText(getIntent().getStringExtra("relicPointName"));
            mLlRelicPoint.setEnabled(false);
            mIvRelicPoint.setVisibility(View.GONE);
        } else {
            mTvRelicPoint.setText("");
            mLlRelicPoint.setEnabled(true);
            mIvRelicPoint.setVisibility(View.VISIBLE);
        }

        // The photographer defaults to the saved nickname, falling back to the account user name
        // when the nickname is null or empty.
        if (SettingPre.getNickName() != null && !"".equalsIgnoreCase(SettingPre.getNickName())) {
            mTvPhotoName.setText(SettingPre.getNickName() + "");
        } else {
            mTvPhotoName.setText(UserPre.getUserName() + "");
        }

        // The shooting date defaults to today, formatted by TimeUtils.date2Day.
        mTvDate.setText(TimeUtils.date2Day(new Date()) + "");

        llDesc.setVisibility(View.GONE);
    }

    /**
     * Sends one photo's record: the shared relic point, category, coordinates, photographer and
     * date, plus this photo's file info and description. Each call is one link of a chain in which
     * every success advances photoCount and starts the next photo, so requests never overlap.
     * Returning early on a missing relic point leaves photoCount unchanged.
     */
    private void UploadRelicPhoto(RelicPhotoRequest.FileInfoBean fileInfoBean, String desc) {
        RelicPhotoRequest photoRequest = new RelicPhotoRequest();

        if (TextUtils.isEmpty(relicPointId)) {
            showToast("请选择文保点！");
            return;
        } else {
            photoRequest.setRelicPointId(relicPointId);
        }

        photoRequest.setPhotoCategoryId(photoType);
        photoRequest.setLatitude(latitude);
        photoRequest.setLongitude(longitude);
        photoRequest.setDescription(desc);
        photoRequest.setPhotographer(mTvPhotoName.getText().toString().trim());//摄影师
        photoRequest.setShootTime(mTvDate.getText().toString().trim());//拍摄时间
        photoRequest.setFileInfo(fileInfoBean);

        AroundApi.addRelicPhoto(photoRequest)
                .subscribe(new MySubscriber<SuccessResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Runs for every photo in the chain; the dialog is dismissed only on error
                        // or after the last photo.
                        showLoadingDialog(UIUpPhoto.this, "上传中");

                    }

                    @Override
                    protected void error(int errorCode) {
                        // photoCount still points at the failed photo, so the next EventSaveUrl
                        // resumes from it.
                        showToast("上传图片失败!");
                        dissMissLoadingDialog();
                        UIUtils.setBtnAble(tvUpload);
                    }

                    @Override
                    protected void onSuccess(SuccessResponse successResponse) {
                        // Example with 3 photos: after the first success photoCount is 1 and the
                        // loop sends index 1. After the third success it is 3, no index matches,
                        // and the block below closes the screen.
                        photoCount++;

                        // 上传下一张图片
                        for (int i = 0; i < fileInfoList.size(); i++) {
                            if (i == photoCount) {
                                RelicPhotoRequest.FileInfoBean fileInfoBean = new RelicPhotoRequest.FileInfoBean();
                                fileInfoBean.setFileName(fileInfoList.get(i).getFileName());
                                fileInfoBean.setMd5(fileInfoList.get(i).getMd5());
                                fileInfoBean.setOriginalFileName(fileInfoList.get(i).getOriginalFileName());
                                fileInfoBean.setSize("" + fileInfoList.get(i).getSize());
                                fileInfoBean.setUrl(fileInfoList.get(i).getUrl());
                                UploadRelicPhoto(fileInfoBean, fileInfoList.get(i).getDesc());
                            }
                        }

                        Logger.e("上传成功");
                        if (photoCount == fileInfoList.size()) {
                            UIUtils.setBtnAble(tvUpload);
                            dissMissLoadingDialog();
                            showToast("上传图片成功");
                            Intent intent = new Intent();
                            // The caller receives RESULT_OK with an empty intent once every photo
                            // has been accepted.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });

    }

    /**
     * Loads the photo categories into the grid and preselects one. The given page index and a page
     * size of -1 are sent as they are, and the whole result replaces the contents of typeList.
     */
    public void getTypeList(int pageIndex) {

        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        pageInfo.setPageIndex(pageIndex);
        pageInfo.setPageSize(-1);
        UserApi.getPhotoType(pageInfo)
                .subscribe(new MySubscriber<PhotoTypeResponse>() {
                    @Override
                    protected void error(int errorCode) {
                        showToast("获取图片类型失败!");
                    }

                    @Override
                    protected void onSuccess(PhotoTypeResponse photoTypeResponse) {
                        typeList.clear();
                        typeList.addAll(photoTypeResponse.getData());

                        // Edit mode marks the category whose name equals the edited photo's
                        // category name and takes that photo's category id. Upload mode marks the
                        // entry named 其它 and takes its id. Every matching entry is marked, and
                        // photoType keeps the id of the last match.
                        if (dataBean != null) {
                            for (PhotoTypeResponse.DataBean bean : typeList) {
                                if (TextUtils.equals(bean.getName(), dataBean.getPhoto().getPhotoCategory().getName())) {
                                    bean.setSelect(true);
                                    photoType = dataBean.getPhoto().getPhotoCategory().getId();
                                }
                            }
                        } else {
                            for (PhotoTypeResponse.DataBean datum : photoTypeResponse.getData()) {
                                if (TextUtils.equals(datum.getName(), "其它")) {
                                    datum.setSelect(true);
                                    photoType = datum.getId();
                                }
                            }
                        }
                        popAdapter.notifyDataSetChanged();
                    }
                });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Keeps exactly one category selected: the clicked one is marked, every other one is
        // cleared, and its id becomes photoType.
        if (adapter instanceof PhotoTypePopAdapter) {
            for (int i = 0; i < popAdapter.getData().size(); i++) {

                if (i == position) {
                    popAdapter.getItem(position).setSelect(true);
                } else {
                    popAdapter.getItem(i).setSelect(false);
                }
            }
            photoType = popAdapter.getItem(position).getId();
            popAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are read whenever data is non-null, whatever the resultCode, and for each
        // request code only when extras exist.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CHOOSE_RELIC_POINT && data.getExtras() != null) {
            // The chooser returns name, id and coordinates, which replace the intent-supplied
            // values that UploadRelicPhoto sends.
            mTvRelicPoint.setText(data.getStringExtra("name"));
            relicPointId = data.getStringExtra("id");
            latitude = data.getStringExtra("latitude");
            longitude = data.getStringExtra("longitude");

        } else if (requestCode == REQUEST_CHOOSE_PHOTO_NAME && data.getExtras() != null) {
            // UINickname returns the edited text under "name" for both the photographer request
            // and the date request.
            mTvPhotoName.setText(data.getStringExtra("name"));

        } else if (requestCode == REQUEST_CHOOSE_DATE && data.getExtras() != null) {
            mTvDate.setText(data.getStringExtra("name"));

        }
    }

    /**
     * Saves the edited fields of dataBean's photo, addressed by its id. The coordinates are copied
     * from the photo's existing relic point, since the point cannot change on this screen, and the
     * description comes from the edit field. On success the result intent carries clazz=llPhoto;
     * on error the button is handed back and nothing else is shown.
     */
    public void editRelicPhoto() {
        EditRelicPointPhotoRequest relicPointPhotoRequest = new EditRelicPointPhotoRequest();
        relicPointPhotoRequest.setLatitude(dataBean.getRelicPoint().getLatitude());
        relicPointPhotoRequest.setLongitude(dataBean.getRelicPoint().getLongitude());
        relicPointPhotoRequest.setPhotographer(mTvPhotoName.getText().toString().trim());
        relicPointPhotoRequest.setShootTime(mTvDate.getText().toString().trim());
        relicPointPhotoRequest.setDescription(tvDesc.getText().toString().trim());
        relicPointPhotoRequest.setPhotoCategoryId(photoType);
        UserApi.editRelicPhoto(dataBean.getId(), relicPointPhotoRequest)
                .subscribe(new MySubscriber<SuccessResponse>() {

                    @Override
                    protected void error(int errorCode) {
                        UIUtils.setBtnAble(tvUpload);
                    }

                    @Override
                    protected void onSuccess(SuccessResponse successResponse) {
                        UIUtils.setBtnAble(tvUpload);
                        showToast(successResponse.getErrorMsg());
                        Intent intent = new Intent();
                        intent.putExtra("clazz", "llPhoto");
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                });
    }

    /**
     * Handles the row and button clicks, ignoring any click that UIUtils.isFastDoubleClick
     * reports. ll_type has no case and falls through to default.
     */
    @OnClick({R.id.ll_type, R.id.tv_upload, R.id.ll_relic_point, R.id.ll_photo_name, R.id.ll_date})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();

        if (!UIUtils.isFastDoubleClick()) {

            switch (view.getId()) {
                case R.id.ll_photo_name:
                    // UINickname receives a label under realName and the current text under
                    // content; its answer arrives in onActivityResult.
                    bundle.putString("realName", "摄影师");
                    bundle.putString("content", mTvPhotoName.getText().toString().trim());
                    startActivityForResult(this, UINickname.class, REQUEST_CHOOSE_PHOTO_NAME, bundle);
                    break;

                case R.id.ll_date:       // 修改日期
                    bundle.putString("realName", "时间");
                    bundle.putString("content", mTvDate.getText().toString().trim());
                    startActivityForResult(this, UINickname.class, REQUEST_CHOOSE_DATE, bundle);
                    break;

                case R.id.ll_relic_point:      // 文保点
                    startActivityForResult(this, UIChooseRelicPoint.class, REQUEST_CHOOSE_RELIC_POINT);

                    break;

                case R.id.tv_upload:
                    // Edit mode saves directly. Upload mode only posts EventSave, and sending
                    // begins when an EventSaveUrl reaches onEventSaveUrl.
                    if (dataBean != null) {  //修改图片
                        editRelicPhoto();
                    } else {
                        EventBus.getDefault().post(new EventSave());
                    }
                    break;

                default:
                    break;
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Pairs entry i of upPhotoData with description i of
     * upPhotoDataLocal, so both lists must be index-aligned and upPhotoDataLocal at least as long
     * as upPhotoData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSaveUrl(EventSaveUrl eventSaveUrl) {
        fileInfoList.clear();
        for (int i = 0; i < upPhotoData().size(); i++) {
            UpLoadResponse.DataBean dataBean = upPhotoData().get(i);
            fileInfoList.add(new RelicPhotoRequest.FileInfoListBean(
                    dataBean.getUrl(),
                    dataBean.getOriginalFileName(),
                    dataBean.getFileName(),
                    dataBean.getSize(),
                    dataBean.getMd5(),
                    upPhotoDataLocal().get(i).getDesc()));
        }

        // Sending starts at photoCount, the first photo not yet accepted, so a retry after a
        // failure neither resends the photos already sent nor skips the one that failed. The rest
        // follow one by one from UploadRelicPhoto's success callback.
        if (photoCount >= fileInfoList.size()) {
            // A count at or past the end, such as 3 for a list that now holds 2, restarts the
            // chain at index 0.
            photoCount = 0;
        }
        if (fileInfoList.size() > 0) {

            RelicPhotoRequest.FileInfoBean fileInfoBean = new RelicPhotoRequest.FileInfoBean();
            fileInfoBean.setFileName(fileInfoList.get(photoCount).getFileName());
            fileInfoBean.setMd5(fileInfoList.get(photoCount).getMd5());
            fileInfoBean.setOriginalFileName(fileInfoList.get(photoCount).getOriginalFileName());
            fileInfoBean.setSize("" + fileInfoList.get(photoCount).getSize());
            fileInfoBean.setUrl(fileInfoList.get(photoCount).getUrl());
            UploadRelicPhoto(fileInfoBean, fileInfoList.get(photoCount).getDesc());

        } else {
            // With no files nothing is sent and photoCount stays as it was.
            showToast("请至少上传一张图片！");
        }
    }


}
