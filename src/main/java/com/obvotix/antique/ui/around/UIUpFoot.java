/*
 * Activity screen where the user leaves a footprint at a relic point: a mood text, photos, a site
 * or historical type, a date and the relic point. For site footprints a Baidu location client
 * reports fixes every two seconds, and getDistance turns each fix into a distance to the relic
 * point that gates the upload button at 1000 metres. Drafts are kept as a JSON list of FootRequest
 * in SettingPre, and footDraftId links the draft written by saveDraft to the one removeDraft later
 * deletes. Uploading saves a draft, posts an EventSave, and continues only when an EventSaveUrl or
 * EventSaveUrlError arrives on the main thread; onEventSaveUrl builds the file list and UploadFoot
 * sends it, removing the draft on success. The status field ("site" or "historical") decides which
 * coordinates are sent, whether the date can be picked, and which relic point chooser opens.
 */
package com.obvotix.antique.ui.around;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.around.UpFootAdapter;
import com.obvotix.antique.busEvent.EventPhotoTime;
import com.obvotix.antique.busEvent.EventSave;
import com.obvotix.antique.busEvent.EventSaveUrl;
import com.obvotix.antique.busEvent.EventSaveUrlError;
import com.obvotix.antique.entity.response.around.UpFootResponse;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.common.UpLoadResponse;
import com.obvotix.antique.entity.resquest.around.FootRequest;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.ui.home.UIChooseRelicPoint;
import com.obvotix.antique.ui.home.UIUpFootRelicPoint;
import com.obvotix.antique.util.DistanceUtil;
import com.obvotix.antique.util.PopupUtils;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.antique.util.photo.UpPhotoActivity;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.LogUtil;
import com.obvotix.baseProject.util.TimeUtils;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.AutoImageView;
import com.obvotix.baseProject.widget.MessageDialog;
import com.obvotix.baseProject.widget.MessageSingleDialog;
import com.obvotix.antique.util.map.LocalUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 留下足迹
 */
