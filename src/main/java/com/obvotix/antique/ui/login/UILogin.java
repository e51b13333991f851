/*
 * Logs a user in with a password that is RSA-encrypted on the device. When the screen opens it
 * prefills the username, fetches and caches lookup lists, and records the "keep logged in"
 * checkbox. A login tap checks the fields, disables the button and calls getRsaKey. That step gets
 * a key-pair id and a public key, encrypts and Base64-encodes the password, and hands it to
 * doLogin. doLogin chains the login call into a user-info call, saves the token and profile
 * fields, then opens UIMain and finishes. The fields userName, pwd and keyPairId carry values
 * across these asynchronous steps. A failure at any stage re-enables the login button.
 */
package com.obvotix.antique.ui.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.busEvent.EventFind;
import com.obvotix.antique.busEvent.EventLogin;
import com.obvotix.antique.entity.response.user.UserStatisticsDataResponse;
import com.obvotix.antique.entity.response.other.RsaResponse;
import com.obvotix.antique.entity.response.user.EntTypeResponse;
import com.obvotix.antique.entity.response.user.EnumListResponse;
import com.obvotix.antique.entity.response.user.UserInfoResponse;
import com.obvotix.antique.entity.resquest.user.LoginRequest;
import com.obvotix.antique.http.impl.CommApi;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.ui.UIMain;
import com.obvotix.antique.util.Base64Utils;
import com.obvotix.antique.util.RsaUtils;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.application.AppContext;
import com.obvotix.baseProject.constant.Common;
import com.obvotix.baseProject.constant.UserPre;
import com.obvotix.baseProject.http.MySubscriber;

import com.obvotix.baseProject.util.StringUtils;
import com.obvotix.baseProject.util.UIUtils;

import java.io.UnsupportedEncodingException;
import java.security.PublicKey;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;

