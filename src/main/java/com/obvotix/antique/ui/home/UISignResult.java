/*
 * Presents the outcome of a submitted quiz answer, using the JSON string and question-image URL
 * that UISign places in the launching Intent. initData parses that JSON once into
 * signSuccessResponse, which the click handlers later read for the share and detail ids.
 * showUserTotalPoint appends the user's total experience to the reward line once the user-info
 * request returns. Sharing is a two-step chain: addShare records the share, then getShareDetail
 * fetches its content and hands it to PopUpUtil.shareWeChat. Every exit that sets a result returns
 * RESULT_OK with an empty Intent, which UISign takes as its cue to finish.
 */
package com.obvotix.antique.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.around.ShareDetailResponse;
import com.obvotix.antique.entity.response.around.ShareSuccessResponse;
import com.obvotix.antique.entity.response.home.SignSuccessResponse;
import com.obvotix.antique.entity.response.user.UserInfoResponse;
import com.obvotix.antique.entity.resquest.home.AddRelicFavouriteRequest;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.ui.relicpoint.UIRelicPointDetail;
import com.obvotix.antique.util.PopUpUtil;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.TimeUtils;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.AutoImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UISignResult extends MyBaseActivity {
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.iv_relic_point_photo)
    ImageView mIvRelicPointPhoto;
    @BindView(R.id.tv_relic_name)
    TextView mTvRelicName;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.img_action_left)
    AutoImageView mImgActionLeft;
    @BindView(R.id.tv_exp)
    TextView mTvExp;
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_area_name)
    TextView tvAreaName;
    @BindView(R.id.iv_user_icon)
    CircleImageView ivUserIcon;
    @BindView(R.id.iv_relic_name)
    ImageView ivRelicName;
    /**
     * Parsed once in initData and read later by onViewClicked, so clicks are handled only after
     * initData has run.
     */
    private SignSuccessResponse signSuccessResponse;

    /**
     * Static, so it can be called with any Activity. It posts the share record and, on success,
     * chains to getShareDetail with the id the server assigned. A failure shows a short toast.
     */
    public static void addShare(AddRelicFavouriteRequest relicFavouriteRequest, Activity activity, String des) {
        AroundApi.addShare(relicFavouriteRequest).subscribe(new MySubscriber<ShareSuccessResponse>() {
            @Override
            protected void error(int errorCode) {
                Toast.makeText(activity, "分享失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onSuccess(ShareSuccessResponse shareSuccessResponse) {
                getShareDetail(shareSuccessResponse.getData().getId(), activity);
            }
        });
    }

    /**
     * Loads the stored share by id and passes its id, icon and content to PopUpUtil.shareWeChat
     * with a false flag. Errors are ignored, so if this request fails nothing opens.
     */
    public static void getShareDetail(String relationId, Activity activity) {
        AroundApi.getShareDetail(relationId).subscribe(new MySubscriber<ShareDetailResponse>() {
            @Override
            protected void error(int errorCode) {
            }

            @Override
            protected void onSuccess(ShareDetailResponse shareDetailResponse) {
                String des = shareDetailResponse.getData().getContent();
                PopUpUtil.shareWeChat(shareDetailResponse.getData().getId(), shareDetailResponse.getData().getIcon(), activity, des, false);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.ui_sign_result);
        ButterKnife.bind(this);
        // The title is built from the current time formatted by TimeUtils.millis2String, taking
        // characters 0–3, 5–6 and 8–9 as year, month and day. This relies on a year-month-day
        // layout with single-character separators.
        initTitle(TimeUtils.millis2String(System.currentTimeMillis()).substring(0, 4) + "年" + TimeUtils.millis2String(System.currentTimeMillis()).substring(5, 7) + "月" + TimeUtils.millis2String(System.currentTimeMillis()).substring(8, 10) + "日" + " 签到 ");
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initData(Bundle bundle) {
        // Both extras are written by UISign.postSign under these keys. A missing "result" would
        // make Gson return null, and the next line would then throw.
        String result = getIntent().getStringExtra("result");
        String photo = getIntent().getStringExtra("photo");
        signSuccessResponse = new Gson().fromJson(result, SignSuccessResponse.class);
        // isResult picks the message and its colour: true shows the success text in green, false
        // shows the retry text in red2.
        if (signSuccessResponse.getData().isResult()) {
            mTvResult.setText(SettingPre.getNickName() + " 真棒，完全正确");
            mTvResult.setTextColor(getResources().getColor(R.color.green));
        } else {
            mTvResult.setText(SettingPre.getNickName() + " 回答错误，继续努力");
            mTvResult.setTextColor(getResources().getColor(R.color.red2));
        }
        // The reward line is set before showUserTotalPoint runs, so its later append lands after
        // the gained points and experience. For example, "积分 + 5 经验 + 10" becomes that same text
        // followed by " 总经验 " and the total.
        mTvExp.setText("积分 + " + signSuccessResponse.getData().getReceivePoint() + " 经验 + " + signSuccessResponse.getData().getReceiveExp());
        showUserTotalPoint();

        // Each remote image gets a resize query with its own width: 50 for the category icon, 100
        // for the avatar and 600 for the question photo.
        Glide.with(this).load(signSuccessResponse.getData().getAnswer().getRelic().getRelicCategory().getIcon() + "?x-oss-process=image/resize,w_50,limit_0").into(ivRelicName);
        // Without a stored logo, the default avatar drawable is shown instead of requesting a URL
        // built from an empty value.
        if (!TextUtils.isEmpty(SettingPre.getUserLogo())) {
            Glide.with(this).load(SettingPre.getUserLogo() + "?x-oss-process=image/resize,w_100,limit_0").into(ivUserIcon);
        } else {
            ivUserIcon.setImageResource(R.drawable.my_default);
        }
        Glide.with(this).load(photo + "?x-oss-process=image/resize,w_600,limit_0").error(R.drawable.empty_logo).placeholder(R.drawable.empty_logo).into(mIvRelicPointPhoto);
        // The area-name view keeps its layout text when the answer's area name is empty.
        if (!TextUtils.isEmpty(signSuccessResponse.getData().getAnswer().getArea().getName())) {
            tvAreaName.setText(signSuccessResponse.getData().getAnswer().getArea().getName());
        }
        mTvRelicName.setText(signSuccessResponse.getData().getAnswer().getComplexName());
        // The top-left image acts as a back button, returning the same RESULT_OK result as tv_back
        // and onBackPressed.
        mImgActionLeft.setOnClickListener(v -> {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        });
    }

    /**
     * Fetches the user's profile and appends its total experience to the reward line. On error the
     * line keeps only the gained points and experience.
     */
    public void showUserTotalPoint() {
        UserApi.getUserInfo().subscribe(new MySubscriber<UserInfoResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess(UserInfoResponse userInfoResponse) {
                 mTvExp.setText(mTvExp.getText()+" 总经验 " + userInfoResponse.getData().getExp());
            }
        });
    }

    @OnClick({R.id.rl_relic, R.id.tv_back, R.id.tv_viewdetail, R.id.tv_share})
    public void onViewClicked(View view) {
        if (!UIUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.tv_share:
                    final String des = "我在华夏古迹图手机客户端进行了签到操作，你也试试";
                    // The share is recorded with type "sign", the answered relic point's id and
                    // the sign-in id, all read from the parsed response.
                    AddRelicFavouriteRequest relicFavouriteRequest = new AddRelicFavouriteRequest();
                    relicFavouriteRequest.setType("sign");
                    relicFavouriteRequest.setRelicPoint(signSuccessResponse.getData().getAnswer().getId());
                    relicFavouriteRequest.setRelationId(signSuccessResponse.getData().getSignInId());
                    addShare(relicFavouriteRequest, this, des);
                    break;
                case R.id.rl_relic:
                    // Opens UIRelicPointDetail for the answered relic point without closing this
                    // screen.
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    bundle.putString("relicPointId", signSuccessResponse.getData().getAnswer().getId());
                    startActivity(UISignResult.this, UIRelicPointDetail.class, bundle);
                    break;
                case R.id.tv_back:
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }

    @OnClick(R.id.rl_relic)
    public void onViewClicked() {

    }

    /**
     * Back sets the same RESULT_OK result as the back button, so UISign finishes too.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }
}