public class UIUpFoot extends UpPhotoActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.edit_foot)
    EditText mEditFoot;
    @BindView(R.id.img_right)
    AutoImageView imgRight;
    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.rv_common_mood)
    RecyclerView mRvCommonMood;
    @BindView(R.id.tv_data)
    TextView mTvData;
    @BindView(R.id.ll_relic_point)
    LinearLayout mLlRelicPoint;
    @BindView(R.id.tv_relic_point)
    TextView mTvRelicPoint;
    @BindView(R.id.tv_upload)
    TextView mTvUpload;
    @BindView(R.id.iv_relic_point)
    ImageView mIvRelicPoint;
    @BindView(R.id.iv_data)
    ImageView mIvData;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_gps_status)
    ImageView ivGpsStatus;
    @BindView(R.id.tv_map_status)
    TextView tvMapStatus;
    @BindView(R.id.tv_draft)
    TextView tvDraft;
    /**
     * Adapter for the grid of preset moods; its items carry the selection flag that onItemClick
     * keeps to a single entry.
     */
    private UpFootAdapter popAdapter;
    private List<UpFootResponse> mUpFootList;
    private List<UpLoadResponse.DataBean> photos;
    private int photoSize;
    private String photoType;
    private Calendar mStartDateView;
    private String relicPointName;
    private String relicPointId;//文物点的id
    /**
     * File entries sent with the footprint, rebuilt from the uploaded photo data in onEventSaveUrl
     * just before UploadFoot reads it.
     */
    private List<FootRequest.FileInfoListBean> fileInfoList;
    private String actionDate;//日期
    /**
     * Relic point coordinates as strings, from the intent or the chooser result; used for
     * historical footprints and as the target of the distance check.
     */
    private String longitude;//文保点的经度
    private String latitude;//文保点的纬度
    /**
     * Latest location fix, also restored from a loaded draft; site footprints send these values
     * instead of the relic point coordinates.
     */
    private double lat;//定位的纬度
    private double lon;//定位经度
    private long strDate;
    public MyLocationListenner myListener = new MyLocationListenner();
    LocationClient mLocClient;
    /**
     * True until the first over-1000-metre distance, which switches the screen to a historical
     * footprint once; later far results disable the button instead.
     */
    boolean isFirstLoacl = true;
    /**
     * Anonymous Calendar whose field computations do nothing and whose minimum and maximum queries
     * return 0; setViewDate passes it as the earliest bound of the date range.
     */
    Calendar startCalendar = new Calendar() {
        @Override
        protected void computeFields() {

        }

        @Override
        protected void computeTime() {

        }

        @Override
        public void add(int i, int i1) {

        }

        @Override
        public void roll(int i, boolean b) {

        }

        @Override
        public int getMinimum(int i) {
            return 0;
        }

        @Override
        public int getMaximum(int i) {
            return 0;
        }

        @Override
        public int getGreatestMinimum(int i) {
            return 0;
        }

        @Override
        public int getLeastMaximum(int i) {
            return 0;
        }
    };
    /**
     * All stored drafts as parsed in setEditFoot; saveFootDraft inserts into it or replaces an
     * entry and writes the whole list back.
     */
    private List<FootRequest> footRequestList;
    /**
     * Request code shared by both relic point choosers, so onActivityResult handles either result
     * the same way.
     */
    private int REQUEST_CHOOSE_RELIC_POINT = 344;
    /**
     * Millisecond time stamped on the last draft built by saveDraft; removeDraft deletes the
     * stored draft carrying this id.
     */
    private long footDraftId;
    /**
     * Index of the draft being edited within the stored list, taken from the intent; -1 when the
     * extra is missing.
     */
    private int draftNumber;
    private FootRequest requestDraft;
    private int addattachment = 2;
    /**
     * Footprint type used for uploads and drafts; starts as site and changes through the status
     * popup or the first far distance.
     */
    private String status = "site";

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind so the annotated views can be found.
        setContentView(R.layout.ui_up_foot);
        ButterKnife.bind(this);
        initTitle("留下足迹");
        // Registration here is paired with the unregister in onDestroy; the three Subscribe
        // methods below receive events only while registered.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The picker starts on today until a date is chosen or a photo time arrives.
        mStartDateView = TimeUtils.dataToCalendar(TimeUtils.millis2Date(System.currentTimeMillis()));

        relicPointId = getIntent().getStringExtra("relicPointId");
        relicPointName = getIntent().getStringExtra("relicPointName");
        // Concatenating with "" turns a null name into the text "null"; the branch below replaces
        // it with an empty string when the name is empty.
        mTvRelicPoint.setText("" + relicPointName);
        photos = new ArrayList<>();
        fileInfoList = new ArrayList<>();
        mUpFootList = new ArrayList<>();
        mUpFootList.add(new UpFootResponse("第一次来，很好"));
        mUpFootList.add(new UpFootResponse("再次路过"));
        mUpFootList.add(new UpFootResponse("最好的季节里，遇见你"));
        mUpFootList.add(new UpFootResponse("有狗小心"));
        mUpFootList.add(new UpFootResponse("对不起，不开放"));
        mUpFootList.add(new UpFootResponse("走了许久遇见你，真好"));
        mUpFootList.add(new UpFootResponse("早点来不要门票"));
        mUpFootList.add(new UpFootResponse("此地免门票"));
        mUpFootList.add(new UpFootResponse("来此一拜"));
        // The nine preset moods are shown three per row; tapping one copies its text into the
        // description field.
        popAdapter = new UpFootAdapter(mUpFootList);
        mRvCommonMood.setLayoutManager(new GridLayoutManager(UIUpFoot.this, 3));
        mRvCommonMood.setAdapter(popAdapter);
        popAdapter.setOnItemClickListener(this);
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        //定位当前的经纬度获取到当前的位置和拍照的足迹比较大小，定位之前先确定，说明即将留下足迹
        double relicPointDistance = getIntent().getDoubleExtra("relicPointDistance", 0);
        if (relicPointDistance == 0) {
            mLocClient = new LocationClient(this);
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);// 打开gps
            option.setCoorType("bd09ll"); // 设置坐标类型
            // A fix every 2000 ms with the cache disabled; each one reaches onReceiveLocation in
            // bd09ll coordinates.
            option.setScanSpan(2000);
            option.disableCache(true);
            mLocClient.setLocOption(option);
            mLocClient.start();
        } else {
            getDistance(relicPointDistance);
        }

        // A relic point passed in is fixed: the row is disabled and its arrow hidden; otherwise
        // the row stays open so the user must choose one.
        if (!TextUtils.isEmpty(relicPointName)) {
            mTvRelicPoint.setText("" + relicPointName);
            mLlRelicPoint.setEnabled(false);
            mIvRelicPoint.setVisibility(View.GONE);
        } else {
            mTvRelicPoint.setText("");
            mLlRelicPoint.setEnabled(true);
            mIvRelicPoint.setVisibility(View.VISIBLE);
            mTvUpload.setVisibility(View.VISIBLE);
            mIvData.setVisibility(View.GONE);
        }
        mTvData.setText(TimeUtils.date2Day(new Date()));
        // actionDate holds epoch milliseconds as a string; the date picker, a photo time or a
        // loaded draft can replace it.
        actionDate = String.valueOf(System.currentTimeMillis());
        setEditFoot();
    }

    public void setEditFoot() {

        // Gson returns null for an empty stored string, so footRequestList can be null here;
        // saveFootDraft creates a list in that case.
        footRequestList = new Gson().fromJson(SettingPre.getSaveFootDraft(), new TypeToken<List<FootRequest>>() {
        }.getType());
        //编辑足迹
        if (TextUtils.isEmpty(getIntent().getStringExtra("findId"))) {
            if (TextUtils.equals(getIntent().getStringExtra("status"), "saveDraft")) {
                initTitle("草稿");
                tvDraft.setVisibility(View.VISIBLE);
                mLlRelicPoint.setEnabled(false);
                mLlRelicPoint.setFocusable(false);
                draftNumber = getIntent().getIntExtra("draftNumber", -1);

                // The draft is read only when drafts are stored; draftNumber indexes the list in
                // stored order, newest first.
                if (!TextUtils.isEmpty(SettingPre.getSaveFootDraft())) {
                    requestDraft = footRequestList.get(draftNumber);
                    mTvRelicPoint.setText(requestDraft.getRelicPointAddress());
                    // Coordinates are kept as strings in the draft, so they are parsed back into
                    // the fix fields used for site footprints.
                    lat = Double.parseDouble(requestDraft.getLatitude());
                    lon = Double.parseDouble(requestDraft.getLongitude());
                    relicPointId = requestDraft.getRelicPointId();
                    mEditFoot.setText(requestDraft.getDescription());
                    mEditFoot.setSelection(mEditFoot.length());

                    if (TextUtils.equals("site", requestDraft.getType())) {
                        tvStatus.setText("现场足迹");
                    } else {
                        tvStatus.setText("历史足迹");
                    }
                    if (!TextUtils.isEmpty(requestDraft.getDraftCreateData())) {


                        // The draft time is a millisecond string; the first ten characters of its
                        // formatted form are shown and the same string becomes actionDate.
                        mTvData.setText(TimeUtils.millis2String(Long.parseLong(requestDraft.getDraftCreateData())).substring(0, 10));
                        actionDate = requestDraft.getDraftCreateData();
                    }


                    if (requestDraft.getFileInfoList() != null && requestDraft.getFileInfoList().size() > 0) {

                        for (FootRequest.FileInfoListBean fileInfoListBean : requestDraft.getFileInfoList()) {
                            try {
                                // Entries with neither a local image path nor a copied file are
                                // skipped; the null Bitmap cast selects the constructor taking a
                                // bitmap, a path and a file.
                                if (!TextUtils.isEmpty(fileInfoListBean.getLocalImage())
                                        || fileInfoListBean.getFile() != null) {
                                    photos.add(new UpLoadResponse.DataBean((Bitmap) null, fileInfoListBean.getLocalImage(), fileInfoListBean.getFile()));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The restored photos are handed to the inherited upPhoto together with the
                    // photo grid and the top view.
                    upPhoto(photos, mRvPhoto, viewTop, false);
                }
            } else {
                initTitle("留下足迹");
                tvDraft.setVisibility(View.VISIBLE);
                upPhoto(photos, mRvPhoto, viewTop, false);
            }
        } else {
            initTitle("完善足迹信息");
            tvDraft.setVisibility(View.GONE);
            imgRight.setVisibility(View.GONE);
            mTvUpload.setText("确认编辑");
        }
    }

    /**
     * 留下足迹的内容
     *
     * @param type site:现场,historical:历史
     */
    private void UploadFoot(String type) {
        FootRequest footRequest = new FootRequest();
        // type is written as the footprint type while status picks the coordinates; the one caller
        // passes status, so both agree.
        footRequest.setRelicPointId(relicPointId);
        //将现场改为定位经纬度
        if (TextUtils.equals("site", status)) {
            footRequest.setLatitude(lat + "");
            footRequest.setLongitude(lon + "");
        } else {
            footRequest.setLatitude(latitude);
            footRequest.setLongitude(longitude);
        }
        footRequest.setDescription(mEditFoot.getText().toString().trim());
        footRequest.setFileInfoList(fileInfoList);
        footRequest.setType(type);
        footRequest.setActionDate(actionDate);
        // Both callbacks re-enable the upload button, so a failed call can be retried from the
        // same screen.
        AroundApi.addFoot(footRequest).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int code) {
                showToast("留下足迹失败!");
                UIUtils.setBtnAble(mTvUpload);
                // The draft saved before upload is kept on failure and dropped only on success.
            }

            @Override
            protected void onSuccess(SuccessResponse t) {
                UIUtils.setBtnAble(mTvUpload);
                // The draft written just before the upload is dropped only here, after the server
                // accepts the footprint.
                removeDraft();
                showToast("成功留下足迹！");
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * The stored draft whose id equals the footDraftId from the last saveDraft call is removed,
     * wherever it sits in the list, and its copied image files are deleted with it. The list is
     * written back even when nothing was removed.
     */
    public void removeDraft() {
        if (!TextUtils.isEmpty(SettingPre.getSaveFootDraft())) {
            List<FootRequest> footRequestList = new Gson().fromJson(SettingPre.getSaveFootDraft(), new TypeToken<List<FootRequest>>() {
            }.getType());
            int index = -1;
            for (int i = 0; i < footRequestList.size(); i++) {
                // footDraftId is the value saveDraft set most recently in this activity, so only
                // the draft written from this screen can match.
                if (footRequestList.get(i).getFootDraftId() == footDraftId) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                for (FootRequest.FileInfoListBean fileInfoListBean : footRequestList.get(index).getFileInfoList()) {
                    if (fileInfoListBean.getFile() != null && fileInfoListBean.getFile().exists()) {
                        fileInfoListBean.getFile().delete();
                    }
                }
                footRequestList.remove(index);
            }
            SettingPre.setSaveFootDraft(new Gson().toJson(footRequestList));
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the mood grid is handled; the loop marks the tapped item and clears every other
        // one, so one mood is selected at a time.
        if (adapter instanceof UpFootAdapter) {
            for (int i = 0; i < popAdapter.getData().size(); i++) {
                if (i == position) {
                    popAdapter.getItem(position).setSelect(true);
                } else {
                    popAdapter.getItem(i).setSelect(false);
                }
            }
            mEditFoot.setText(popAdapter.getItem(position).getMood());
            // The cursor is moved to the end so further typing appends to the preset text.
            mEditFoot.setSelection(mEditFoot.length());
            popAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_date
            , R.id.tv_upload
            , R.id.ll_relic_point
            , R.id.tv_draft
            , R.id.ll_status})
    public void onViewClicked(View view) {
        // Taps arriving too soon after the previous one are dropped, which keeps a double tap from
        // saving or uploading twice.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {

            case R.id.tv_draft:
                if (TextUtils.isEmpty(mTvRelicPoint.getText().toString().trim())) {
                    showToast("请选择文保点");
                    return;
                }
                if (TextUtils.isEmpty(mEditFoot.getText().toString().trim())) {
                    showToast("请选择心情");
                    return;
                }
                // At least two entries in photos are required; entries typed "add" are skipped
                // wherever file lists are built, so a single entry is treated as no photo.
                if (photos.size() <= 1) {
                    showToast("请至少上传一张足迹图片");
                    return;
                }
                // KMDistance stays 0 until getDistance has run, so before any fix this check
                // passes; historical footprints skip it.
                if (TextUtils.equals("site", status) && KMDistance > 1000) {
                    // The cast binds before the division, so 2345.67 metres becomes 2345 and then
                    // 2 kilometres by integer division.
                    showToast("距离文保点" + (int) KMDistance / 1000 + "千米,太远了。");
                    return;
                }
                showSureDialog();
                break;
            case R.id.ll_date:
                // Site footprints keep today's date; only historical ones can open the picker.
                if (TextUtils.equals("site", status)) {
                    return;
                }
                setViewDate(mTvData, mStartDateView);
                break;
            case R.id.tv_upload:
                if (TextUtils.isEmpty(mTvRelicPoint.getText().toString().trim())) {
                    showToast("请选择文保点");
                    return;
                }
                if (TextUtils.isEmpty(mEditFoot.getText().toString().trim())) {
                    showToast("请选择心情");
                    return;
                }
                if (photos.size() <= 1) {
                    showToast("请至少上传一张足迹图片");
                    return;
                }
                if (TextUtils.equals("site", status) && KMDistance > 1000) {
                    showToast("距离文保点" + (int) KMDistance / 1000 + "千米,太远了。");
                    return;
                }
                // The draft is written before the network check and before the upload. Both the
                // offline exit and the upload-error path then leave a stored draft behind;
                // removeDraft drops it once the server call succeeds.
                saveFootDraft(false, this);

                if (!NetworkUtils.isConnected()) {
                    //没有网络
                    Toast.makeText(this, "上传失败,已保存为草稿,可以在WIFI环境再进行上传", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent();
                    intent.putExtra("hasExtra", "has");
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                }
                //上传
                EventBus.getDefault().post(new EventSave(this));
                break;
            case R.id.ll_relic_point:
                Bundle bundle = new Bundle();
                // Site footprints pass the current fix so the chooser can work from where the user
                // stands; historical ones open the general chooser in historyFoot mode.
                if (TextUtils.equals("site", status)) {
                    bundle.putString("longitude", String.valueOf(lon));
                    bundle.putString("latitude", String.valueOf(lat));
                    startActivityForResult(UIUpFoot.this, UIUpFootRelicPoint.class, REQUEST_CHOOSE_RELIC_POINT, bundle);
                } else {
                    bundle.putString("status", "historyFoot");//历史的文保
                    startActivityForResult(UIUpFoot.this, UIChooseRelicPoint.class, REQUEST_CHOOSE_RELIC_POINT, bundle);
                }
                break;

            case R.id.ll_status:
                showChooseStaaus();
                break;
            default:
                break;
        }
    }

    /**
     * isDraft true is the explicit save, which confirms and closes the screen; false is the save
     * before an upload, which leaves the screen open. Validation failures return before anything
     * is stored.
     */
    public void saveFootDraft(boolean isDraft, Activity activity) {
        if (TextUtils.isEmpty(mTvRelicPoint.getText().toString().trim())) {
            showToast("请选择文保点");
            return;
        }
        if (TextUtils.isEmpty(mEditFoot.getText().toString().trim())) {
            showToast("请选择心情");
            return;
        }
        // Unlike the click handler, this also requires a footprint type label.
        if (TextUtils.isEmpty(tvStatus.getText().toString().trim())) {
            showToast("请选择足迹类型");
            return;
        }
        if (photos.size() <= 1) {
            showToast("请至少上传一张足迹图片");
            return;
        }

        //保存草稿
        if (TextUtils.isEmpty(activity.getIntent().getStringExtra("status"))) {
            FootRequest requestDraft = new FootRequest();

            if (footRequestList == null) {
                footRequestList = new ArrayList<>();
            }

            if (!TextUtils.equals(getIntent().getStringExtra("status"), "saveDraft")) {
                // New drafts go to index 0, so the stored list stays newest first and the indexes
                // of older drafts each move up by one.
                footRequestList.add(0, saveDraft(requestDraft));
                String saveDraft = new Gson().toJson(footRequestList);
                SettingPre.setSaveFootDraft(saveDraft);
            }

            if (isDraft) {
                showToast("保存草稿成功");
                Intent intent = new Intent();
                intent.putExtra("hasExtra", "has");
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            // The field loaded in setEditFoot is refreshed in place; saveDraft also gives it a new
            // footDraftId, which lets removeDraft find it after a successful upload.
            saveDraft(requestDraft);
            footRequestList.set(draftNumber, requestDraft);
            String saveDraft = new Gson().toJson(footRequestList);
            SettingPre.setSaveFootDraft(saveDraft);
            if (isDraft) {
                showToast("保存草稿成功");
                Intent intent = new Intent();
                intent.putExtra("hasExtra", "has");
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    }

    /**
     * Single-button notice for an offline upload: sure only closes it, while cancel closes it and
     * ends the screen with the same hasExtra result as the other draft exits.
     */
    public void showNoNetWorkMessage() {
        MessageSingleDialog messageSingleDialog = new MessageSingleDialog(this);
        messageSingleDialog.getDialog("提示"
                , "上传失败,已保存为草稿,可以在WIFI环境再进行上传");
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

    private FootRequest saveDraft(FootRequest requestDraft) {
        //保存草稿
        footDraftId = System.currentTimeMillis();
        requestDraft.setFootDraftId(footDraftId);
        requestDraft.setArea(SettingPre.getArea());
        requestDraft.setRelicPointId(relicPointId);
        //将现场改为定位经纬度
        if (TextUtils.equals("site", status)) {
            requestDraft.setLatitude(lat + "");
            requestDraft.setLongitude(lon + "");
        } else {
            requestDraft.setLatitude(latitude);
            requestDraft.setLongitude(longitude);
        }
        // The draft stores status, so reloading it restores the site or historical label.
        requestDraft.setType(status);
        requestDraft.setRelicPointAddress(mTvRelicPoint.getText().toString());
        requestDraft.setDescription(mEditFoot.getText().toString().trim());
        List<FootRequest.FileInfoListBean> fileInfoList = new ArrayList<>();
        for (UpLoadResponse.DataBean dataBean : photos) {
            // Entries typed "add" carry no image and are not stored.
            if (!TextUtils.equals(dataBean.getType(), "add")) {
                if (dataBean.getFile() == null) {
                    // Photos that have no file are copied under external storage into "photoss"
                    // with a name from the millisecond and the list position, so a draft can
                    // outlive its source image. A photo is listed only when the copy succeeds.
                    File file1 = new File(Environment.getExternalStorageDirectory(), "/photoss/" + System.currentTimeMillis() + "_" + fileInfoList.size() + ".jpg_");
                    if (!file1.getParentFile().exists()) {
                        file1.getParentFile().mkdirs();
                    }
                    if (FileUtils.copyFile(new File(dataBean.getLocalImage()), file1)) {
                        fileInfoList.add(new FootRequest.FileInfoListBean(dataBean.getLocalImage(), file1));
                    }
                } else {
                    fileInfoList.add(new FootRequest.FileInfoListBean(dataBean.getLocalImage(), dataBean.getFile()));
                }
            }
        }
        requestDraft.setFileInfoList(fileInfoList);
        // The stored creation time is the save moment, not actionDate; setEditFoot later reloads
        // it as both the shown date and actionDate.
        requestDraft.setDraftCreateData("" + System.currentTimeMillis());
        return requestDraft;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chooser closed without a result delivers null data, and the previous relic point is
        // then kept.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CHOOSE_RELIC_POINT && data != null) {
            // relicPointName is not changed here, so the status popup still treats the relic point
            // as not passed in.
            mTvRelicPoint.setText(data.getStringExtra("name"));
            relicPointId = data.getStringExtra("id");
            latitude = data.getStringExtra("latitude");
            longitude = data.getStringExtra("longitude");
            // A chosen point re-enables the upload button even while site mode has it disabled;
            // the next location fix runs getDistance again.
            mTvUpload.setText("留下足迹");
            mTvUpload.setBackgroundResource(R.drawable.press_button_blue2);
            mTvUpload.setEnabled(true);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only when no distance was passed in, hence the null check.
        if (mLocClient != null) {
            mLocClient.stop();
            mLocClient.disableLocInForeground(false);
        }
        EventBus.getDefault().unregister(this);
    }

    public class MyLocationListenner implements BDLocationListener {
        @SuppressLint("SetTextI18n")
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes and fixes rejected by LocalUtil.isLocated are ignored, leaving the last
            // coordinates and status text in place.
            if (location == null || !LocalUtil.isLocated(location)) return;
            LogUtil.e("经纬度：" + location.getLatitude() + "丶" + location.getLongitude());
            // Only positive values are stored, so a fix at or below 0 keeps the previous
            // coordinate.
            if (location.getLatitude() > 0) {
                lat = location.getLatitude();
            }
            if (location.getLongitude() > 0) {
                lon = location.getLongitude();
            }
            int gpsIcon = R.drawable.hongse_gps;
            String lat1;
            String lon1;
            if (location.getLatitude() > 0) {
                lat1 = location.getLatitude() + "°N";
            } else {
                lat1 = location.getLatitude() + "°S";
            }
            if (location.getLongitude() > 0) {
                lon1 = location.getLongitude() + "°E";
            } else {
                lon1 = location.getLongitude() + "°W";
            }
            int altitude = (int) location.getAltitude();//海拔
            int radius = (int) location.getRadius();//精确度
            tvMapStatus.setText(lon1 + "," + lat1 + " 海拔 " + altitude + "m 误差范围 " + radius + "m ");
            // Accuracy radius picks the icon: under 30 m green, 30 to 99 m yellow, 100 m and over
            // red; a radius of 45 shows yellow.
            if (radius < 30) {
                gpsIcon = R.drawable.lvse_gps;
            } else if (radius >= 30 && radius < 100) {
                gpsIcon = R.drawable.huangse_gps;
            } else if (radius >= 100) {
                gpsIcon = R.drawable.hongse_gps;
            }
            ivGpsStatus.setImageDrawable(getResources().getDrawable(gpsIcon));
            // 文保点坐标未知（为空）时不计算距离
            if (TextUtils.isEmpty(UIUpFoot.this.latitude) || TextUtils.isEmpty(UIUpFoot.this.longitude)
                    || location.getLatitude() == 0) {
                return;
            }
            // Distance from the fix to the relic point, in metres as getDistance treats it against
            // the 1000 limit.
            double relicPointDistance = DistanceUtil.getDistance(location.getLatitude(), location.getLongitude(), Double.valueOf(latitude), Double.valueOf(longitude));
            getDistance(relicPointDistance);
        }
    }

    /**
     * Distance to the relic point in metres, despite the name, rounded to two decimals; 0 until
     * the first distance is computed.
     */
    private double KMDistance;

    @SuppressLint("SetTextI18n")
    private void getDistance(double relicPointDistance) {
        // Historical footprints are not limited by distance, so nothing is updated for them.
        if (TextUtils.equals("site", status)) {
            //小于1公里就表示现场的足迹
            KMDistance = new BigDecimal(relicPointDistance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (KMDistance <= 1000) {
                mTvUpload.setText("距离文保点" + KMDistance + "米,要留下足迹？");
                mTvUpload.setBackgroundResource(R.drawable.press_button_blue2);
                mTvUpload.setEnabled(true);
            } else {
                // The first far result turns the footprint into a historical one and keeps the
                // button enabled, rather than blocking the user.
                if (isFirstLoacl) {
                    status = "historical";
                    tvStatus.setText("历史足迹");
                    mTvUpload.setText("留下足迹");
                    mTvUpload.setBackgroundResource(R.drawable.press_button_blue2);
                    mTvUpload.setEnabled(true);
                    isFirstLoacl = false;
                } else {
                    //点击选择是当前
                    if (TextUtils.equals("site", status)) {
                        mTvUpload.setText("距离文保点" + (int) KMDistance / 1000 + "千米,太远了。");
                        mTvUpload.setBackgroundResource(R.drawable.shape_main_gray_bg);
                        mTvUpload.setEnabled(false);
                    } else {
                        mTvUpload.setText("留下足迹");
                        mTvUpload.setBackgroundResource(R.drawable.press_button_blue2);
                        mTvUpload.setEnabled(true);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSaveUrl(EventSaveUrl type) {
        // Cleared first so a repeated event does not add the same files twice.
        fileInfoList.clear();
        // upPhotoData is inherited; each non-"add" entry contributes its server url, original
        // name, file name, size and md5.
        for (UpLoadResponse.DataBean dataBean : upPhotoData()) {
            if (!TextUtils.equals(dataBean.getType(), "add")) {
                fileInfoList.add(new FootRequest.FileInfoListBean(dataBean.getUrl(), dataBean.getOriginalFileName(),
                        dataBean.getFileName(),
                        dataBean.getSize(),
                        dataBean.getMd5()));
            }
        }
        // If no photo came back with upload data, the footprint is not sent.
        if (fileInfoList.size() < 1) {
            showToast("请至少上传一张足迹图片");
            return;
        }
        UploadFoot(status);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSaveURlError(EventSaveUrlError type) {
        // The draft was saved by saveFootDraft before the upload started, so the user is told it
        // remains and the screen closes with the hasExtra result.
        showToast("上传失败,已保存为草稿,可以在WIFI环境再进行上传");
        Intent intent = new Intent();
        intent.putExtra("hasExtra", "has");
        setResult(RESULT_OK, intent);
        finish();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPhotoTime(EventPhotoTime photoTime) {
        // Site footprints keep today's date; for historical ones a photo's time sets the shown
        // date, actionDate and the picker's start.
        if (!TextUtils.equals("site", status)) {
            long strDate = photoTime.getPhotoTime();
            // The first ten characters of the formatted time are shown.
            mTvData.setText(TimeUtils.millis2String(strDate).substring(0, 10));
            actionDate = String.valueOf(strDate);
            mStartDateView = TimeUtils.dataToCalendar(TimeUtils.millis2Date(strDate));
        }
    }

    private void showSureDialog() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.getDialog("提示"
                , "确定提交草稿？");
        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                // Confirming saves with isDraft true, which validates, stores and closes the
                // screen.
                saveFootDraft(true, UIUpFoot.this);
                messageDialog.dismiss();
            }

            @Override
            public void cancel() {
                messageDialog.dismiss();
            }
        });
    }

    public void showChooseStaaus() {
        // The photo options popup layout is reused: tv_default becomes the site choice, tv_take
        // the historical choice and tv_photo is hidden.
        View view = UIUtils.inflate(R.layout.view_take_photo_person_info_pop);
        PopupWindow popupWindow = PopupUtils.showPopupParent(viewTop, this, view);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        TextView tvShare = (TextView) view.findViewById(R.id.tv_default);
        tvShare.setText("现场足迹");
        ((TextView) view.findViewById(R.id.tv_take)).setText("历史足迹");
        view.findViewById(R.id.tv_photo).setVisibility(View.GONE);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // The button stays disabled until the next location fix, through getDistance,
                // decides whether the site footprint is close enough.
                mTvUpload.setEnabled(false);
                popupWindow.dismiss();
                tvStatus.setText("现场足迹");
                status = "site";
                popupWindow.dismiss();
                mIvData.setVisibility(View.GONE);
                // A relic point passed in stays fixed; otherwise the chosen point, its coordinates
                // and the date are cleared, so the user must choose again from the current
                // position.
                if (!TextUtils.isEmpty(relicPointName)) {
                    mTvRelicPoint.setText(relicPointName);
                    mLlRelicPoint.setEnabled(false);
                    mIvRelicPoint.setVisibility(View.GONE);
                } else {
                    mIvRelicPoint.setVisibility(View.VISIBLE);
                    mTvRelicPoint.setText("");
                    mLlRelicPoint.setEnabled(true);
                    mIvRelicPoint.setVisibility(View.VISIBLE);
                    mTvUpload.setVisibility(View.VISIBLE);
                    mTvData.setText(TimeUtils.millis2String(System.currentTimeMillis()).substring(0, 10));
                    relicPointId = "";
                    latitude = "";
                    longitude = "";
                    mTvUpload.setText("留下足迹");
                }
            }
        });
        view.findViewById(R.id.tv_take).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Historical footprints show the date arrow and re-enable the button at once,
                // since distance does not apply to them.
                mTvUpload.setEnabled(false);
                tvStatus.setText("历史足迹");
                status = "historical";
                popupWindow.dismiss();
                mIvData.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(relicPointName)) {
                    mTvRelicPoint.setText(relicPointName);
                    mLlRelicPoint.setEnabled(false);
                    mIvRelicPoint.setVisibility(View.GONE);
                } else {
                    mLlRelicPoint.setEnabled(true);
                    mIvRelicPoint.setVisibility(View.VISIBLE);
                }
                mTvUpload.setEnabled(true);

                mTvUpload.setVisibility(View.VISIBLE);
                mTvUpload.setText("留下足迹");
                mTvUpload.setBackgroundResource(R.drawable.press_button_blue2);
            }
        });
        view.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private TimePickerView pvTime;

    /**
     * Only year, month and day can be picked, between startCalendar and today; the picker opens on
     * mStartDateView.
     */
    public void setViewDate(final TextView textView, Calendar mStartDateView) {
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                TextView tv = (TextView) v;
                // A selection updates the stored picker start, actionDate as milliseconds and the
                // first ten characters of the formatted date in textView.
                UIUpFoot.this.mStartDateView = TimeUtils.dataToCalendar(date);
                actionDate = String.valueOf(TimeUtils.date2Millis(date));
                textView.setText("" + TimeUtils.date2String(date).substring(0, 10));
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setDate(mStartDateView)
                .setRangDate(startCalendar, TimeUtils.dataToCalendar(TimeUtils.millis2Date(System.currentTimeMillis())))
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        pvTime.show(textView);
    }
}
