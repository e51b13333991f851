/*
 * Shows the detail screen for one relic protection point. It reads the point and relic ids from
 * the launching Intent, builds seven indicator dots and loads the point's detail from AroundApi.
 * The loaded data fills the header texts, distance and category icon. On the first load it also
 * builds a seven-page ViewPager whose per-page ids sit in tabsResponseList. Fields set by
 * getDetail, such as relicPointName, the coordinates, address and hasFootCount, are later read by
 * the click handlers and the navigation dialog. An EventChangeRelicPoint on the bus switches the
 * screen to another point in place: it updates the tab ids, moves the pager and reloads only the
 * header.
 */
package com.obvotix.antique.ui.relicpoint;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.comm.MyFragmentPagerListAdapter;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.busEvent.EventChangeRelicPoint;
import com.obvotix.antique.busEvent.EventRefresh;
import com.obvotix.antique.entity.response.around.RelicPointDetailResponse;
import com.obvotix.antique.entity.response.common.TabsResponse;
import com.obvotix.antique.entity.resquest.home.AddRelicFavouriteRequest;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.ui.around.UIFeedBack;
import com.obvotix.antique.ui.around.UIUpComment;
import com.obvotix.antique.ui.around.UIUpFoot;
import com.obvotix.antique.ui.home.UISignResult;
import com.obvotix.antique.ui.relicpoint.fragment.RelicPointAboutDetailFragment;
import com.obvotix.antique.ui.relicpoint.fragment.RelicPointCommentDetailFragment;
import com.obvotix.antique.ui.relicpoint.fragment.RelicPointFootDetailFragment;
import com.obvotix.antique.ui.relicpoint.fragment.RelicPointGalleryDetailFragment;
import com.obvotix.antique.ui.relicpoint.fragment.RelicPointIntroDetailFragment;
import com.obvotix.antique.ui.relicpoint.fragment.RelicPointNearDetailFragment;
import com.obvotix.antique.ui.relicpoint.fragment.RelicPointTextDetailFragment;
import com.obvotix.antique.util.DistanceUtil;
import com.obvotix.antique.util.PopUpUtil;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.antique.util.login.LoginUtils;
import com.obvotix.baseProject.constant.UserPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.widget.MessageDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：文保点详情
 */

public class UIRelicPointDetail extends MyBaseActivity {

