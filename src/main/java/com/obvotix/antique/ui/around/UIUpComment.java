/*
 * Lets the user write a comment on a relic point and posts it through AroundApi.addComment. The
 * point comes from the launching Intent, which locks the picker row, or from UIChooseRelicPoint,
 * whose result sets relicPointId and the shown name. onViewClicked requires both text and point
 * before it calls addComment. A successful post returns RESULT_OK and closes the screen.
 */
package com.obvotix.antique.ui.around;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.resquest.around.CommentRequest;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.ui.home.UIChooseRelicPoint;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.UIUtils;

public class UIUpComment extends MyBaseActivity {
    @BindView(R.id.tv_relic_point)
    TextView mTvRelicPoint;
    @BindView(R.id.iv_relic_point)
    ImageView mIvRelicPoint;
    @BindView(R.id.ll_relic_point)
    LinearLayout mLlRelicPoint;
    @BindView(R.id.edit_comment)
    EditText mEditComment;
    @BindView(R.id.tv_up_comment)
    TextView tvUpComment;
    /**
     * Request code for the relic point picker; onActivityResult reads only results that carry it.
     */
    private int REQUEST_CHOOSE_RELIC_POINT = 0x163;
    /**
     * relicPointId is what the request sends; relicPointName is used for display and to decide
     * whether the picker stays open.
     */
    private String relicPointId, relicPointName;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_up_comment);
        ButterKnife.bind(this);
        initTitle("评论一下");

    }

    @Override
    protected void initData(Bundle bundle) {
        relicPointId = getIntent().getStringExtra("relicPointId");
        relicPointName = getIntent().getStringExtra("relicPointName");
        // Overwritten by the branch below, so the text ends up as the name or empty, never "null".
        mTvRelicPoint.setText(relicPointName+"");
        // A non-empty name locks the point: the row is disabled, so its clicks no longer reach
        // onViewClicked, and the icon is hidden. The id is not checked, so a name with no id still
        // locks the row, and submit then stops at the point check.
        if (!TextUtils.isEmpty(relicPointName)) {
            mTvRelicPoint.setText(relicPointName);
            mLlRelicPoint.setEnabled(false);
            mIvRelicPoint.setVisibility(View.GONE);
        } else {
            mTvRelicPoint.setText("");
        }
    }

    private void addComment() {
        CommentRequest commentRequest = new CommentRequest();
        commentRequest.setRelicPointId(relicPointId);
        // Comments are always sent as visible.
        commentRequest.setVisible(true);
        commentRequest.setContent(mEditComment.getText().toString().trim());
        AroundApi.addComment(commentRequest).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {
                showToast("评论失败!");
                // Both outcomes call UIUtils.setBtnAble on the submit button.
                UIUtils.setBtnAble(tvUpComment);
            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                UIUtils.setBtnAble(tvUpComment);
                showToast("评论成功！");
                Intent intent = new Intent();
                // The Intent is empty; the caller gets only RESULT_OK and no data.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_up_comment, R.id.ll_relic_point})
    public void onViewClicked(View view) {
        if (UIUtils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.tv_up_comment:
                // Text is checked before the point, so when both are missing only the text toast
                // shows.
                if (TextUtils.isEmpty(mEditComment.getText().toString().trim())) {
                    showToast("请输入评论内容!");
                    return;
                }
                if (TextUtils.isEmpty(relicPointId)) {
                    showToast("请选择文物点!");
                    return;
                }
                addComment();

                break;
            case R.id.ll_relic_point:
                // Opens the picker; its result is read in onActivityResult under
                // REQUEST_CHOOSE_RELIC_POINT.
                startActivityForResult(UIUpComment.this, UIChooseRelicPoint.class, REQUEST_CHOOSE_RELIC_POINT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no data Intent leaves the current point unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CHOOSE_RELIC_POINT) {
            // The result code is not checked, so any returned extras replace the selection, and a
            // missing "id" sets relicPointId to null.
            if (data.getExtras() != null) {
                mTvRelicPoint.setText(data.getStringExtra("name"));
                relicPointId = data.getStringExtra("id");
            }
        }
    }
}
