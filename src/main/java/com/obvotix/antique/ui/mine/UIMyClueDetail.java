/*
 * Loads one clue by the "clueId" intent extra and fills the detail screen: review status icon and
 * text, relic point, title, category, creation time, coordinates, description, reviewer, review
 * result and time, and a photo grid. The status string from the reply is kept in a field. That
 * field decides whether the delete button stays enabled and whether confirming the delete dialog
 * calls the delete request. Tapping a photo opens UIMyClueDetailPhoto with the whole photo list. A
 * successful delete sets RESULT_OK and closes the screen, so the screen that opened it can react.
 */
package com.obvotix.antique.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.mine.MyClueDetailPhotoAdapter;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.user.MyClueDerailResponse;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.util.TextNAUtil;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.TimeUtils;
import com.obvotix.baseProject.widget.MessageDialog;

import java.util.ArrayList;

/**
 * 线索详情
 */
public class UIMyClueDetail extends MyBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.iv_status)/*审核状态图片*/
    ImageView mIvStatus;

    @BindView(R.id.txt_action_right)
    TextView mTxtActionRight;

    @BindView(R.id.tv_result)/*审核结果*/
            TextView mTvResult;

    @BindView(R.id.tv_type)/*文物点名称*/
            TextView mTvType;

    @BindView(R.id.tv_title)/*线索标题*/
            TextView mTvTitle;

    @BindView(R.id.tv_name)/*线索类型*/
            TextView mTvName;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;

    @BindView(R.id.tv_create_data)/*创建时间*/
            TextView mTvCreateData;

    @BindView(R.id.tv_local)/*提交定位坐标*/
            TextView mTvLocal;

    @BindView(R.id.tv_desc)/*文字说明*/
            TextView mTvDesc;

    @BindView(R.id.tv_process_name)/*审核人*/
            TextView mTvProcessName;
    @BindView(R.id.tv_process_result)/*审核消息结果*/
            TextView mTvProcessResult;
    @BindView(R.id.tv_process_date)/*审核时间*/
            TextView mTvProcessDate;

    @BindView(R.id.rv_photo)/*图片*/
            RecyclerView mRvPhoto;

    @BindView(R.id.tv_photo)/*无图片*/
            TextView mTvPhoto;

    @BindView(R.id.view_divide)/*分割线*/
            View mViewDivide;



    /**
     * Shows photoList in a three-column grid; it is set up in initData before the detail request
     * is sent.
     */
    private MyClueDetailPhotoAdapter photoAdapter;
    private ArrayList<String> photoList;
    private ArrayList<String> photoDesc;
    private String clueId;//详情ID
    private String status;//状态

    public UIMyClueDetail() {
    }

    @Override
    protected void initView() {
        setContentView(R.layout.ui_my_clue_detail);
        ButterKnife.bind(this);
        initTitle("线索详情");
    }

    /**
     * The lists are created before the adapter is built from photoList, so the adapter exists
     * before any reply can arrive. The detail request is sent last, once the grid and its click
     * listener are ready.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        photoList = new ArrayList<>();
        photoDesc = new ArrayList<>();
        clueId = getIntent().getStringExtra("clueId");
        photoAdapter = new MyClueDetailPhotoAdapter(photoList);
        mRvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        mRvPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(this);
        getDetail(clueId);
    }

    public void getDetail(String collectId) {
        UserApi.getClueDetail(collectId)
                .subscribe(new MySubscriber<MyClueDerailResponse>() {
                    @Override
                    protected void onSuccess(MyClueDerailResponse data) {
                        if (data.getData() != null) {
                            // Kept for showDialogDelete. It stays null until a reply with data
                            // arrives.
                            status = data.getData().getStatus();

                            // Only three status strings are handled. Any other value leaves the
                            // status icon and result text as the layout set them, and leaves
                            // delete enabled.
                            switch (data.getData().getStatus()) {
                                case "unaudited":
                                    mIvStatus.setImageResource(R.drawable.weichuli);
                                    mTvResult.setText("未处理");
                                    break;
                                case "agree":
                                    mIvStatus.setImageResource(R.drawable.tongyi);
                                    mTvResult.setText("同意");
                                    // For reviewed clues, agreed or refused, the delete button is
                                    // greyed and disabled, so only unaudited clues can reach the
                                    // dialog through it.
                                    mTvDelete.setTextColor(getResources().getColor(R.color.white));
                                    mTvDelete.setBackgroundResource(R.drawable.shape_radius_gray_bg);
                                    mTvDelete.setEnabled(false);
                                    break;
                                case "disagree":
                                    mIvStatus.setImageResource(R.drawable.jujue);
                                    mTvResult.setText("拒绝");
                                    mTvDelete.setTextColor(getResources().getColor(R.color.white));
                                    mTvDelete.setBackgroundResource(R.drawable.shape_radius_gray_bg);
                                    mTvDelete.setEnabled(false);
                                    break;
                            }

                            // A clue with no relic point shows "暂无" instead of a name, and an
                            // empty title is handled the same way below.
                            if (data.getData().getRelicPoint() != null){
                                mTvType.setText(data.getData().getRelicPoint().getName());
                            }else{
                                mTvType.setText("暂无");
                            }

                            if (!TextUtils.isEmpty(data.getData().getTitle())) {
                                mTvTitle.setText(data.getData().getTitle());
                            } else {
                                mTvTitle.setText("暂无");
                            }

                            // The category is read without a null check, unlike the relic point
                            // and the reviewer above and below.
                            mTvName.setText(data.getData().getClueCategory().getName());
                            mTvCreateData.setText(TimeUtils.millis2Stringnosecond(data.getData().getCreateDate()));
                            // Shows latitude then longitude, joined by " / ", for example "30.5 /
                            // 114.3".
                            mTvLocal.setText(data.getData().getLatitude() + " / " + data.getData().getLongitude());
                            mTvDesc.setText(TextNAUtil.setNA(data.getData().getDescription()));

                            if (data.getData().getProcessUser() != null) {
                                mTvProcessName.setText(TextNAUtil.setNA(data.getData().getProcessUser().getNickname()));
                            } else {
                                mTvProcessName.setText("N/A");
                            }

                            mTvProcessResult.setText(TextNAUtil.setNA(data.getData().getProcessResult()));

                            // A process date of 0 is taken as "not yet reviewed" and shown as
                            // "N/A". Any other value is formatted as milliseconds with seconds,
                            // while the creation date above is formatted without seconds.
                            if (data.getData().getProcessDate() != 0) {
                                mTvProcessDate.setText(TimeUtils.millis2String(Long.valueOf(data.getData().getProcessDate())));
                            } else {
                                mTvProcessDate.setText("N/A");
                            }


                            // The list is cleared and refilled in place before the adapter is
                            // notified, so a repeated load replaces the earlier photos instead of
                            // adding to them.
                            photoList.clear();
                            if (data.getData().getPhotoUrlList().size() > 0) {
                                photoList.addAll(data.getData().getPhotoUrlList());
                            }
                            // With no photos, the placeholder text is set to "N/A" and made
                            // visible.
                            if (photoList.size() == 0) {
                                mTvPhoto.setText("N/A");
                                mTvPhoto.setVisibility(View.VISIBLE);
                            }
                            photoAdapter.notifyDataSetChanged();


                        }

                    }

                    @Override
                    protected void error(int code) {

                    }
                });

    }

    /**
     * On success, shows the server's message, returns RESULT_OK with an empty intent and finishes.
     * On failure nothing happens and the screen stays open.
     */
    public void deleteClue(String collectId) {
        UserApi.deteleClueDetail(collectId)
                .subscribe(new MySubscriber<SuccessResponse>() {
                    @Override
                    protected void onSuccess(SuccessResponse data) {
                        showToast(data.getErrorMsg());
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    protected void error(int code) {

                    }
                });
    }


    /**
     * Passes the full photo list and the tapped index, so the viewer can open at that photo and
     * page through the rest.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.setClass(this, UIMyClueDetailPhoto.class);
        intent.putStringArrayListExtra("list", photoList);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * Binds the annotated views and the tv_delete click handler to this activity after the base
     * class's onCreate has run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.tv_delete})
    public void onViewClicked() {
        showDialogDelete();
    }

    /**
     * Only the status "unaudited" allows deletion. Any other status, including null before the
     * detail has loaded, shows the message that agreed and refused clues cannot be deleted.
     */
    public void showDialogDelete() {
        MessageDialog messageDialog = new MessageDialog(this);
        if (TextUtils.equals(status, "unaudited")) {
            messageDialog.getDialog("删除提醒", "是否需要删除？");
        } else {
            messageDialog.getDialog("删除提醒", "同意和拒绝的线索无法删除？");
        }
        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {

            @Override
            public void sure() {
                // The status is checked again when the user confirms, so confirming the "cannot
                // delete" message only closes the dialog. On the deletable path the dialog is not
                // dismissed here; a successful delete finishes the activity.
                if (TextUtils.equals(status, "unaudited")) {
                    deleteClue(clueId);
                } else {
                    messageDialog.dismiss();
                }
            }

            @Override
            public void cancel() {
                messageDialog.dismiss();
            }
        });

    }
}
