/*
 * Shows a quiz: it loads a question image and a list of answer options, lets the user tap one
 * option, submits that option's id, and on success opens UISignResult with the server's reply.
 * getSign fills mdatas, which is the list SignAdapter displays, and also sets the photo field.
 * onItemClick stores answerId and triggers postSign, which passes the JSON-serialised response and
 * photo to the result screen. When that screen returns with a non-null Intent under REQUEST_SIGN,
 * this activity finishes as well. The change button reloads the question through getSign, and the
 * give-up button closes the screen.
 */
package com.obvotix.antique.ui.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.home.SignAdapter;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.home.SignResponse;
import com.obvotix.antique.entity.response.home.SignSuccessResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.entity.resquest.home.SignRequest;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own item-click listener for the options list, so a tap on an option goes straight to
 * onItemClick.
 */
public class UISign extends MyBaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_photo_detail_url)
    ImageView mIvPhotoDetailUrl;
    @BindView(R.id.tv_giveup)
    TextView mTvGiveup;
    @BindView(R.id.rv_sign)
    RecyclerView mRvSign;
    @BindView(R.id.txt_action_right)
    TextView mTxtActionRight;
    private SignAdapter adapter;
    /**
     * Backing list handed to SignAdapter. getSign clears and refills this same instance, so the
     * adapter sees new options without being recreated.
     */
    private List<SignResponse.DataBean.OptionListBean> mdatas;
    /**
     * Request code for UISignResult. onActivityResult compares against it to decide whether to
     * close this screen.
     */
    private int REQUEST_SIGN = 234;
    private PageInfo pageInfo;
    /**
     * Id of the tapped option, set in onItemClick and read by postSign. It stays null until the
     * first tap.
     */
    private String answerId;
    /**
     * Question image URL kept from the last getSign, so postSign can forward it to the result
     * screen without loading it again.
     */
    private String photo;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_sign);
        ButterKnife.bind(this);
        initTitle("签到");
    }

    @Override
    protected void initData(Bundle bundle) {
        mdatas = new ArrayList<>();
        adapter = new SignAdapter(mdatas);
        // Options run left to right and wrap onto new lines, so option items of different widths
        // pack like words in a paragraph.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(this);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        mRvSign.setLayoutManager(manager);
        mRvSign.setAdapter(adapter);
        mRvSign.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(this);
        // The first question loads only after the adapter is attached, because onSuccess notifies
        // that adapter.
        getSign();
        mTxtActionRight.setOnClickListener((View v) -> {
        });
    }

    /**
     * Fetches or refetches the question and its options, reusing the same PageInfo across calls.
     * The loading dialog opened in onStart closes on a request error, or when the image finishes
     * or fails to load, not when the option list arrives.
     */
    public void getSign() {
        if (null == pageInfo) {
            pageInfo = new PageInfo();
        }
        // -1 requests all options at once
        pageInfo.setPageSize(-1);
        HomeApi.getSignList(pageInfo).subscribe(new MySubscriber<SignResponse>() {

            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(UISign.this, "加载中");
            }

            @Override
            protected void error(int errorCode) {
                // On a failed request the dialog closes and the code is shown, while the previous
                // options stay on screen untouched.
                dissMissLoadingDialog();
                showToast("获取签到信息错误:" + errorCode);
            }

            @Override
            protected void onSuccess(SignResponse signResponse) {
                // Clearing and refilling the adapter's own list, then calling
                // notifyDataSetChanged, replaces the shown options in place; assigning a new list
                // object would not reach the adapter.
                mdatas.clear();
                mdatas.addAll(signResponse.getData().getOptionList());
                adapter.notifyDataSetChanged();
                // The question field holds the image URL. The raw value is kept for the result
                // screen, while the display copy gets a resize query with width 1080.
                photo = signResponse.getData().getQuestion();
                String imageUrl = signResponse.getData().getQuestion() + "?x-oss-process=image/resize,w_1080,limit_0";
                // A custom target lets the dialog be dismissed exactly when the drawable is ready
                // or the load fails.
                SimpleTarget target = new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        mIvPhotoDetailUrl.setImageDrawable(resource);
                        dissMissLoadingDialog();
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failed image load still closes the dialog, leaving the new options
                        // shown without a picture.
                        super.onLoadFailed(e, errorDrawable);
                        dissMissLoadingDialog();
                    }
                };
                Glide.with(UISign.this).load(imageUrl)
                        .into(target);
            }
        });
    }

    /**
     * Submits the current answerId. On error the submit dialog closes; on success the result
     * screen is opened.
     */
    private void postSign() {
        SignRequest signRequest = new SignRequest();
        signRequest.setAnswerId(answerId);
        HomeApi.postSign(signRequest).subscribe(new MySubscriber<SignSuccessResponse>() {

            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(UISign.this, "提交中");
            }

            @Override
            protected void error(int errorCode) {
                dissMissLoadingDialog();
                // A refusal (code 2) already showed the server's own message.
                if (errorCode != 2) {
                    showToast("提交签到错误:" + errorCode);
                }
            }

            @Override
            protected void onSuccess(SignSuccessResponse response) {
                // The response travels as a JSON string under "result" and is parsed back with
                // Gson by UISignResult, so these key names must match that screen's getStringExtra
                // calls.
                Bundle bundle = new Bundle();
                bundle.putString("result", new Gson().toJson(response));
                bundle.putString("photo", photo);
                // Started for a result so that coming back from the result screen can close this
                // one too.
                startActivityForResult(UISign.this, UISignResult.class, REQUEST_SIGN, bundle);
            }
        });
    }

    /**
     * Selects only the tapped option by walking every item: tapping position 2 of 4 sets item 2 to
     * true and items 0, 1 and 3 to false, then the whole list redraws. The tapped option's id
     * becomes answerId. An empty id shows a prompt instead of submitting; any other id is sent
     * immediately.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (int i = 0; i < this.adapter.getData().size(); i++) {
            if (i == position) {
                this.adapter.getItem(position).setSelect(true);
            } else {
                this.adapter.getItem(i).setSelect(false);
            }
        }
        answerId = this.adapter.getData().get(position).getId();
        this.adapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(answerId)) {
            showToast("请选择一个答案提交！");
        } else {
            postSign();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Clicks for which UIUtils.isFastDoubleClick returns true are ignored, so a quick repeat tap
     * on change does not start a second getSign.
     */
    @OnClick({R.id.tv_giveup, R.id.tv_change})
    public void onViewClicked(View view) {
        if (!UIUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.tv_giveup:
                    finish();
                    break;
                case R.id.tv_change:
                    getSign();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every exit in UISignResult that sets a result supplies an Intent, so a null here means
        // that screen closed some other way, and this one stays open.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_SIGN) {
            finish();
        }
    }
}
