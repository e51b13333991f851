/*
 * Lets a user request a password-reset captcha for a username and then submit a new password
 * together with that captcha. The click handler checks the inputs and starts each request. Tapping
 * the code button disables it before getCode runs. A successful code request starts a 60-second
 * countdown that keeps the button disabled, and a failed one re-enables it. Submitting checks
 * every field and calls getReset, then cancels the countdown and restores the button. A successful
 * reset opens UILogin, and onDestroy cancels any running countdown.
 */
package com.obvotix.antique.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.resquest.common.CodeRequest;
import com.obvotix.antique.entity.resquest.common.ResetPasswordRequest;
import com.obvotix.antique.http.impl.CommApi;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.StringUtils;
import com.obvotix.baseProject.util.UIUtils;

public class UIForgetPassword extends MyBaseActivity {

    @BindView(R.id.edit_username)
    EditText mEditUsername;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.iv_hide_password)
    ImageView ivHidePassword;
    @BindView(R.id.edit_confirm)
    EditText mEditConfirm;
    @BindView(R.id.iv_hide_sure)
    ImageView ivHideSure;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.btn_getCode)
    TextView btnGetCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    /**
     * Both flags start false and flip right after each setHide call. setHide therefore receives
     * the state from before the click: the first click shows the text and sets the flag to true.
     */
    private boolean isHidePassword;
    private boolean isHideSure;

    /**
     * Null until the first successful code request. Each later success replaces it with a new
     * timer.
     */
    private CountDownTimer timer;


    @Override
    protected void initView() {
        setContentView(R.layout.ui_forger_password);
        // Binding must follow setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        initTitle("忘记密码");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Sends the trimmed username with the fixed captcha type. On error it re-enables the button
     * that the click handler disabled. On success it shows the server's message and starts the
     * countdown.
     */
    public void getCode() {
        CodeRequest codeRequest = new CodeRequest();
        codeRequest.setUsername(mEditUsername.getText().toString().trim());
        codeRequest.setCaptchaType("RESET_PASSWORD");
        CommApi.getCode(codeRequest).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int code) {
                btnGetCode.setEnabled(true);
            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                showToast(response.getErrorMsg());
                // 60 seconds becomes a CountDownTimer of 60000 ms that ticks every 1000 ms.
                startCountDownTime(60);
            }
        });
    }

    @OnClick({R.id.btn_getCode, R.id.iv_hide_password, R.id.iv_hide_sure, R.id.tv_register})
    public void onViewClicked(View view) {
        // Taps that come too soon after the previous one are ignored for every button.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_getCode:
                if (StringUtils.isEmpty(mEditUsername.getText().toString().trim())) {
                    showToast(getResources().getString(R.string.phone_number) + "不能为空");
                    return;
                }
                // Disabled before the request so a second tap cannot send a duplicate while the
                // first is in flight.
                btnGetCode.setEnabled(false);
                getCode();
                break;
            case R.id.iv_hide_password:
                setHide(isHidePassword, ivHidePassword, editPwd);
                // Flipped only after setHide has used the old value, so the icon and the masking
                // change together.
                isHidePassword = !isHidePassword;
                break;
            case R.id.iv_hide_sure:
                setHide(isHideSure, ivHideSure, mEditConfirm);
                isHideSure = !isHideSure;
                break;
            case R.id.tv_register:

                String userName = mEditUsername.getText().toString().trim();
                String pwd = editPwd.getText().toString().trim();
                String pwsConfirm = mEditConfirm.getText().toString().trim();
                String code = editCode.getText().toString().trim();
                // Checks run in a fixed order: username, password, confirmation, match, then code.
                // The first failure shows a toast and returns, and nothing is sent.
                if (StringUtils.isEmpty(userName)) {
                    showToast(getResources().getString(R.string.phone_number) + "不能为空");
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

                // Compares the trimmed texts, so "abc " and "abc" count as equal.
                if (!TextUtils.equals(pwd, pwsConfirm)) {
                    showToast("两次输入的密码不一致，请重新输入");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showToast("验证码不能为空");
                    return;
                }

                getReset(userName, pwd, code);
                // cancel alone does not call onFinish, so it is called directly to restore the
                // button text, background and enabled state. This runs as soon as the reset
                // request is issued, not when it completes.
                if (timer != null) {
                    timer.cancel();
                    timer.onFinish();
                }
                break;
        }
    }

    /**
     * The error handler is empty, so a failed reset leaves the form as it is.
     */
    public void getReset(String username, String password, String code) {
        ResetPasswordRequest resetPasswordRequest = new ResetPasswordRequest();
        resetPasswordRequest.setUsername(username);
        resetPasswordRequest.setNewPassword(password);
        resetPasswordRequest.setCaptcha(code);
        CommApi.resetPassword(resetPasswordRequest).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int code) {

            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                showToast(response.getErrorMsg());
                // Opens the login screen without finishing this activity.
                Intent intent = new Intent();
                intent.setClass(UIForgetPassword.this, UILogin.class);
                startActivity(intent);
            }
        });
    }

    /**
     * When isHide is true the field is masked and the icon turns gray. When false the text shows
     * in plain form and the icon turns blue.
     */
    public void setHide(boolean isHide, ImageView imageView, EditText editText) {
        if (isHide) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.icon_7_see_gray);
        } else {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.icon_7_see_blue);
        }
        // Puts the cursor back at the end of the text after the transformation is changed.
        editText.setSelection(editText.length());

    }

    /**
     * 倒计时
     *
     * @param i 倒计时秒数
     */
    private void startCountDownTime(long i) {
        btnGetCode.setBackgroundResource(R.drawable.shape_radius_gray_bg);
        btnGetCode.setTextColor(getResources().getColor(R.color.white));
        // Total time is i * 1000 ms with one tick per second.
        timer = new CountDownTimer(i * 1000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division truncates, so 42800 ms remaining displays as 42.
                btnGetCode.setText("倒计时：" + l / 1000 + "秒");
                // Disabled again on every tick so the button cannot be used while the countdown
                // runs.
                btnGetCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Also called directly from the submit branch to end the countdown early.
                btnGetCode.setEnabled(true);
                btnGetCode.setText("获取验证码");
                btnGetCode.setBackgroundResource(R.drawable.shape_main_bg);
            }
        };
        timer.start();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they do not update views after the activity is gone.
        if (timer != null){
            timer.cancel();
        }
    }
}
