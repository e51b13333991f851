/*
 * Shows the detail screen for one photo. The "status" intent extra picks the source: "photo" loads
 * it through getPhotoDetail and setData2, and any other value goes through getDetail and setData.
 * Each success callback fills the views and stores the photo id, uploader id, relic point id and
 * favourite flag in fields. The like toggle, the more-menu report and blacklist actions, and share
 * all read those fields later. Blacklisting or reporting successfully ends the screen with
 * RESULT_OK and a "status" extra of "refresh".
 */
package com.obvotix.antique.ui.photo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.busEvent.UIRelicPhotoEvent;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.home.HomePhotoDetailResponse;
import com.obvotix.antique.entity.response.home.PhotoDetailResponse;
import com.obvotix.antique.entity.response.photo.RelicPhotoResponse;
import com.obvotix.antique.entity.response.user.EnumListResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.entity.resquest.home.AddRelicFavouriteRequest;
import com.obvotix.antique.entity.resquest.user.BlackListRequest;
import com.obvotix.antique.entity.resquest.user.CrimeReportRequest;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.ui.home.UISignResult;
import com.obvotix.antique.ui.mine.UIHomePage;
import com.obvotix.antique.ui.relicpoint.UIRelicPointDetail;
import com.obvotix.antique.util.PopupUtils;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.antique.util.login.LoginUtils;
import com.obvotix.baseProject.constant.UserPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.TimeUtils;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.AutoImageView;
import com.obvotix.baseProject.widget.EditDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The layout must be set and ButterKnife bound before initData runs, because initData attaches a
 * listener to mImgRight.
 */
public class UIRelicPhotoDetail extends MyBaseActivity {

    @BindView(R.id.img_action_left)
    AutoImageView imgActionLeft;
    @BindView(R.id.img_right)
    AutoImageView mImgRight;
    private int pos;
    private String id;
    /**
     * Mirrors the server's favourite flag for the shown photo. It is set by both load callbacks
     * and by a successful add or delete. A tap on the like icon reads it to choose between
     * deleteCollect and addCollect.
     */
    private boolean isLike;
    /**
     * Request code used when setData and setData2 open UIRelicPhotoViewPager for a result.
     */
    private static final int REQUEST_RELIC_PHOTO = 309;
    private HomePhotoDetailResponse homePhotoDetailResponse;
    /**
     * Id of the displayed photo, filled by either load callback. addReport sends it as the
     * relation id and returns without a request while it is empty.
     */
    private String relicPhotoId;
    private PageInfo.FiltersBean filtersBean;

    /**
     * Starts as the "relicPointId" intent extra. The load callbacks overwrite it when the response
     * has a relic point, and the share handlers read it at click time.
     */
    private String relicPointId;
    /**
     * Id of the photo's uploader, filled on load. addBlackList parses it with Long.valueOf, so it
     * must hold digits only.
     */
    private String blackListId;
    private ImageView ivType;
    private String photoId;
    private ArrayList<RelicPhotoResponse.DataBean> mDataBeans;
    /**
     * Only the exact value "photo" selects the photo-detail endpoint. TextUtils.equals treats a
     * null extra as unequal, so a missing extra falls through to getDetail.
     */
    private String status;