    /**
     * Request code used when the feedback screen is opened from this screen.
     */
    private static final int REQUEST_NEED_REFRESH = 1022;
    @BindView(R.id.iv_relic_point_alia)
    ImageView ivRelicPointAlia;
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.iv_relic_point_logo)
    ImageView ivRelicPointLogo;
    @BindView(R.id.tv_relic_point)
    TextView tvRelicPoint;
    @BindView(R.id.tv_relic_point_alia)
    TextView tvRelicPointAlia;
    @BindView(R.id.iv_relic_point_name)
    ImageView ivRelicPointName;
    @BindView(R.id.tv_relic_name)
    TextView tvRelicName;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_navigate)
    TextView tvNavigate;
    @BindView(R.id.ll_close)
    LinearLayout llClose;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.dot_linear)
    LinearLayout dotLinear;
    @BindView(R.id.vp_view)
    ViewPager vpView;
    /**
     * relicPointDetailResponse holds the last detail returned by the server; the feedback screen
     * receives it serialized as JSON.
     */
    private LinearLayout dotLayout;
    private RelicPointDetailResponse relicPointDetailResponse;
    private String address;
    private List<View> list_view;
    private List<ImageView> dotViewLists = new ArrayList<>();
    /**
     * Backgrounds for the selected dot (img1) and the unselected dots (img2), swapped in
     * onPageSelected.
     */
    private int img1 = R.drawable.lvse_20;
    private int img2 = R.drawable.huise_20;
    /**
     * Dot width and height, in pixels, because LayoutParams sizes are pixel values.
     */
    private int imgSize = 25;
    private List<TabsResponse> tabsResponseList = new ArrayList<>();
    private String relicPointId;
    /**
     * The initial "3" lasts only until initData, which overwrites it with the Intent extra (null
     * if absent); a successful getDetail later replaces it with the server's relic id.
     */
    private String relicId = "3";
    private String relicPointName;
    private String longitude;
    private String latitude;
    /**
     * Request codes for the photo, footprint and comment screens; onActivityResult acts only on
     * the comment code.
     */
    private int REQUEST_NEED_REFRESH_PHOTO = 10;
    private int REQUEST_NEED_REFRESH_FOOT = 11;
    private int REQUEST_NEED_REFRESH_COMMENT = 12;
    private MyFragmentPagerListAdapter mAdapter = null;
    /**
     * Page to show when the pager is built or when the point changes; it stays 0 until an
     * EventChangeRelicPoint sets it.
     */
    private int viewPagerPosition;
    /**
     * Number of on-site footprints from the last detail load; it selects both the navigate label
     * colour and the navigation dialog's text.
     */
    private int hasFootCount;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_uirelic_point_detail);
        ButterKnife.bind(this);
        initTitle("文保点详情", R.drawable.fenxiang_20);
        // Registration must be paired with the unregister in onDestroy, so events stop reaching a
        // finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both ids come from the launching Intent; relicPointId is the key for the first detail
        // request.
        relicPointId = getIntent().getStringExtra("relicPointId");
        relicId = getIntent().getStringExtra("relicId");
        list_view = new ArrayList<>();
        // Seven passes, one per pager page: each adds an indicator dot to dotLinear and keeps a
        // matching inflated view in list_view.
        for (int i = 0; i < 7; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.ui_welcome, null);
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Each dot is 25x25 px with 20 px on both sides, so neighbouring dots sit 40 px apart.
            params.leftMargin = 20;
            params.rightMargin = 20;
            params.width = imgSize;
            params.height = imgSize;
            // Only dot 0 starts highlighted, matching the pager's default first page.
            if (i == 0) {
                imageView.setBackgroundResource(R.drawable.lvse_20);
            } else {
                imageView.setBackgroundResource(R.drawable.huise_20);
            }
            dotLinear.addView(imageView, params);
            dotViewLists.add(imageView);
            list_view.add(view);
        }
        // isFirst is true, so a successful response also builds the pager.
        getDetail(relicPointId, true);
    }

    /**
     * Creates the seven page fragments in a fixed order; page i takes its id from tabsResponseList
     * entry i through the adapter. It opens on viewPageCount.
     */
    private void setViewPage(int viewPageCount) {
        List<Fragment> content = new ArrayList<>();
        content.add(new RelicPointIntroDetailFragment());
        content.add(new RelicPointGalleryDetailFragment());
        content.add(new RelicPointFootDetailFragment());
        content.add(new RelicPointCommentDetailFragment());
        content.add(new RelicPointNearDetailFragment());
        content.add(new RelicPointAboutDetailFragment());
        content.add(new RelicPointTextDetailFragment());
        mAdapter = new MyFragmentPagerListAdapter(getSupportFragmentManager(), content, tabsResponseList);
        // Clears any child views left in the pager before the new adapter is attached.
        vpView.removeAllViews();
        vpView.setAdapter(mAdapter);
        // A limit of 7 keeps all seven pages alive, so switching tabs never rebuilds a fragment.
        vpView.setOffscreenPageLimit(7);
        vpView.setCurrentItem(viewPageCount);
        vpView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights exactly one dot: for position 2, dot 2 gets img1 and dots 0, 1 and 3
                // to 6 get img2. With seven pages, position % 7 equals position.
                for (int i = 0; i < 7; i++) {
                    if (position % 7 == i) {
                        dotViewLists.get(i).setBackgroundResource(img1);
                    } else {
                        dotViewLists.get(i).setBackgroundResource(img2);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all seven clickable ids. Feedback, footprint and comment require a
     * non-empty login token; without one they open the login flow instead.
     */
    @OnClick({R.id.img_right, R.id.ll_lead, R.id.ll_comment, R.id.ll_feedback, R.id.ll_add, R.id.ll_foot, R.id.ll_close})
    public void onViewClicked(View view) {
        Bundle mBundle = new Bundle();
        switch (view.getId()) {
            case R.id.img_right:
                // Share text built from the app name, the business name from SettingPre and the
                // point name loaded by getDetail.
                String content = "我刚在" + getResources().getString(R.string.app_name) + "-" + SettingPre.getBusinessName() + "客户端看到关于" + relicPointName + " 真不错,赞一个!";
                AddRelicFavouriteRequest addFavouriteRequest = new AddRelicFavouriteRequest();
                // The share request names this point twice, as both the relic point and the
                // relation id, with type "relicPoint".
                addFavouriteRequest.setType("relicPoint");
                addFavouriteRequest.setRelicPoint(relicPointId);
                addFavouriteRequest.setRelationId(relicPointId);
                UISignResult.addShare(addFavouriteRequest, UIRelicPointDetail.this, content);
                break;
            case R.id.ll_feedback:
                if (TextUtils.isEmpty(UserPre.getToken())) {
                    LoginUtils.Login(UIRelicPointDetail.this);
                    return;
                } else {
                    mBundle.putString("relicPointId", relicPointId);
                    mBundle.putString("relicPointName", relicPointName);
                    // The whole last detail response is passed along as JSON under the key
                    // "aroundMapDetailResponse".
                    mBundle.putString("aroundMapDetailResponse", new Gson().toJson(relicPointDetailResponse));
                    startActivityForResult(UIRelicPointDetail.this, UIFeedBack.class, REQUEST_NEED_REFRESH, mBundle);
                }
                break;
            case R.id.ll_lead:
                // Uses the coordinates and address stored by the last successful getDetail.
                showDialogMap(relicPointName, latitude, longitude, address);
                //导航
                break;
            case R.id.ll_add:
                // ll_add and ll_close switch each other's visibility, so exactly one of them shows
                // after either click.
                llAdd.setVisibility(View.GONE);
                llClose.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_foot:
                if (TextUtils.isEmpty(UserPre.getToken())) {
                    LoginUtils.Login(UIRelicPointDetail.this);
                } else {
                    // The footprint screen gets the point's stored coordinates as strings, plus
                    // its id and name.
                    mBundle.putString("longitude", longitude);
                    mBundle.putString("latitude", latitude);
                    mBundle.putString("relicPointId", relicPointId);
                    mBundle.putString("relicPointName", relicPointName);
                    startActivityForResult(UIRelicPointDetail.this, UIUpFoot.class, REQUEST_NEED_REFRESH_FOOT, mBundle);
                }


                break;
            case R.id.ll_close:
                llAdd.setVisibility(View.VISIBLE);
                llClose.setVisibility(View.GONE);
                break;
            case R.id.ll_comment:
                if (TextUtils.isEmpty(UserPre.getToken())) {
                    LoginUtils.Login(UIRelicPointDetail.this);
                } else {
                    mBundle.putString("relicPointId", relicPointId);
                    mBundle.putString("relicPointName", relicPointName);
                    startActivityForResult(UIRelicPointDetail.this, UIUpComment.class, REQUEST_NEED_REFRESH_COMMENT, mBundle);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Loads a point's detail and updates the header from it. Only when isFirst is true does it
     * rebuild tabsResponseList and the pager; event-driven reloads pass false and leave the
     * pager's adapter in place. An error code is received without any change to the screen.
     */
    public void getDetail(String id, boolean isFirst) {
        AroundApi.getMapNearByDetail(id).subscribe(new MySubscriber<RelicPointDetailResponse>() {
            @Override
            @SuppressLint("SetTextI18n")
            protected void onSuccess(RelicPointDetailResponse response) {
                relicPointDetailResponse = response;
                // Straight-line distance from the point to the device position. SettingPre keeps
                // the device position as strings, and Double.valueOf throws NumberFormatException
                // if they are null or not numeric.
                double relicPointDistance = DistanceUtil.getDistance(response.getData().getLatitude(),
                        response.getData().getLongitude(),
                        Double.valueOf(SettingPre.getLat()),
                        Double.valueOf(SettingPre.getLon()));
                tvRelicPoint.setText(response.getData().getName());
                relicPointName = response.getData().getName();
                // An empty or null alias is shown as "无" ("none").
                if (TextUtils.isEmpty(response.getData().getAlias())) {
                    tvRelicPointAlia.setText("无");
                } else {
                    tvRelicPointAlia.setText(response.getData().getAlias());
                }
                String bitch;
                // An empty or null relic batch is shown as "不详" ("unknown").
                if (TextUtils.isEmpty(response.getData().getRelic().getBatch())) {
                    bitch = "不详";
                } else {
                    bitch = response.getData().getRelic().getBatch();
                }
                // Label format: relic name, then "(category/rank)", then the batch.
                tvRelicName.setText(response.getData().getRelic().getName() + " (" +
                        response.getData().getRelic().getRelicCategory().getName() + "/" +
                        response.getData().getRelic().getRelicRank().getName() + ")" + " 批次:" + bitch);

                //文保点经纬度
                latitude = String.valueOf(response.getData().getLatitude());
                // The coordinates are kept as strings because the navigation dialog and the
                // footprint screen take them in that form.
                longitude = String.valueOf(response.getData().getLongitude());
                address = response.getData().getAddress();
                // The query string appended to the icon URL asks the image server for a copy
                // resized to 100 px wide.
                Glide.with(UIRelicPointDetail.this).load(response.getData().getRelic().getRelicCategory().getIcon() + "?x-oss-process=image/resize,w_100,limit_0").into(ivRelicPointLogo);
                String distance = "";
                // Over 1000 m the distance is shown in kilometres, rounded half-up to 2 places;
                // 1234.567 m becomes 1.23 千米 and 850.126 m becomes 850.13 米. Exactly 1000 m stays
                // in metres and prints as 1000.0 米.
                if (relicPointDistance > 1000) {
                    BigDecimal mDouble = new BigDecimal(relicPointDistance / 1000);
                    double KMDistance = mDouble.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    distance = distance + KMDistance + " 千米";
                } else {
                    BigDecimal mDouble = new BigDecimal(relicPointDistance);
                    double KMDistance = mDouble.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    distance = distance + KMDistance + " 米";
                }
                tvDistance.setText(distance);
                // The relic id from the server replaces the one from the Intent or event and
                // becomes the id for page 6.
                relicId = response.getData().getRelic().getId();

                hasFootCount = response.getData().getSiteRelicPointFootprintCount();
                // With zero footprints the navigate label turns red; any other count uses the
                // normal navigate colour.
                if (hasFootCount == 0) {
                    tvNavigate.setTextColor(mContext.getResources().getColor(R.color.red));
                } else {
                    tvNavigate.setTextColor(mContext.getResources().getColor(R.color.navigate));
                }

                if (isFirst) {
                    tabsResponseList.clear();
                    // Page 6 gets the relic id; pages 0 to 5, including page 3, get the point id.
                    for (int i = 0; i < 7; i++) {
                        if (i == 6) {
                            tabsResponseList.add(new TabsResponse("", relicId, ""));
                        } else if (i == 3) {
                            tabsResponseList.add(new TabsResponse("", relicPointId, ""));
                        } else {
                            tabsResponseList.add(new TabsResponse("", relicPointId, ""));
                        }
                    }
                    setViewPage(viewPagerPosition);
                }
            }

            @Override
            protected void error(int code) {

            }
        });
    }

    /**
     * The dialog text depends on hasFootCount: a positive count reports how many footprints were
     * left, while zero warns that the location is unverified and asks the user to leave a
     * footprint or send feedback.
     */
    public void showDialogMap(String relicPointName, String latitude, String longitude, String address) {
        MessageDialog messageDialog = new MessageDialog(UIRelicPointDetail.this);
        if (hasFootCount > 0) {
            messageDialog.getDialog("提示", "该文保点有" + hasFootCount + "个人去现场留过足迹，位置相对可靠。\n\n注意：现场导航依赖第三方地图工具，且野外环境复杂，导航路线只做参考之用。");
        } else {
            messageDialog.getDialog("提示", "该文保点还没有人现场留过足迹，位置错误可能性高，欢迎您到现场核实：\n\n" +
                    "1、 " +
                    "如果正确，请留下现场足迹以提高位置可靠性，谢谢！\n" +
                    "2、 " +
                    "如果错误，请通过反馈功能为平台提供正确的位置，谢谢！\n\n" +
                    "注意：现场导航依赖第三方地图工具，且野外环境复杂，导航路线只做参考之用。");
        }
        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                // Confirming opens a popup, anchored at mViewTop, that offers two map apps for
                // navigating to the point.
                PopUpUtil.showMapType(UIRelicPointDetail.this, mViewTop, "百度地图", "高德地图", relicPointName, latitude, longitude, address);
            }

            @Override
            public void cancel() {
                messageDialog.dismiss();
            }
        });
    }

    /**
     * Runs on the main thread. It switches the screen to another point without recreating the
     * pager, so mAdapter must already exist from a first successful getDetail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAllUp(EventChangeRelicPoint event) {
        relicPointId = event.getRelicPointId();
        viewPagerPosition = event.getViewPagerPosition();
        relicId = event.getRelicId();
        // Refills the same list instance the adapter was built with, in the same layout used by
        // getDetail: page 6 gets the relic id, the other pages get the point id.
        tabsResponseList.clear();
        for (int i = 0; i < 7; i++) {
            if (i == 6) {
                tabsResponseList.add(new TabsResponse("", relicId, ""));
            } else if (i == 3) {
                tabsResponseList.add(new TabsResponse("", relicPointId, ""));
            } else {
                tabsResponseList.add(new TabsResponse("", relicPointId, ""));
            }
        }
        // The pager moves to the requested page and is told its data changed before the header is
        // reloaded for the new point.
        vpView.setCurrentItem(viewPagerPosition);
        mAdapter.notifyDataSetChanged();
        getDetail(relicPointId, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a comment screen that returns a non-null Intent acts here, by posting EventRefresh
        // so other screens reload; other request codes, or a null Intent, change nothing.
        if (data != null && requestCode == REQUEST_NEED_REFRESH) {
        } else if (data != null && requestCode == REQUEST_NEED_REFRESH_PHOTO) {

        } else if (data != null && requestCode == REQUEST_NEED_REFRESH_COMMENT) {
            //通知其他界面刷新
           EventBus.getDefault().post(new EventRefresh());
        } else if (data != null && requestCode == REQUEST_NEED_REFRESH_FOOT) {
        }
    }

}
