/*
 * Collects a clue report, made up of a name, a type picked from a grid loaded from the server, a
 * description, photos, an optional relic point and the device location, and submits it. initView
 * binds views and registers with EventBus, and initData starts the type request and location
 * updates. The submit tap only validates and posts EventSave. The request is built later, when an
 * EventSaveUrl event reaches onEventSaveUrl, which fills fileInfoList and calls UploadClue.
 * cluesType, relicPointId, lonStr/latStr and fileInfoList are written by separate callbacks and
 * read together at upload time, and onDestroy undoes the EventBus and location registration.
 */
package com.obvotix.antique.ui.home;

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

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.home.CluesTypePopAdapter;
import com.obvotix.antique.busEvent.EventSave;
import com.obvotix.antique.busEvent.EventSaveUrl;
import com.obvotix.antique.entity.response.common.UpLoadResponse;
import com.obvotix.antique.entity.response.home.HomeCluesTypeResponse;
import com.obvotix.antique.entity.response.home.UploadClueResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.entity.resquest.home.ClueRequest;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.antique.util.NoFastClickUtil;
import com.obvotix.antique.util.photo.UpPhotoActivity;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.antique.util.map.LocalUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UIProvideClues extends UpPhotoActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.tv_clues_type)
    TextView mTvCluesType;
    @BindView(R.id.edit_desc)
    EditText mEditDesc;
    @BindView(R.id.tv_my_local)
    TextView mTvMyLocal;
    @BindView(R.id.rv_photo)
    RecyclerView mRvPhoto;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_relic_point)
    TextView mTvRelicPoint;
    @BindView(R.id.iv_relic_point)
    ImageView mIvRelicPoint;
    @BindView(R.id.ll_relic_point)
    LinearLayout mLlRelicPoint;
    @BindView(R.id.rv_clue_type)
    RecyclerView mRvClueType;
    @BindView(R.id.et_clue_name)
    EditText mEtClueName;
    @BindView(R.id.tv_provide_clues)
    TextView tvProvideClues;
    /**
     * Handed to upPhoto together with the photo grid; the upload step reads photo entries back
     * through upPhotoData() rather than from this field.
     */
    private List<UpLoadResponse.DataBean> photos;
    private List<HomeCluesTypeResponse.DataBean> popList;
    private CluesTypePopAdapter popAdapter;
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private PageInfo pageInfo;
    boolean isFirstLoacl = true;
    /**
     * Comes from the launching intent or the chooser result; stays null when neither supplies one,
     * and is sent as is.
     */
    private String relicPointId;
    private String cluesType;
    private String desc;
    /**
     * lonStr and latStr stay null until a located fix arrives, so a clue submitted before then
     * carries null coordinates.
     */
    private String lonStr;
    private String latStr;
    private List<ClueRequest.FileInfoListBean> fileInfoList;
    private String relicPointName;

    /**
     * Request code 0x80 lets onActivityResult tell the relic-point chooser's result apart.
     */
    private int REQUEST_CHOOSE_RELIC_POINT = 0x80;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_provide_clues);
        ButterKnife.bind(this);
        initTitle("提供文保线索");
        // Registration is what lets onEventSaveUrl receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        photos = new ArrayList<>();
        popList = new ArrayList<>();
        fileInfoList = new ArrayList<>();
        upPhoto(photos, mRvPhoto, viewTop,false);
        getCluesList(0);
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Updates are requested every 2000 ms with GPS on, in bd09ll coordinates, and keep
        // arriving until onDestroy stops the client, though only the first located one is used.
        option.setScanSpan(2000);
        option.disableCache(false);
        mLocClient.setLocOption(option);
        mLocClient.start();
        relicPointId = getIntent().getStringExtra("relicPointId");
        relicPointName = getIntent().getStringExtra("relicPointName");
        // A relic point name passed in by the caller fixes the point: the row is disabled and its
        // icon hidden, so the chooser can't open and relicPointId keeps the intent value.
        if (!TextUtils.isEmpty(relicPointName)){
            mTvRelicPoint.setText(relicPointName);
            mLlRelicPoint.setEnabled(false);
            mIvRelicPoint.setVisibility(View.GONE);
        }
        popAdapter = new CluesTypePopAdapter(popList);
        // Clue types show in a three-column grid, and taps go to onItemClick.
        mRvClueType.setLayoutManager(new GridLayoutManager(this, 3));
        mRvClueType.setAdapter(popAdapter);
        popAdapter.setOnItemClickListener(this);
    }

    /**
     * The parameter becomes the page index, not the size; the size is fixed at -1 on every
     * request.
     */
    public void getCluesList(int pageSize) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        pageInfo.setPageIndex(pageSize);
        pageInfo.setPageSize(-1);
        HomeApi.getCluesType(pageInfo).subscribe(new MySubscriber<HomeCluesTypeResponse>() {
            @Override
            protected void onSuccess(HomeCluesTypeResponse response) {
                // Replaces the list instead of appending, so repeat calls don't duplicate types. A
                // positive total preselects the first type as the default cluesType; on error
                // nothing changes, cluesType stays null and submitting shows the choose-type
                // prompt.
                popList.clear();
                popList.addAll(response.getData());
                if (response.getTotal() > 0) {
                    popAdapter.getData().get(0).setSelect(true);
                    cluesType = popAdapter.getItem(0).getId();
                }
                popAdapter.notifyDataSetChanged();
            }

            @Override
            protected void error(int errorCode) {

            }
        });
    }

    @OnClick({R.id.tv_provide_clues, R.id.ll_type, R.id.ll_relic_point})
    public void onViewClicked(View view) {
        // Taps in quick succession are dropped before any branch runs.
        if (NoFastClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_provide_clues:
                // Checks run in the order name, type, description, and the first failure shows its
                // toast and stops; name and description are trimmed for the check, so
                // whitespace-only text counts as empty.
                if (TextUtils.isEmpty(mEtClueName.getText().toString().trim())) {
                    showToast("请输入线索名称！");
                    return;
                }
                if (TextUtils.isEmpty(cluesType)) {
                    showToast("请选择线索类型！");
                    return;
                }
                if (TextUtils.isEmpty(mEditDesc.getText().toString().trim())) {
                    showToast("请输入线索描述！");
                    return;
                }
                // The clue isn't sent here: this posts EventSave, and the request is built only
                // when an EventSaveUrl event reaches onEventSaveUrl.
                EventBus.getDefault().post(new EventSave());
                break;
            // The type row does nothing; the type is chosen in the grid instead.
            case R.id.ll_type:
                break;
            case R.id.ll_relic_point:
                startActivityForResult(this, UIChooseRelicPoint.class,REQUEST_CHOOSE_RELIC_POINT);
                break;
        }
    }

    /**
     * Reads field values at call time: the title is trimmed but the description is sent as typed,
     * and the coordinates or relicPointId may be null.
     */
    private void UploadClue() {
        ClueRequest clueRequest = new ClueRequest();
        clueRequest.setClueCategoryId(cluesType);
        clueRequest.setLatitude(latStr);
        clueRequest.setLongitude(lonStr);
        clueRequest.setDescription(mEditDesc.getText().toString());
        clueRequest.setRelicPointId(relicPointId);
        clueRequest.setTitle(mEtClueName.getText().toString().trim());
        clueRequest.setFileInfoList(fileInfoList);
        HomeApi.uploadClue(clueRequest).subscribe(new MySubscriber<UploadClueResponse>() {

            @Override
            public void onStart() {
                super.onStart();
                // Shown before the request runs; the error branch dismisses it explicitly.
                showLoadingDialog(UIProvideClues.this, "提交中");
            }

            @Override
            protected void onSuccess(UploadClueResponse response) {
                // On success the button is re-enabled, RESULT_OK is returned to the caller and the
                // screen closes. On error the loading dialog is closed, the button is re-enabled and
                // the form stays filled.
                UIUtils.setBtnAble(tvProvideClues);
                showToast("提交成功");
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            protected void error(int errorCode) {
                dissMissLoadingDialog();
                UIUtils.setBtnAble(tvProvideClues);
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Single selection: the tapped item is marked, every other item is cleared, and its id
        // becomes cluesType. For example, tapping position 2 of 5 leaves only item 2 selected.
        if (adapter instanceof CluesTypePopAdapter) {
            for (int i = 0; i < popAdapter.getData().size(); i++) {
                if (i == position) {
                    popAdapter.getItem(position).setSelect(true);
                } else {
                    popAdapter.getItem(i).setSelect(false);
                }
            }
            cluesType = popAdapter.getItem(position).getId();
            popAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread because it reads photo data and starts the upload, which shows a
     * loading dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSaveUrl(EventSaveUrl event) {
        // Cleared first so a retry after a failed upload doesn't send files twice. Entries whose
        // type is "add" are skipped; each other entry adds its url, original name, file name, size
        // and md5.
        fileInfoList.clear();
        for (UpLoadResponse.DataBean dataBean : upPhotoData()) {
            if (!TextUtils.equals(dataBean.getType(), "add")) {
                fileInfoList.add(new ClueRequest.FileInfoListBean(dataBean.getUrl(), dataBean.getOriginalFileName(),
                        dataBean.getFileName(), dataBean.getSize(), dataBean.getMd5()));
            }
        }
        UploadClue();
    }

    /**
     * Only the first successful fix is shown and stored; later fixes are ignored because isFirstLoacl stays
     * false. Coordinates are kept as strings, e.g. 39.9 becomes "39.9".
     */
    public class MyLocationListenner implements BDLocationListener {
        @SuppressLint("SetTextI18n")
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (isFirstLoacl && LocalUtil.isLocated(location)) {
                mTvMyLocal.setText("经纬度：" + location.getLatitude() + ","
                        + location.getLongitude());
                lonStr = location.getLongitude() + "";
                latStr = location.getLatitude() + "";
                isFirstLoacl = false;
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A chooser that returns no Intent is ignored; resultCode isn't checked, so any returned
        // Intent with extras updates both the shown name and relicPointId.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CHOOSE_RELIC_POINT) {
            if (data.getExtras()!=null){
                mTvRelicPoint.setText(data.getStringExtra("name"));
                relicPointId = data.getStringExtra("id");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and stopping the client end event delivery and location updates to the
        // finished screen.
        EventBus.getDefault().unregister(this);
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
    }
}