    @Override
    protected void initView() {
        // The content view has to be set before ButterKnife.bind, which looks the annotated views
        // up in this layout.
        setContentView(R.layout.ui_relic_photo_detail);
        ButterKnife.bind(this);
        initTitle("图片详情", R.drawable.icon_more);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mDataBeans = new ArrayList<>();

        // getStringExtra returns null for an absent key, so photoId, relicPointId and status may
        // all be null here.
        photoId = getIntent().getStringExtra("photoId");
        relicPointId = getIntent().getStringExtra("relicPointId");
        status=getIntent().getStringExtra("status");
        // For example, status "photo" calls getPhotoDetail(photoId), while status null or "relic"
        // calls getDetail(photoId).
        if(TextUtils.equals("photo",status)){
            getPhotoDetail(photoId);
        }else{
            getDetail(photoId);
        }
        // The listener is attached before either request returns. If the menu is used that early,
        // addBlackList and addReport find their ids empty and send nothing.
        mImgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty token counts as logged out, and the login flow opens instead of
                // the menu.
                if (TextUtils.isEmpty(UserPre.getToken())) {
                    LoginUtils.Login(UIRelicPhotoDetail.this);
                } else {
                    showMore();
                }
            }
        });


    }

    /**
     * Loads the relic-photo shape for the given id. error is empty, so on failure the screen keeps
     * its layout defaults and the id fields stay unset.
     */
    public void getDetail(String photoId) {
        UserApi.getRelicPhoto(photoId)
                .subscribe(new MySubscriber<HomePhotoDetailResponse>() {
                    @Override
                    protected void error(int errorCode) {

                    }

                    @Override
                    protected void onSuccess(final HomePhotoDetailResponse response) {
                        // setData runs before the fields below are assigned. Its listeners read
                        // relicPointId and isLike only at click time, so they still see the values
                        // stored afterwards.
                        setData(response.getData());
                        homePhotoDetailResponse = response;
                        // The response must have a photo with a user and a relic point, or these
                        // chained getters throw.
                        relicPhotoId = response.getData().getPhoto().getId();
                        blackListId = response.getData().getPhoto().getUser().getId();
                        relicPointId = response.getData().getRelicPoint().getId();
                        // isLike takes the server flag, so the first tap on the like icon does the
                        // opposite of the shown state.
                        if(response.getData().getPhoto().isIsFavourite()){
                            isLike=true;
                        }else{
                            isLike=false;
                        }

                    }
                });
    }

    /**
     * Loads the plain photo-detail shape, where the photo fields sit on the data itself and the
     * relic point is nested under an optional relation.
     */
    public void getPhotoDetail(String photoId) {
        UserApi.getPhotoDetail(photoId)
                .subscribe(new MySubscriber<PhotoDetailResponse>() {
                    @Override
                    protected void error(int errorCode) {

                    }

                    @Override
                    protected void onSuccess(final PhotoDetailResponse response) {
                        // setData2 needs data.getUser() to be non-null, but it null-checks the
                        // relation before each use.
                        setData2(response.getData());
                       blackListId= response.getData().getUser().getId();
                       relicPhotoId=response.getData().getId();
                       // Either the relation or its relic point may be absent. In that case
                       // relicPointId keeps the intent extra.
                       if(response.getData().getRelation()!=null&&response.getData().getRelation().getRelicPoint()!=null){
                           relicPointId= response.getData().getRelation().getRelicPoint().getId();
                       }

                        // isLike is copied from the same flag that setData2 uses to pick the like
                        // icon, so the flag and the icon start out matching.
                        if(response.getData().isIsFavourite()){
                            isLike=true;
                        }else{
                            isLike=false;
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Favourites the photo with the given id. On success it shows the server's message, switches
     * the icon to the dianzan drawable and posts a UIRelicPhotoEvent on the default EventBus. Then
     * it sets isLike so the next tap deletes.
     */
    public void addCollect(String id, ImageView imageView, TextView tvLikeCount) {
        UserApi.addCollect(id).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(final SuccessResponse response) {
                showToast(response.getErrorMsg());
                imageView.setImageResource(R.drawable.dianzan);
                EventBus.getDefault().post(new UIRelicPhotoEvent());
                // isLike changes only on success, and error does nothing, so a failed request
                // leaves both the flag and the icon as they were.
                isLike=true;
            }
        });
    }

    /**
     * Reverse of addCollect: removes the favourite, shows the server message, switches to
     * dianzan_gray and clears isLike. No event is posted on this path.
     */
    public void deleteCollect(String id, ImageView imageView, TextView tvLikeCount) {
        UserApi.deleteCollect(id).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {
            }

            @Override
            protected void onSuccess(final SuccessResponse response) {
                showToast(response.getErrorMsg());
                imageView.setImageResource(R.drawable.dianzan_gray);

                isLike=false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
    }

    /**
     * Inflates view_two_pop as a popup anchored at the title-bar icon, offering cancel, report and
     * add-to-blacklist.
     */
    public void showMore() {
        View view = UIUtils.inflate(R.layout.view_two_pop);
        final PopupWindow popupWindow = PopupUtils.showPopupParent(mImgRight, this, view);

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        view.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the report dialog opens, so the two are never
                // shown together.
                popupWindow.dismiss();
                showReport();
            }
        });
        view.findViewById(R.id.tv_add_blackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blacklist type is read from stored settings at click time. The request is
                // started before the popup is dismissed.
                addBlackList(getBlackListEnum());
                popupWindow.dismiss();
            }
        });
    }

    /**
     * The type is set first, but the method returns silently while blackListId is empty, for
     * example when the menu is used before loading finishes.
     */
    public void addBlackList(String type) {

        BlackListRequest blackListRequest = new BlackListRequest();
        blackListRequest.setType(type);
        if (TextUtils.isEmpty(blackListId)) {
            return;
        }
        blackListRequest.setRelationId(Long.valueOf(blackListId));
        UserApi.addBlackList(blackListRequest)
                .subscribe(new MySubscriber<SuccessResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog(UIRelicPhotoDetail.this, "请稍后");
                    }

                    @Override
                    protected void error(int errorCode) {
                    }

                    @Override
                    protected void onSuccess(final SuccessResponse response) {
                        showToast("操作成功");
                        // The result carries "status" = "refresh" for the screen that started this
                        // one. finish then closes this screen.
                        Intent intent = new Intent();
                        intent.putExtra("status", "refresh");
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
    }

    /**
     * Returns "" when SettingPre.getEntType() is null or the stored enum JSON parses to null.
     * Otherwise it returns the value of the first blackListType entry, which must exist. Example:
     * blackListType [{value "A"}, {value "B"}] gives "A".
     */
    public String getBlackListEnum() {
        String blackListTypeEnum = "";
        if (SettingPre.getEntType() != null) {
            String ss = SettingPre.getEnumList();
            // Gson's fromJson returns null for a null or empty string, which leads to the
            // empty-type branch.
            EnumListResponse.DataBean enumListBean = new Gson().fromJson(ss, EnumListResponse.DataBean.class);
            if (enumListBean != null) {
                List<EnumListResponse.DataBean.BlackListTypeBean> blackLists = enumListBean.getBlackListType();
                blackListTypeEnum = blackLists.get(0).getValue();

            } else {
                blackListTypeEnum = "";
            }


        }

        return blackListTypeEnum;

    }

    /**
     * Scans the stored crimeReportType entries for the name "文保点图片" and returns that entry's
     * value. If several entries match, the last one wins. If none match, or the settings are
     * absent, it returns "". Example: entries ("x" → "1"), ("文保点图片" → "7") give "7".
     */
    public String getReportEnum() {
        String crimeReportTypeEnum = "";
        if (SettingPre.getEntType() != null) {
            String ss = SettingPre.getEnumList();
            EnumListResponse.DataBean enumListBean = new Gson().fromJson(ss, EnumListResponse.DataBean.class);
            if (enumListBean != null) {
                List<EnumListResponse.DataBean.CrimeReportTypeBean> blackLists = enumListBean.getCrimeReportType();
                for (EnumListResponse.DataBean.CrimeReportTypeBean crimeReportTypeBean : blackLists) {
                    if (TextUtils.equals(crimeReportTypeBean.getName(), "文保点图片")) {
                        crimeReportTypeEnum = crimeReportTypeBean.getValue();
                    }
                }
            } else {
                crimeReportTypeEnum = "";
            }


        }

        return crimeReportTypeEnum;

    }

    /**
     * Opens an EditDialog titled "内容举报" with empty initial text. Confirming sends the typed text
     * as a report on the displayed photo. Cancelling only dismisses the dialog.
     */
    public void showReport() {
        EditDialog editDialog = new EditDialog(this);
        editDialog.getDialog("内容举报", "");
        editDialog.seteditDialogListener(new EditDialog.EditDialogListener() {
            @Override
            public void sure(String editContent, EditDialog dialog) {
                //用回调来传递数据
                getReportEnum();
                // The report type is resolved when the user confirms, so it reflects the enum list
                // stored at that moment.
                addReport(getReportEnum(), editContent);
                dialog.dismiss();
            }
            @Override
            public void cancel() {
                editDialog.dismiss();
            }
        });
    }

    /**
     * Builds a report on the displayed photo. It returns before any request while relicPhotoId is
     * empty, and parses the id with Long.valueOf. On success it toasts the server message and
     * finishes with the same refresh result as addBlackList.
     */
    public void addReport(String type, String content) {

        CrimeReportRequest crimeReportRequest = new CrimeReportRequest();
        crimeReportRequest.setType(type);
        if (TextUtils.isEmpty(relicPhotoId)) {
            return;
        }
        crimeReportRequest.setRelationId(Long.valueOf(relicPhotoId));
        crimeReportRequest.setDescription(content);
        UserApi.addCrimeReport(crimeReportRequest)
                .subscribe(new MySubscriber<SuccessResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog(UIRelicPhotoDetail.this, "请稍后");
                    }

                    @Override
                    protected void error(int errorCode) {
                    }

                    @Override
                    protected void onSuccess(final SuccessResponse response) {
                        showToast(response.getErrorMsg());
                        Intent intent = new Intent();
                        intent.putExtra("status", "refresh");
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
    }

    /**
     * 赋值
     *
     * @param data
     */
    @SuppressLint("SetTextI18n")
    public void setData(final HomePhotoDetailResponse.DataBean data) {
        // Views are looked up with findViewById on every call. Only ivType is kept in a field, and
        // the rest are captured by the listeners below.
        final FrameLayout flPhoto = (FrameLayout) findViewById(R.id.fl_photo);
        final ImageView ivIcon = (ImageView) findViewById(R.id.iv_icon);
        final TextView tvName = (TextView) findViewById(R.id.tv_name);
        final TextView tvCreateName = (TextView) findViewById(R.id.tv_create_name);
        final TextView txt_num = (TextView) findViewById(R.id.tv_viewpager_detail);
        final ImageView imageView = (ImageView) findViewById(R.id.iv_photo_detail_url);
        final TextView tvRelicPoint = (TextView) findViewById(R.id.tv_relic_point);
        ivType = (ImageView) findViewById(R.id.iv_relic_point_type);
        final LinearLayout llRelic = (LinearLayout) findViewById(R.id.ll_relic);
        final ImageView ivShare = (ImageView) findViewById(R.id.iv_share);
        final TextView tvPhotoName = (TextView) findViewById(R.id.tv_photo_name);
        final TextView tvPhotoType = (TextView) findViewById(R.id.tv_photo_type);
        final ImageView ivWorkStatus = (ImageView) findViewById(R.id.iv_work_status);
        final TextView tvLikeCount = (TextView) findViewById(R.id.tv_like_count);
        // An avatar tap opens the uploader's home page, passing the user id under "userId".
        ivIcon.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("userId", data.getPhoto().getUser().getId());
            startActivity(UIRelicPhotoDetail.this, UIHomePage.class, bundle);
        });
        // Concatenating with "" turns the numeric favourite count into text.
        tvLikeCount.setText("" + data.getPhoto().getFavouriteCount());
        // The category name is shown only when both the category and its name are present, and
        // "未分类" is shown otherwise.
        if (data.getPhoto() != null && data.getRelicPointGalleryCategory() != null && !TextUtils.isEmpty(data.getRelicPointGalleryCategory().getName())) {
            tvPhotoType.setText(data.getRelicPointGalleryCategory().getName());
        } else {
            tvPhotoType.setText("未分类");
        }

        // The avatar URL gets a resize query asking for width 200. An empty logo falls back to the
        // my_default drawable.
        if (!TextUtils.isEmpty(data.getPhoto().getUser().getLogo())) {
            Glide.with(mContext)
                    .load(data.getPhoto().getUser().getLogo() + "?x-oss-process=image/resize,w_200,limit_0")
                    .into(ivIcon);
        } else {
            ivIcon.setImageResource(R.drawable.my_default);
        }
        tvName.setText(data.getPhoto().getUser().getNickname());
        // The main photo is requested at width 1080 through the same resize query.
        Glide.with(mContext).load(data.getPhoto().getUrl() + "?x-oss-process=image/resize,w_1080,limit_0").into(imageView);
        txt_num.setText(data.getPhoto().getDescription());
        // createDate is in milliseconds and is formatted by TimeUtils.millis2String inside the
        // upload sentence.
        tvCreateName.setText("在" + TimeUtils.millis2String(data.getPhoto().getCreateDate()) + "上传");
        tvRelicPoint.setText(data.getRelicPoint().getName());

        if (data.getPhoto().isIsFavourite()) {
            ivWorkStatus.setImageResource(R.drawable.dianzan);
        } else {
            ivWorkStatus.setImageResource(R.drawable.dianzan_gray);
        }
        // The handler reads isLike when tapped, not when attached, so after each successful toggle
        // the next tap does the reverse.
        ivWorkStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(UserPre.getToken())) {
                    LoginUtils.Login(UIRelicPhotoDetail.this);
                } else {
                    if (isLike) {
                        deleteCollect(data.getPhoto().getId(), ivWorkStatus, tvLikeCount);
                    } else {
                        addCollect(data.getPhoto().getId(), ivWorkStatus, tvLikeCount);
                    }
                }
            }
        });

        // The share text combines the app name, business name and relic point name. The request
        // uses type "relicPoint", the relicPointId field as read at click time, and the photo id
        // as the relation id.
        ivShare.setOnClickListener(v -> {
            String description = "我刚在" + getResources().getString(R.string.app_name) + "-"+ SettingPre.getBusinessName() + "客户端看到关于" + data.getRelicPoint().getName() + " 真不错,赞一个!";
            AddRelicFavouriteRequest relicFavouriteRequest = new AddRelicFavouriteRequest();
            relicFavouriteRequest.setType("relicPoint");
            relicFavouriteRequest.setRelicPoint(relicPointId);
            relicFavouriteRequest.setRelationId(data.getPhoto().getId());
            UISignResult.addShare(relicFavouriteRequest, this, description);
        });

        // Opens the relic point screen. Latitude and longitude are turned into strings by
        // concatenation, for example 30.5 becomes "30.5".
        llRelic.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("photoId", data.getId());
            bundle.putString("relicPointId", data.getRelicPoint().getId());
            bundle.putString("latitude", data.getRelicPoint().getLatitude() + "");
            bundle.putString("longitude", data.getRelicPoint().getLongitude() + "");

            startActivity(UIRelicPhotoDetail.this, UIRelicPointDetail.class, bundle);
        });

        // Opens the viewer at position 0 with the whole DataBean serialized to JSON. No "status"
        // extra is sent, unlike setData2, so the viewer gets the home-detail shape.
        flPhoto.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("position", 0);
            bundle.putString("relicPointName", data.getRelicPoint().getName());
            bundle.putString("relicPointId", data.getRelicPoint().getId());
            bundle.putString("photoId", data.getId());
            bundle.putString("relicPointDetail", new Gson().toJson(data));
            startActivityForResult(UIRelicPhotoDetail.this, UIRelicPhotoViewPager.class, REQUEST_RELIC_PHOTO, bundle);
        });

    }

    /**
     * Same view binding as setData for the plain photo-detail shape. Photo fields are read
     * straight from data, and every relic point use is guarded because the relation or its relic
     * point may be null.
     */
    @SuppressLint("SetTextI18n")
    public void setData2(final PhotoDetailResponse.DataBean data) {
        final FrameLayout flPhoto = (FrameLayout) findViewById(R.id.fl_photo);
        final ImageView ivIcon = (ImageView) findViewById(R.id.iv_icon);
        final TextView tvName = (TextView) findViewById(R.id.tv_name);
        final TextView tvCreateName = (TextView) findViewById(R.id.tv_create_name);
        final TextView txt_num = (TextView) findViewById(R.id.tv_viewpager_detail);
        final ImageView imageView = (ImageView) findViewById(R.id.iv_photo_detail_url);
        final TextView tvRelicPoint = (TextView) findViewById(R.id.tv_relic_point);
        ivType = (ImageView) findViewById(R.id.iv_relic_point_type);
        final LinearLayout llRelic = (LinearLayout) findViewById(R.id.ll_relic);
        final ImageView ivShare = (ImageView) findViewById(R.id.iv_share);
        final TextView tvPhotoName = (TextView) findViewById(R.id.tv_photo_name);
        final TextView tvPhotoType = (TextView) findViewById(R.id.tv_photo_type);
        final ImageView ivWorkStatus = (ImageView) findViewById(R.id.iv_work_status);
        final TextView tvLikeCount = (TextView) findViewById(R.id.tv_like_count);

        ivIcon.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("userId", data.getUser().getId());
            startActivity(UIRelicPhotoDetail.this, UIHomePage.class, bundle);
        });
        tvLikeCount.setText("" + data.getFavouriteCount());
        // The category label is hidden on this path instead of being filled.
        tvPhotoType.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(data.getUser().getLogo())) {
            Glide.with(mContext)
                    .load(data.getUser().getLogo() + "?x-oss-process=image/resize,w_200,limit_0")
                    .into(ivIcon);
        } else {
            ivIcon.setImageResource(R.drawable.my_default);
        }
        tvName.setText(data.getUser().getNickname());
        Glide.with(mContext).load(data.getUrl() + "?x-oss-process=image/resize,w_1080,limit_0").into(imageView);
        txt_num.setText(data.getDescription());
        tvCreateName.setText("在" + TimeUtils.millis2String(data.getCreateDate()) + "上传");
        // The relic point label is set only when a non-empty complexName exists. Otherwise it
        // keeps whatever text the layout gave it.
        if(data.getRelation()!=null&&data.getRelation().getRelicPoint()!=null){
            if(!TextUtils.isEmpty(data.getRelation().getRelicPoint().getComplexName())){
                tvRelicPoint.setText(data.getRelation().getRelicPoint().getComplexName());
            }
        }
        if (data.isIsFavourite()) {
            ivWorkStatus.setImageResource(R.drawable.dianzan);
        } else {
            ivWorkStatus.setImageResource(R.drawable.dianzan_gray);
        }
        // Same toggle as in setData, keyed on data.getId(), because this shape holds the photo id
        // directly.
        ivWorkStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(UserPre.getToken())) {
                    LoginUtils.Login(UIRelicPhotoDetail.this);
                } else {
                    if (isLike) {
                        deleteCollect(data.getId(), ivWorkStatus, tvLikeCount);
                    } else {
                        addCollect(data.getId(), ivWorkStatus, tvLikeCount);
                    }
                }
            }
        });

        ivShare.setOnClickListener(v -> {
            String description="";
            // With no relation or relic point, or with an empty relic point name, the share text
            // falls back to a generic sentence that names no relic point.
            if(data.getRelation()!=null&&data.getRelation().getRelicPoint()!=null&&!TextUtils.isEmpty(data.getRelation().getRelicPoint().getName())){
                 description = "我刚在" + getResources().getString(R.string.app_name) + "-"+ SettingPre.getBusinessName() + "客户端看到关于" + data.getRelation().getRelicPoint().getName() + " 真不错,赞一个!";
            }else{
                description = "我刚在" + getResources().getString(R.string.app_name) + "-"+ SettingPre.getBusinessName() + "客户端,真不错,赞一个!";
            }
            AddRelicFavouriteRequest relicFavouriteRequest = new AddRelicFavouriteRequest();
            relicFavouriteRequest.setType("relicPoint");
            // relicPointId is either the intent extra or the id that getPhotoDetail took from the
            // relation.
            relicFavouriteRequest.setRelicPoint(relicPointId);
            relicFavouriteRequest.setRelationId(data.getId());
            UISignResult.addShare(relicFavouriteRequest, this, description);
        });

        llRelic.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("photoId", data.getId());
            // Without a relation or relic point only photoId is passed, and the relic point screen
            // gets no id or coordinates.
            if(data.getRelation()!=null&&data.getRelation().getRelicPoint()!=null){
                bundle.putString("relicPointId", data.getRelation().getRelicPoint().getId());
                bundle.putString("latitude", data.getRelation().getRelicPoint().getLatitude() + "");
                bundle.putString("longitude", data.getRelation().getRelicPoint().getLongitude() + "");
            }
            startActivity(UIRelicPhotoDetail.this, UIRelicPointDetail.class, bundle);
        });

        flPhoto.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("position", 0);
            // The viewer opens only when a relation with a relic point exists. status "photo"
            // tells it that relicPointDetail holds a PhotoDetailResponse.DataBean rather than the
            // home-detail shape.
            if(data.getRelation()!=null&&data.getRelation().getRelicPoint()!=null){
                bundle.putString("relicPointName", data.getRelation().getRelicPoint().getName());
                bundle.putString("relicPointId", data.getRelation().getRelicPoint().getId());
                bundle.putString("photoId", data.getId());
                // The full DataBean is serialized to JSON so the viewer can rebuild it without
                // another request.
                bundle.putString("relicPointDetail", new Gson().toJson(data));
                bundle.putString("status", "photo");
                startActivityForResult(UIRelicPhotoDetail.this, UIRelicPhotoViewPager.class, REQUEST_RELIC_PHOTO, bundle);
            }
        });

    }
}
