/*
 * Collects feedback text and photos for one relic point and submits them. initData reads "type"
 * and "typeName" from the Intent and hands the photo list and RecyclerView to upPhoto. Submitting
 * takes two steps over EventBus: the upload tap posts EventSave, and when an EventSaveUrl arrives,
 * onEventSaveUrl copies upPhotoData() into fileInfoList and calls addFeedback. On success a dialog
 * finishes with RESULT_OK, which UIFeedBack passes on. Registration happens in initView and is
 * undone in onDestroy.
 */
package com.obvotix.antique.ui.around;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.antique.R;
import com.obvotix.antique.busEvent.EventSave;
import com.obvotix.antique.busEvent.EventSaveUrl;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.common.UpLoadResponse;
import com.obvotix.antique.entity.resquest.around.FeedbackRequest;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.util.photo.UpPhotoActivity;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.MessageSingleDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UIFeedBackDetail extends UpPhotoActivity {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.view_top)
    View viewTop;
    /**
     * Photo list given to upPhoto; the uploaded entries are read back through upPhotoData() when
     * EventSaveUrl arrives.
     */
    private List<UpLoadResponse.DataBean> photos;
    /**
     * Server value of the feedback type from the "type" extra, sent unchanged as the request type.
     */
    private String type;
    /**
     * Cleared and rebuilt on each EventSaveUrl, so a second save does not send the first save's
     * photos twice.
     */
    private List<FeedbackRequest.PhotoUrlListBean> fileInfoList;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_uifeed_back_detail);
        ButterKnife.bind(this);
        initTitle("反馈问题");
        // Without this registration onEventSaveUrl never runs and the upload tap submits nothing.
        EventBus.getDefault().register(this);
        editComment.setSelection(editComment.length());
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void initData(Bundle bundle) {

        photos = new ArrayList<>();
        fileInfoList = new ArrayList<>();
        tvType.setText(getIntent().getStringExtra("typeName")+"");
        type = getIntent().getStringExtra("type");
        upPhoto(photos, rvPhoto, viewTop,false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_relic_point, R.id.tv_upload})
    public void onViewClicked(View view) {
        // Taps that UIUtils.isFastDoubleClick flags are ignored, so a double tap posts EventSave
        // only once.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {

            case R.id.ll_relic_point:
                break;
            case R.id.tv_upload:
                // Text that is empty after trimming, such as only spaces, shows a toast and posts
                // nothing.
                if (TextUtils.isEmpty(editComment.getText().toString().trim())) {
                    showToast("请输入反馈内容");
                    return;
                }
                // addFeedback is not called here; the request waits for the EventSaveUrl that
                // follows, when upPhotoData() is read.
                EventBus.getDefault().post(new EventSave());
                break;
        }
    }

    /**
     * Runs on the main thread because it reads editComment and the success path shows a dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSaveUrl(EventSaveUrl event) {
        fileInfoList.clear();

        for (UpLoadResponse.DataBean photoUrl : upPhotoData()) {
            // Entries whose type is "add" are left out; each kept entry becomes a request photo
            // with its size turned into a String.
            if (!TextUtils.equals(photoUrl.getType(), "add"))
                fileInfoList.add(new FeedbackRequest.PhotoUrlListBean(photoUrl.getUrl(), photoUrl.getOriginalFileName(), photoUrl.getFileName(), photoUrl.getSize() + "", photoUrl.getMd5()));
        }

        // Each EventSaveUrl sends exactly one feedback request.
        addFeedback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public void addFeedback() {

        FeedbackRequest feedbackRequest = new FeedbackRequest();

        feedbackRequest.setDescription(editComment.getText().toString().trim());

        // The item list is always empty; the request carries only description, type, photos and
        // relation id.
        List<FeedbackRequest.ItemBean> itemBeanList = new ArrayList<>();
        feedbackRequest.setType(type);
        feedbackRequest.setPhotoUrlList(fileInfoList);
        feedbackRequest.setItem(itemBeanList);
        feedbackRequest.setDescription(editComment.getText().toString().trim());
        // The relation id is read again from the Intent, so it is null if the launcher passed no
        // "relicPointId".
        feedbackRequest.setRelationId(getIntent().getStringExtra("relicPointId"));

        // The error callback does nothing, so a failed request leaves the screen open with no
        // message and upload can be tapped again.
        AroundApi.addFeedback(feedbackRequest).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                showDialogBack();
            }
        });
    }

    /**
     * Both dialog buttons set RESULT_OK and finish, so any way of closing the dialog after success
     * counts as done for the caller.
     */
    public void showDialogBack() {
        MessageSingleDialog messageDialog = new MessageSingleDialog(this);
        messageDialog.getDialog("反馈提醒", "反馈成功");
        messageDialog.seteditDialogListener(new MessageSingleDialog.MessageDialogListener() {
            @Override
            public void sure() {
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void cancel() {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

    }

}
