/*
 * Provides the screen for creating or editing a find: title, alias, era, address, description,
 * chosen relic, latitude/longitude and photos. initData picks one of three modes from the intent.
 * A new find starts a Baidu location fix to prefill coordinates. A stored draft is restored from
 * the JSON draft list in SettingPre at draftNumber. An existing find is loaded from the server by
 * findId. Submitting validates the form and posts EventSave; the EventSaveUrl handler then
 * collects photo file info and sends addFind or editFind, while drafts are kept as one JSON list
 * in SettingPre and rewritten whole on each save.
 */
package com.obvotix.antique.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvotix.antique.R;
import com.obvotix.antique.busEvent.EventSave;
import com.obvotix.antique.busEvent.EventSaveUrl;
import com.obvotix.antique.entity.response.around.RelicPointDetailResponse;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.common.UpLoadResponse;
import com.obvotix.antique.entity.resquest.home.FindRequest;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.antique.util.photo.UpPhotoActivity;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.TimeUtils;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.antique.util.map.LocalUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The photos list is handed to the inherited upPhoto to fill the photo grid, and upPhotoData() is
 * read back when the request is built.
 */
public class UIFind extends UpPhotoActivity {

    @BindView(R.id.rv_up_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.tv_choose_relic)
    TextView tvChooseRelic;
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.edit_alias)
    EditText editAlias;
    @BindView(R.id.edit_era)
    EditText editEra;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.edit_desc)
    EditText editDesc;
    @BindView(R.id.tv_up_find)
    TextView tvUpFind;
    public int addattachment = 2;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.txt_action_title)
    TextView txtActionTitle;
    @BindView(R.id.tv_lon)
    TextView tvLon;
    @BindView(R.id.tv_lat)
    TextView tvLat;
    /**
     * Entries shown in the photo grid; any entry whose type is "add" is skipped whenever file info
     * is built from them, in both saveDraft and onEventSaveURl.
     */
    private List<UpLoadResponse.DataBean> photos = new ArrayList<>();
    /**
     * File metadata sent with addFind/editFind; cleared and rebuilt from upPhotoData() in
     * onEventSaveURl just before each request.
     */
    private List<FindRequest.FileInfoListBean> fileInfoList = new ArrayList<>();
    /**
     * Set from the UIChooseRelic result, a restored draft or the server detail; stays null if no
     * relic is chosen.
     */
    private String relicId;
    /**
     * Request codes that route results in onActivityResult.
     */
    private static final int REQUEST_CHOOSE_RELIC = 555;
    private static final int REQUEST_CHOOSE_LNG = 556;
    private String fileType;
    /**
     * Gates the coordinate picker: set true at once for drafts and edits, and in new mode only
     * once the listener gets a fix.
     */
    private boolean localSuccess;
    private LocationClient mLocClient;
    private LocalServiceListener localServiceListener = new LocalServiceListener();
    /**
     * Makes the listener overwrite tvLat/tvLon only on its first good fix.
     */
    private boolean isFirst = true;
    /**
     * The whole stored draft list; it can be null after parsing when nothing is stored, which
     * saveDraftClick checks for.
     */
    private List<FindRequest> findRequestList = new ArrayList<>();
    private int draftNumber;//当前草稿在草稿列表中的位置
    /**
     * The draft being edited in draft mode; saveDraftClick writes the form back into this same
     * object before re-inserting it.
     */
    private FindRequest requestDraft;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_find);
        ButterKnife.bind(this);
        // Registration is needed for onEventSaveURl to receive EventSaveUrl; it is undone in
        // onDestroy.
        EventBus.getDefault().register(this);

    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initData(Bundle savedInstanceState) {
        Gson gson1 = new Gson();
        // Gson returns null for a null or empty string, so findRequestList can be null here.
        findRequestList = gson1.fromJson(SettingPre.getSaveDraft(), new TypeToken<List<FindRequest>>() {
        }.getType());
        // No findId means creating; the status extra then separates a restored draft from a brand
        // new find.
        if (TextUtils.isEmpty(getIntent().getStringExtra("findId"))) {
            if (TextUtils.equals(getIntent().getStringExtra("status"), "saveDraft")) {
                initTitle("草稿", R.drawable.draft);
                draftNumber = getIntent().getIntExtra("draftNumber", -1);
                tvUpFind.setText("添加发现");
                if (!TextUtils.isEmpty(SettingPre.getSaveDraft())) {
                    // draftNumber indexes the parsed list, so it must be the position the draft's
                    // caller passed in.
                    requestDraft = findRequestList.get(draftNumber);
                    tvChooseRelic.setText(requestDraft.getRelicAddress());
                    relicId = requestDraft.getRelicId();
                    editTitle.setText(requestDraft.getTitle());
                    editAlias.setText(requestDraft.getAlias());
                    editEra.setText(requestDraft.getEra());
                    editAddress.setText(requestDraft.getAddress());
                    tvLat.setText(requestDraft.getLatitude() + "");
                    tvLon.setText(requestDraft.getLongitude() + "");
                    editDesc.setText(requestDraft.getDescription());
                    if (requestDraft.getFileInfoList() != null && requestDraft.getFileInfoList().size() > 0) {
                        for (FindRequest.FileInfoListBean fileInfoListBean : requestDraft.getFileInfoList()) {
                            // Drafts keep only local image paths, so grid entries are rebuilt
                            // without a bitmap; the cast selects the constructor overload that
                            // takes a Bitmap.
                            photos.add(new UpLoadResponse.DataBean((Bitmap) null, fileInfoListBean.getLocalImage()));
                        }
                    }
                    upPhoto(photos, mRvPhoto, viewTop, false);
                    // Coordinates come from the draft, so no location fix is started and the
                    // picker is enabled right away.
                    localSuccess = true;
                }
            } else {
                initTitle("添加发现", R.drawable.draft);
                upPhoto(photos, mRvPhoto, viewTop, false);
                // Only a new find starts locating; the listener fills the coordinate fields on the
                // first fix.
                setLocal();
            }

            tvUpFind.setText("添加发现");
        } else {
            initTitle("编辑发现");
            tvUpFind.setText("编辑发现");
            localSuccess = true;
            // Form fields, relic and photos are filled asynchronously once the detail request
            // succeeds.
            getFindDetail(getIntent().getStringExtra("findId"));//编辑
            if (mLocClient != null) {
                mLocClient.stop();
                mLocClient.disableLocInForeground(false);
            }
        }

    }

    /**
     * Builds the create request from the trimmed form values and the current fileInfoList, plus
     * the area id from SettingPre, which editFind does not send.
     */
    private void addFind() {
        FindRequest findRequest = new FindRequest();
        findRequest.setAreaId(SettingPre.getAreaId());
        findRequest.setRelicId(relicId);
        findRequest.setTitle(editTitle.getText().toString().trim());
        findRequest.setAlias(editAlias.getText().toString().trim());

        findRequest.setAddress(editAddress.getText().toString().trim());
        findRequest.setDescription(editDesc.getText().toString().trim());
        findRequest.setEra(editEra.getText().toString().trim());
        findRequest.setLatitude(tvLat.getText().toString().trim());
        findRequest.setLongitude(tvLon.getText().toString().trim());
        findRequest.setFileInfoList(fileInfoList);

        AroundApi.addFind(findRequest)
                .subscribe(new MySubscriber<SuccessResponse>() {
                    @Override
                    protected void onSuccess(SuccessResponse resp) {
                        // The submit button is re-enabled on both success and error.
                        UIUtils.setBtnAble(tvUpFind);
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        intent.putExtra("hasData", "true");
                        SettingPre.setChangeEnt(true);
                        // The title reads "草稿" only in draft mode; saveDraftClick(false) then
                        // drops the submitted draft from the stored list without re-inserting it
                        // and rewrites the list.
                        if (TextUtils.equals(txtActionTitle.getText().toString(), "草稿")) {
                            saveDraftClick(false);
                        }
                        finish();
                    }

                    @Override
                    protected void error(int status) {
                        UIUtils.setBtnAble(tvUpFind);
                    }
                });

    }

    /**
     * Sends the same fields as addFind except the area id, for the findId from the intent.
     */
    private void editFind() {
        FindRequest findRequest = new FindRequest();
        findRequest.setRelicId(relicId);
        findRequest.setTitle(editTitle.getText().toString().trim());
        findRequest.setAlias(editAlias.getText().toString().trim());
        findRequest.setAddress(editAddress.getText().toString().trim());
        findRequest.setDescription(editDesc.getText().toString().trim());
        findRequest.setEra(editEra.getText().toString().trim());
        findRequest.setLatitude(tvLat.getText().toString().trim());
        findRequest.setLongitude(tvLon.getText().toString().trim());
        findRequest.setFileInfoList(fileInfoList);

        AroundApi.editFind(findRequest, getIntent().getStringExtra("findId"))
                .subscribe(new MySubscriber<SuccessResponse>() {
                    @Override
                    protected void onSuccess(SuccessResponse resp) {
                        UIUtils.setBtnAble(tvUpFind);
                        Intent intent = new Intent();
                        intent.putExtra("hasData", "true");
                        setResult(RESULT_OK, intent);
                        SettingPre.setChangeEnt(true);
                        finish();
                    }

                    @Override
                    protected void error(int status) {
                        UIUtils.setBtnAble(tvUpFind);
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when a picker closes without setting a result, which leaves the current
        // values untouched.
        if (data != null) {
            switch (requestCode) {
                case REQUEST_CHOOSE_RELIC:
                    tvChooseRelic.setText(data.getStringExtra("relicName"));
                    relicId = data.getStringExtra("relicId");
                    break;
                case REQUEST_CHOOSE_LNG:
                    // Picked coordinates are shown exactly as returned, without the 8-character
                    // trimming applied to location fixes.
                    tvLat.setText(data.getStringExtra("lat"));
                    tvLon.setText(data.getStringExtra("lon"));
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.ll_choose_relic, R.id.tv_choose_lng, R.id.tv_up_find, R.id.img_right})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        // Taps arriving too soon after the previous one are ignored entirely.
        if (!UIUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.img_right:
                    saveDraftClick(true);
                    break;
                case R.id.ll_choose_relic:
                    startActivityForResult(this, UIChooseRelic.class, REQUEST_CHOOSE_RELIC);
                    break;
                case R.id.tv_choose_lng:
                    // In new mode the coordinate fields can still be empty before the first fix;
                    // this return also skips hiding the keyboard below.
                    if (!localSuccess) {
                        showToast("还未定位成功,请稍等...");
                        return;
                    }
                    bundle.putString("lat", tvLat.getText().toString().trim());
                    bundle.putString("lon", tvLon.getText().toString().trim());
                    startActivityForResult(this, UIChooseLng.class, REQUEST_CHOOSE_LNG, bundle);
                    break;
                case R.id.tv_up_find:
                    // The checks short-circuit, so only the first missing field shows a toast.
                    // Nothing is sent here: the request goes out from onEventSaveURl once
                    // EventSaveUrl arrives.
                    if (setEditNull(editTitle, R.string.plz_input_title) && setTextNull(tvLat, R.string.lat) && setTextNull(tvLon, R.string.lon)) {
                        EventBus.getDefault().post(new EventSave());
                    }
                    break;
            }
            KeyboardUtils.hideSoftInput(this);
        }
    }

    /**
     * Without a status extra the form becomes a new draft appended to the list. In draft mode the
     * edited draft is removed at draftNumber and, only when isMenu is true, put back at the same
     * index. With drafts [A,B,C] and draftNumber 1, isMenu true gives [A,B',C] and false gives
     * [A,C]. The list is then stored as JSON and the activity finishes.
     */
    public void saveDraftClick(boolean isMenu) {
        if (TextUtils.isEmpty(getIntent().getStringExtra("status"))) {
            // Local variable that shadows the requestDraft field, which this branch leaves
            // untouched.
            FindRequest requestDraft = new FindRequest();
            saveDraft(requestDraft);
            if (findRequestList == null) {
                findRequestList = new ArrayList<>();
            }
            findRequestList.add(requestDraft);
        } else {
            saveDraft(requestDraft);
            findRequestList.remove(draftNumber);
            if (isMenu) {
                findRequestList.add(draftNumber, requestDraft);
            }
        }
        Gson gson2 = new Gson();
        String json = gson2.toJson(findRequestList);
        SettingPre.setSaveDraft(json);
        showToast("保存草稿成功");
        finish();
    }

    /**
     * Copies the form into the given request; unlike addFind it also stores the relic label and a
     * creation date so the draft can be redisplayed later.
     */
    public void saveDraft(FindRequest requestDraft) {
        requestDraft.setRelicId(relicId);
        requestDraft.setTitle(editTitle.getText().toString().trim());
        requestDraft.setAlias(editAlias.getText().toString().trim());
        requestDraft.setAddress(editAddress.getText().toString().trim());
        requestDraft.setDescription(editDesc.getText().toString().trim());
        requestDraft.setEra(editEra.getText().toString().trim());
        requestDraft.setLatitude(tvLat.getText().toString().trim());
        requestDraft.setLongitude(tvLon.getText().toString().trim());
        // Keeps only the first ten characters of the formatted current time.
        requestDraft.setDraftCreateData(TimeUtils.millis2String(System.currentTimeMillis()).substring(0, 10));
        requestDraft.setRelicAddress(tvChooseRelic.getText().toString().trim());
        List<FindRequest.FileInfoListBean> fileInfoList = new ArrayList<>();
        for (UpLoadResponse.DataBean upLoadResponse : photos) {
            // Only local image paths are kept, and the "add" entry is excluded.
            if (!TextUtils.equals(upLoadResponse.getType(), "add")) {
                fileInfoList.add(new FindRequest.FileInfoListBean(upLoadResponse.getLocalImage()));
            }
        }
        requestDraft.setFileInfoList(fileInfoList);
    }

    /**
     * Returns true when the field holds non-blank text; otherwise toasts the given string resource
     * and returns false.
     */
    public boolean setEditNull(EditText editView, int id) {
        if (TextUtils.isEmpty(editView.getText().toString().trim())) {
            showToast(getResources().getString(id));
            return false;
        }
        return true;
    }

    /**
     * Same check for text views filled by pickers; the toast puts a choose prompt before the
     * resource text.
     */
    public boolean setTextNull(TextView editView, int id) {
        if (TextUtils.isEmpty(editView.getText().toString().trim())) {
            showToast("请选择" + getResources().getString(id));
            return false;
        }
        return true;
    }


    public void getFindDetail(String fileId) {
        AroundApi.getFindDetail(fileId)
                .subscribe(new MySubscriber<RelicPointDetailResponse>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onSuccess(RelicPointDetailResponse resp) {
                        // The relic is optional in the detail; when absent, relicId and the relic
                        // label keep their current values.
                        if (resp.getData().getRelic() != null) {
                            relicId = resp.getData().getRelic().getId();
                            tvChooseRelic.setText(resp.getData().getRelic().getName());
                        }
                        setFindData(resp);
                    }

                    // Nothing extra is done on failure; the form stays as it was.
                    @Override
                    protected void error(int errCode) {
                    }
                });

    }

    @SuppressLint("SetTextI18n")
    public void setFindData(RelicPointDetailResponse resp) {
        editTitle.setText(resp.getData().getTitle());
        editAlias.setText(resp.getData().getAlias());
        editEra.setText(resp.getData().getEra());
        editAddress.setText(resp.getData().getAddress());
        // Coordinates are shown at full precision here, unlike the trimmed values from a location
        // fix.
        tvLat.setText(resp.getData().getLatitude() + "");
        tvLon.setText(resp.getData().getLongitude() + "");
        editDesc.setText(resp.getData().getDescription());
        if (resp.getData().getPhotoUrlList() != null && resp.getData().getPhotoUrlList().size() > 0) {
            for (String photoUrlList : resp.getData().getPhotoUrlList()) {
                // Server photos carry only a URL; the other metadata fields are empty or zero.
                photos.add(new UpLoadResponse.DataBean(photoUrlList, "", "", 0, "", "", true));
                // These prefilled entries are replaced, because onEventSaveURl clears fileInfoList
                // before submitting.
                fileInfoList.add(new FindRequest.FileInfoListBean(photoUrlList, "", "", 0, ""));
            }
        }
        upPhoto(photos, mRvPhoto, viewTop, false);

    }

    /**
     * Starts a Baidu location client in high-accuracy mode with GPS on, reporting bd09ll
     * coordinates.
     */
    public void setLocal() {
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(localServiceListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Asks for a fix every 30000 ms (30 s); since the listener stops the client after a good
        // fix, repeats happen only while fixes keep failing.
        option.setScanSpan(30000);
        option.disableCache(false);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // mLocClient exists only in new mode, where setLocal ran.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(localServiceListener);
            mLocClient.stop();
        }
    }

    /**
     * Runs on the main thread because it reads views and starts the request. It rebuilds
     * fileInfoList from the grid's current entries with their upload url, names, size and md5,
     * then creates when there is no findId and edits otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSaveURl(EventSaveUrl eventSaveUrl) {
        fileInfoList.clear();
        for (UpLoadResponse.DataBean upLoadResponse : upPhotoData()) {
            if (!(TextUtils.equals(upLoadResponse.getType(), "add"))) {
                fileInfoList.add(new FindRequest.FileInfoListBean(upLoadResponse.getUrl(), upLoadResponse.getOriginalFileName(), upLoadResponse.getFileName(), upLoadResponse.getSize(), upLoadResponse.getMd5()));
            }
        }
        if (TextUtils.isEmpty(getIntent().getStringExtra("findId"))) {
            addFind();
        } else {
            editFind();
        }
    }

    /**
     * On the first successful fix this enables the coordinate picker and stores full-precision
     * coordinates. It fills the fields once, then stops locating.
     */
    public class LocalServiceListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null or unsuccessful fixes are ignored, leaving localSuccess false and the client
            // running for the next scan.
            if (location == null || !LocalUtil.isLocated(location)) //如果未成功定位
            {
                return;
            } else {
                localSuccess = true;
                String  lat = String.valueOf(location.getLatitude());
                String    lon = String.valueOf(location.getLongitude());
                // Stored untrimmed in SettingPre; only the text shown in the fields is shortened.
                SettingPre.setLat(lat);
                SettingPre.setLon(lon);
                Logger.e("localSuccess:====");
                if (isFirst) {
                    if (!TextUtils.isEmpty(SettingPre.getLat())) {
                        // Shows at most the first 8 characters: 39.9151234567 becomes 39.91512,
                        // while a shorter string is shown unchanged.
                        tvLat.setText(SettingPre.getLat().length() > 8 ? SettingPre.getLat().substring(0, 8) : SettingPre.getLat());
                        tvLon.setText(SettingPre.getLon().length() > 8 ? SettingPre.getLon().substring(0, 8) : SettingPre.getLon());
                    }
                    isFirst = false;
                }
                // Paired with disableLocInForeground(false), the same pair initData calls in edit
                // mode.
                mLocClient.stop();
                mLocClient.disableLocInForeground(false);
            }
        }

    }

}
