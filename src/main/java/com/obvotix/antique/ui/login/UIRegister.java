/*
 * Registration screen that checks the phone number and the two password entries, can collect an
 * SMS code, and sends the account to the server. At start it asks the account settings endpoint
 * whether SMS validation is on, and it shows the code row only in that case. Asking for a code
 * disables the button and, on success, starts a 60-second countdown. The timer is kept in a field
 * so that a successful registration or onDestroy can cancel it. A successful registration passes
 * the entered phone number and password to UIEditInformation and closes this screen.
 */
package com.obvotix.antique.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.obvotix.antique.entity.response.common.VersionResponse;
import com.obvotix.antique.entity.response.user.RegisterResponse;
import com.obvotix.antique.entity.resquest.common.CodeRequest;
import com.obvotix.antique.entity.resquest.user.RegisterRequest;
import com.obvotix.antique.http.impl.CommApi;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.StringUtils;
import com.obvotix.baseProject.util.UIUtils;

/**
 * 注册
 */
public class UIRegister extends MyBaseActivity {

    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.iv_hide_password)
    ImageView ivHidePassword;
    @BindView(R.id.edit_confirm)
    EditText mEditConfirm;
    @BindView(R.id.iv_hide_sure)
    ImageView ivHideSure;
    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_introduction)
    EditText mEditIntroduction;
    /**
     * Flags passed to setHide and then flipped: while false, the next tap on the icon shows the
     * password as plain text; while true, the next tap masks it again.
     */
    private boolean isHidePassword;
    private boolean isHideSure;
    /**
     * Countdown started after a code is sent; it is null until then, and it is cancelled on
     * successful registration or in onDestroy.
     */
    private CountDownTimer timer;
    @BindView(R.id.btn_getCode)
    TextView btnGetCode;
    @BindView(R.id.edit_code)
    EditText editCode;
    /**
     * The code input row and its divider are shown only when the account settings report SMS
     * validation as enabled.
     */
    @BindView(R.id.ll_code)
    LinearLayout mLlCode;
    @BindView(R.id.view_code)
    View mViewCode;

    /**
     * 手机号正则表达式
     *
     * @param mobiles
     * @return boolean
     */
    public static boolean isMobileNumber(String mobiles) {
        // Matches exactly eleven digits with a leading 1: a 1 followed by ten digits passes, while
        // ten digits, or any number starting with 2, fails. The isEmpty check covers both null and
        // empty input before matches runs.
        String telRegex = "^(1)\\d{10}$";
        return !TextUtils.isEmpty(mobiles) && mobiles.matches(telRegex);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.ui_register);
        // Binding must follow setContentView so the annotated ids can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        initTitle("用户注册");
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData(Bundle savedInstanceState) {
        tvRegister.setBackgroundResource(R.drawable.shape_main_bg);
        mEditName.setHint(getResources().getString(R.string.phone_number) + "(必填)");
        // The code row stays hidden unless this request reports the setting as enabled.
        getAccountSetting();
    }

    public void getAccountSetting() {
        CommApi.getAccountSetting().subscribe(new MySubscriber<VersionResponse>() {
            @Override
            protected void error(int errorCode) {
                showToast("获取配置信息失败");
            }

            @Override
            protected void onSuccess(VersionResponse response) {
                // Only an entry named accountPhoneNumberSmsValid whose value is exactly "true"
                // reveals the code input. Any other value, a missing entry or a failed request
                // leaves the input hidden.
                for (VersionResponse.DataBean dataBean : response.getData()) {
                    if (TextUtils.equals(dataBean.getField(), "accountPhoneNumberSmsValid")) {
                        if (TextUtils.equals(dataBean.getValue(), "true")) {
                            mLlCode.setVisibility(View.VISIBLE);
                            mViewCode.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        });
    }

    public void getCode() {
        CodeRequest request = new CodeRequest();
        // The phone field also serves as the username, so the same trimmed text is sent as the
        // username and as the number the code goes to.
        request.setUsername(mEditName.getText().toString().trim());
        request.setCaptchaType("REGISTER");
        request.setTargetNumber(mEditName.getText().toString().trim());
        CommApi.getCode(request).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(UIRegister.this, "发送中");
            }

            @Override
            protected void error(int errorCode) {
                // Re-enables the button that onViewClicked disabled, so the user can try again.
                btnGetCode.setEnabled(true);
                dissMissLoadingDialog();
            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                showToast(response.getErrorMsg());
                // When the server reports the number as already registered, no countdown starts
                // and the button can be used again right away.
                if (TextUtils.equals(response.getErrorMsg(), "手机号已被注册")) {
                    dissMissLoadingDialog();
                    btnGetCode.setEnabled(true);
                    return;
                }
                dissMissLoadingDialog();
                btnGetCode.setEnabled(true);
                // The button is enabled just above, but each countdown tick disables it again
                // until onFinish.
                startCountDownTime(60);
            }
        });
    }

    @OnClick({R.id.iv_hide_password, R.id.iv_hide_sure, R.id.tv_register, R.id.tv_service, R.id.tv_privacy, R.id.btn_getCode})
    public void onViewClicked(View view) {
        // Taps that UIUtils.isFastDoubleClick counts as too close together are ignored entirely.
        if (!UIUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.iv_hide_password: //隐藏密码
                    // setHide reads the flag's current value, so the flip has to come after the
                    // call.
                    setHide(isHidePassword, ivHidePassword, editPwd);
                    isHidePassword = !isHidePassword;
                    break;
                case R.id.iv_hide_sure: //确认密码
                    setHide(isHideSure, ivHideSure, mEditConfirm);
                    isHideSure = !isHideSure;
                    break;
                case R.id.tv_register:
                    // phone and name are both read from the same phone field, so they always hold
                    // the same text. The checks run in order, and the first one that fails shows a
                    // toast and stops.
                    String phone = mEditName.getText().toString().trim();
                    String pwd = editPwd.getText().toString().trim();
                    String pwsConfirm = mEditConfirm.getText().toString().trim();
                    String name = mEditName.getText().toString().trim();
                    // The code is not trimmed, and doUserRegist leaves an empty code out of the
                    // request.
                    String code = editCode.getText().toString();
                    if (StringUtils.isEmpty(name)) {
                        showToast(getResources().getString(R.string.phone_number) + "不能为空");
                        return;
                    }
                    if (!isMobileNumber(name)) {
                        showToast(getResources().getString(R.string.phone_number) + "不合法");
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
                    // Both passwords are trimmed before this comparison, so spaces at either end
                    // do not cause a mismatch.
                    if (!TextUtils.equals(pwd, pwsConfirm)) {
                        showToast("两次输入的密码不一致，请重新输入");
                        return;
                    }
                    if (StringUtils.isEmpty(phone)) {
                        showToast("手机号不能为空");
                        return;
                    }

                    //防止连点注册
                    tvRegister.setEnabled(false);
                    // The grey background, together with the disabled state, marks the button as
                    // busy until the register callback restores both, on error or after success.
                    tvRegister.setBackgroundResource(R.drawable.shape_main_gray_bg);
                    doUserRegist(name, phone, pwd, code);
                    break;

                case R.id.tv_service:
                    //跳转到服务条款
                    startActivity(this, UIService.class);
                    break;
                case R.id.tv_privacy:
                    //跳转到隐私政策
                    startActivity(this, UIPrivacy.class);
                    break;
                case R.id.btn_getCode:
                    // A code cannot be requested without a number, because the field's text is
                    // where the code is sent.
                    if (StringUtils.isEmpty(mEditName.getText().toString().trim())) {
                        showToast("用户名不能为空");
                        return;
                    }
                    getCode();
                    // The button is disabled right after the request goes out. The callbacks in
                    // getCode enable it again, and the countdown then keeps it disabled.
                    btnGetCode.setEnabled(false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 用户注册请求
     *
     * @param userName 用户名
     * @param phone    联系电话
     * @param pwd      密码
     * @param code     验证码
     */
    public void doUserRegist(String userName, String phone, String pwd, String code) {
        // The captcha is set only when the code is non-empty, so when the code row is hidden or
        // left blank the request's captcha stays unset.
        RegisterRequest request = new RegisterRequest();
        request.setUsername(userName);
        request.setPhone(phone);
        request.setPassword(pwd);
        if (!TextUtils.isEmpty(code)) {
            request.setCaptcha(code);
        }
        UserApi.register(request).subscribe(new MySubscriber<RegisterResponse>() {

            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(UIRegister.this, "注册中");
            }

            @Override
            protected void error(int errorCode) {
                // On failure the dialog closes and the register button gets back its enabled state
                // and normal background, so the user can try again.
                dissMissLoadingDialog();
                tvRegister.setEnabled(true);
                tvRegister.setBackgroundResource(R.drawable.shape_main_bg);
            }

            @Override
            protected void onSuccess(RegisterResponse response) {
                dissMissLoadingDialog();
                showToast("注册成功！");
                //跳转到编辑信息界面
                Intent intent = new Intent();
                // The extras are read from the views rather than from the method's arguments;
                // userName and phone both carry the phone field's text.
                intent.putExtra("userName", mEditName.getText().toString().trim());
                intent.putExtra("pwd", editPwd.getText().toString().trim());
                intent.putExtra("phone", mEditName.getText().toString().trim());
                intent.setClass(UIRegister.this, UIEditInformation.class);
                startActivity(intent);
                UIRegister.this.finish();
                // The timer is cancelled here as well as in onDestroy, so no further ticks change
                // the button of a screen that is finishing.
                if (timer != null) {
                    timer.cancel();
                }
                tvRegister.setEnabled(true);
                tvRegister.setBackgroundResource(R.drawable.shape_main_bg);
            }
        });
    }


    /**
     * Applies the mode the flag names: true masks the text and shows the grey icon, false reveals
     * it and shows the blue icon. The cursor is then moved to the end of the text.
     */
    public void setHide(boolean isHidePass, ImageView mIvImg, EditText mEdits) {
        if (isHidePass) { //密码隐藏
            mEdits.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mIvImg.setImageResource(R.drawable.icon_7_see_gray);
        } else { //密码可见
            mEdits.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mIvImg.setImageResource(R.drawable.icon_7_see_blue);
        }
        mEdits.setSelection(mEdits.length());
    }

    /**
     * 设置倒计时
     * 点击获取验证码按钮的样式
     */
    private void startCountDownTime(long time) {
        btnGetCode.setBackgroundResource(R.drawable.shape_radius_gray_bg);
        btnGetCode.setTextColor(getResources().getColor(R.color.white));
        // The total time is in milliseconds, with one tick per second. For example, 60 becomes
        // 60000 ms, and a tick with 59850 ms left shows 59, because the division rounds down.
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetCode.setText("倒计时：" + (millisUntilFinished / 1000) + "秒");
                // Disabling on every tick keeps the button locked, even though getCode's success
                // callback enabled it just before the countdown began.
                btnGetCode.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Gives the button back its enabled state, label and main background once the
                // countdown ends.
                btnGetCode.setEnabled(true);
                btnGetCode.setText("获取验证码");
                btnGetCode.setBackgroundResource(R.drawable.shape_main_bg);
            }
        };
        timer.start();
    }

    /**
     * 在activity销毁后，取消倒计时
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when no code was ever sent.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