public class UILogin extends MyBaseActivity {


    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_pwd)
    EditText mEditPwd;
    @BindView(R.id.iv_hide)
    ImageView mIvHide;
    @BindView(R.id.tv_forget_password)
    TextView mTvForgetPassword;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.cb_login)
    CheckBox mCbLogin;

    @BindView(R.id.ll_check)
    LinearLayout mLlCheck;
    @BindView(R.id.tv_privacy)
    TextView mTvPrivacy;
    /**
     * True while the password is shown in plain text.
     */
    private boolean isHide;
    /**
     * userName and pwd are captured in the click handler and read later in getRsaKey's success
     * callback, so they keep the values from the moment of the tap.
     */
    private String userName;
    private String pwd;
    /**
     * Filled from the key response and sent with the login request so the server can match the
     * public key that was used.
     */
    public String keyPairId;
    public String publickey;
    public byte[] encryptPassword;
    /**
     * Read from the launching intent. When it equals "find", an EventFind is posted after a
     * successful login.
     */
    private String status;
    /**
     * Assigned only in doLogin, where an empty value becomes "defaults".
     */
    private String entType;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_login);
        ButterKnife.bind(this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {

        // The field is prefilled only when a username is stored, but the text comes from the
        // stored phone. The cursor is then placed at the end.
        if (!TextUtils.isEmpty(UserPre.getUserName())) {
            mEditName.setText(SettingPre.getUserPhone());
            mEditName.setSelection(mEditName.length());
        }
        // The enum list is fetched only when its cached JSON is empty. The enterprise-type list is
        // fetched each time the screen opens.
        if (TextUtils.isEmpty(SettingPre.getEnumList())) {
            getEnumList();
        }
        getEntTypeList();
        isKeepUserLogined();
        Intent intent = getIntent();
        // The parts of a launching URI are only logged; none of them is used later here.
        if (intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            Log.e("UIMAIN", "uri=" + uri);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            int port = uri.getPort();
            String path = uri.getPath();
            String query = uri.getQuery();
            String key1 = uri.getQueryParameter("key1");
            String key2 = uri.getQueryParameter("key2");
            Log.e("UIMAIN", "scheme=" + scheme + ",host=" + host + ",port=" + port + ",path=" + path + ",query=" + query + ",key1=" + key1 + "，key2=" + key2);
        }
        // Can be null when the extra is absent, and then the "find" check after login simply
        // fails.
        status = getIntent().getStringExtra("status");




    }

    /**
     * 保持登录
     */
    public void isKeepUserLogined() {
        // Only changes are written to the preference; the box's starting state is not read from it
        // here.
        mCbLogin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                UserPre.setLogin(true);// 记住上次登录状态
            } else {
                UserPre.setLogin(false);// 记住上次登录状态
            }
        });
    }

    public void getEnumList() {
        UserApi.getEnumList().subscribe(new MySubscriber<EnumListResponse>() {
            @Override
            protected void error(int code) {

            }

            @Override
            protected void onSuccess(EnumListResponse response) {
                // The cached JSON string is what initData checks for emptiness to decide whether
                // to fetch again.
                SettingPre.setEnumList(new Gson().toJson(response.getData()));
            }
        });
    }


    public void getEntTypeList() {
        CommApi.getEnumEntType().subscribe(new MySubscriber<EntTypeResponse>() {
            @Override
            protected void error(int code) {

            }

            @Override
            protected void onSuccess(EntTypeResponse response) {
                // Removes the "pre_ent" entry before the new enterprise-type JSON is saved.
                AppContext.getPreUtils().remove("pre_ent");
                SettingPre.setEntType(new Gson().toJson(response.getData()));
            }
        });
    }

    /**
     * Saves the three counts as strings by appending an empty string, so 12 is stored as "12".
     */
    public void getStatisticsData() {
        CommApi.getStatisticsData().subscribe(new MySubscriber<UserStatisticsDataResponse>() {
            @Override
            protected void error(int code) {

            }

            @Override
            protected void onSuccess(UserStatisticsDataResponse response) {
                SettingPre.setRelicPointCount(response.getData().getRelicPointCount() + "");
                SettingPre.setRelicPointPhotoCount(response.getData().getRelicPointPhotoCount() + "");
                SettingPre.setFootPrintCount(response.getData().getFootprintCount() + "");
            }
        });
    }


    public void getRsaKey() {
        CommApi.getRsaKey().subscribe(new MySubscriber<RsaResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                mTvLogin.setBackgroundResource(R.drawable.shape_main_gray_bg);
                showLoadingDialog(UILogin.this, "请稍后");
            }

            @Override
            protected void error(int code) {
                // Undoes the start-of-request state and re-enables the button disabled by the
                // click handler. Error code 3 additionally shows a network toast.
                dissMissLoadingDialog();
                mTvLogin.setEnabled(true);
                mTvLogin.setBackgroundResource(R.drawable.shape_main_bg);
                if (code == 3) {
                    showToast("请检查网络！");
                }

            }

            @Override
            protected void onSuccess(RsaResponse response) {
                keyPairId = response.getData().getKeyPairId();
                publickey = response.getData().getPublickey();
                // Encrypts the GBK bytes of pwd with the returned public key. The result is then
                // Base64-encoded and passed to doLogin with the username.
                PublicKey publicKey = RsaUtils.generatePublicKey(publickey);
                try {
                    encryptPassword = RsaUtils.encryptData(pwd.getBytes("GBK"), publicKey);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String pass = Base64Utils.encode(encryptPassword);

                doLogin(userName, pass);
            }
        });
    }


    /**
     * Builds the request from keyPairId set in getRsaKey, the encoded password, the enterprise
     * type, the username and the fixed platform "app".
     */
    public void doLogin(String name, String password) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setKeyPairId(keyPairId);
        loginRequest.setEnPassword(password);
        if (TextUtils.isEmpty(entType)){
            entType = "defaults";
        }

        loginRequest.setEntType(entType);
        loginRequest.setUsername(name);
        loginRequest.setPlatformType("app");


        // On a success state the token is saved first, then the chain switches to the user-info
        // request. Otherwise the server message is shown and an error is emitted, so the
        // subscriber's error path re-enables the button.
        UserApi.login(loginRequest).flatMap(loginResponse -> {
            if (loginResponse.getState().equals(Common.SUCCESS)) {
                UserPre.setToken(loginResponse.getData());

                return UserApi.getUserInfo();
            } else {
                showToast(loginResponse.getErrorMsg());
                return Observable.error(new Exception(loginResponse.getErrorMsg()));
            }
        }).subscribe(new MySubscriber<UserInfoResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(UILogin.this, "请稍后");
            }

            @Override
            protected void error(int code) {
                // Handles failures from either the login call or the user-info call.
                dissMissLoadingDialog();
                mTvLogin.setEnabled(true);
                mTvLogin.setBackgroundResource(R.drawable.shape_main_bg);
            }

            @Override
            protected void onSuccess(UserInfoResponse response) {
                UserPre.saveUserId(response.getData().getId());
                UserPre.saveUserName(response.getData().getUsername());

                // Each optional text field is saved as "" when it is empty, so a previous user's
                // value is overwritten.
                if (!TextUtils.isEmpty(response.getData().getRealName())) {
                    SettingPre.setRealName(response.getData().getRealName());
                } else {
                    SettingPre.setRealName("");
                }
                if (!TextUtils.isEmpty(response.getData().getDescription())) {
                    SettingPre.setUserDesc(response.getData().getDescription());
                } else {
                    SettingPre.setUserDesc("");
                }
                if (!TextUtils.isEmpty(response.getData().getLogo())) {
                    SettingPre.setUserLogo(response.getData().getLogo());
                } else {
                    SettingPre.setUserLogo("");
                }
                if (!TextUtils.isEmpty(response.getData().getNickname())) {
                    SettingPre.setNickName(response.getData().getNickname());
                } else {
                    SettingPre.setNickName("");
                }
                // EventLogin is posted only when the stored map flag is true.
                if (SettingPre.getMap()) {
                    EventBus.getDefault().post(new EventLogin());
                }
                SettingPre.setGenderType(response.getData().getGenderType());
                SettingPre.setUserPhone(response.getData().getPhone());
                SettingPre.setEmail(response.getData().getEmail());
                // Finishing the activity removes the login screen from the back stack. EventFind
                // is posted only afterwards, and only for status "find".
                UILogin.this.startActivity(UILogin.this, UIMain.class);
                UILogin.this.finish();
                if (TextUtils.equals(status, "find")) {
                    EventBus.getDefault().post(new EventFind());
                }

                mTvLogin.setBackgroundResource(R.drawable.shape_main_bg);
                // Sets the change-enterprise flag on every successful login.
                SettingPre.setChangeEnt(true);
            }
        });

    }


    @OnClick({R.id.iv_hide, R.id.cb_login, R.id.ll_check, R.id.tv_login, R.id.tv_forget_password, R.id.tv_register, R.id.tv_privacy, R.id.tv_service})
    public void onViewClicked(View view) {
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_forget_password: //忘记密码
                startActivity(this, UIForgetPassword.class);
                break;
            case R.id.tv_login: //登录
                userName = mEditName.getText().toString().trim();
                pwd = mEditPwd.getText().toString().trim();
                if (StringUtils.isEmpty(userName)) {
                    showToast("用户名不能为空");
                    return;
                }
                if (StringUtils.isEmpty(pwd)) {
                    showToast("密码不能为空");
                    return;
                }
                // The button stays disabled until the key or login step fails. A successful login
                // finishes the activity instead.
                mTvLogin.setEnabled(false);
                getRsaKey();


                break;
            case R.id.iv_hide:
                // Flips between masked and plain text and keeps the cursor at the end.
                if (isHide) {
                    mEditPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvHide.setImageResource(R.drawable.icon_7_see_gray);
                    isHide = false;
                } else {
                    mEditPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvHide.setImageResource(R.drawable.icon_7_see_blue);
                    isHide = true;
                }
                mEditPwd.setSelection(mEditPwd.length());
                break;
            case R.id.tv_register: {
                startActivity(this, UIRegister.class);
            }
            break;
            case R.id.tv_privacy: {
                startActivity(this, UIPrivacy.class);
            }
            break;
            case R.id.tv_service: {
                startActivity(this, UIService.class);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onBackPressed() {
        // Sets the keep-logged-in flag to true on every back press, whatever the checkbox shows.
        UserPre.setLogin(true);
        super.onBackPressed();
    }
}
