/*
 * Changes the user's password. onViewClicked toggles how the new and confirm fields show their
 * text, and on submit it checks the trimmed fields in order: old password, new password,
 * confirmation, then that the two new entries match. updatePassword sends the old and new values
 * and, on success, shows the server's message, opens the login screen and closes this one.
 */
package com.obvotix.antique.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.resquest.user.UpdatePasswordRequest;
import com.obvotix.antique.http.impl.CommApi;
import com.obvotix.antique.ui.login.UILogin;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.StringUtils;
import com.obvotix.baseProject.util.UIUtils;

/**
 * @Title: UIUpdatePassword
 * @Description: 更改原始密码
 */
public class UIUpdatePassword extends MyBaseActivity {
    @BindView(R.id.edit_pwd)
    EditText mEditPwd;
    @BindView(R.id.edit_confirm)
    EditText mEditConfirm;
    @BindView(R.id.iv_hide_password)
    ImageView ivHidePassword;
    @BindView(R.id.iv_hide_sure)
    ImageView ivHideSure;
    @BindView(R.id.edit_old_password)
    EditText mEditOldPassword;
    /**
     * Both flags start false, so the first tap on an eye icon shows that field's text.
     */
    private boolean isHidePassword;
    private boolean isHideSure;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_update_password);
        ButterKnife.bind(this);
        initTitle("修改密码");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_hide_password, R.id.iv_hide_sure, R.id.tv_register})
    public void onViewClicked(View view) {
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_hide_password:
                // setHide acts on the current flag and the flag is flipped afterwards, so each tap
                // switches between shown and hidden.
                setHide(isHidePassword, ivHidePassword, mEditPwd);
                isHidePassword = !isHidePassword;
                break;
            case R.id.iv_hide_sure:
                setHide(isHideSure, ivHideSure, mEditConfirm);
                isHideSure = !isHideSure;
                break;
            case R.id.tv_register:
                String pwd = mEditPwd.getText().toString().trim();
                String pwsConfirm = mEditConfirm.getText().toString().trim();
                String oldPws = mEditOldPassword.getText().toString().trim();
                // Stops at the first failed check with a message for it; a mismatch is checked
                // only once both new fields are filled.
                if (TextUtils.isEmpty(oldPws)) {
                    showToast("原密码不能为空");
                    return;
                }
                if (StringUtils.isEmpty(pwd)) {
                    showToast("密码不能为空");
                    return;
                }
                if (StringUtils.isEmpty(pwsConfirm)) {
                    showToast("确认密码不能为空");
                    return;
                }
                if (!TextUtils.equals(pwd, pwsConfirm)) {
                    showToast("两次输入的密码不一致，请重新输入");
                    return;
                }
                updatePassword(pwd, oldPws);
                break;
            default:
        }
    }

    /**
     * The entered new password goes into newPassword, and the old one goes into the request's
     * password field.
     */
    public void updatePassword(String newPassword, String oldPws) {
        UpdatePasswordRequest updatePasswordRequest = new UpdatePasswordRequest();
        updatePasswordRequest.setNewPassword(newPassword);
        updatePasswordRequest.setPassword(oldPws);
        CommApi.updatePassword(updatePasswordRequest).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void onSuccess(SuccessResponse response) {
                // The toast text is the response's error message field even though the call
                // succeeded.
                showToast(response.getErrorMsg());
                Intent intent = new Intent();
                intent.setClass(UIUpdatePassword.this, UILogin.class);
                startActivity(intent);
                finish();
            }

            @Override
            protected void error(int code) {

            }
        });
    }

    /**
     * When isHide is true the field is masked and the gray eye icon is shown; otherwise the text
     * is shown plainly with the blue icon.
     */
    public void setHide(boolean isHide, ImageView imageView, EditText editText) {
        if (isHide) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.icon_7_see_gray);
        } else {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.icon_7_see_blue);
        }
        // Moves the cursor to the end of the text after the transformation changes.
        editText.setSelection(editText.length());
    }
}
