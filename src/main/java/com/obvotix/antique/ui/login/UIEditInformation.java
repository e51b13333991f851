/*
 * Completes a new account's profile. On start it fetches an RSA public key, encrypts the password
 * passed in the Intent, logs in, saves the token, then loads and stores the user's id and name.
 * The avatar comes either from a taken photo, which is uploaded and whose returned URL is kept, or
 * from the default-icon picker. Confirm copies the text fields into SettingPre, and editPersonInfo
 * reads them back to build the edit request; success opens UIMain and closes this screen. iconUrl
 * is the shared state between the avatar paths and the edit request.
 */
package com.obvotix.antique.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jph.takephoto.model.TResult;
import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.common.UpLoadResponse;
import com.obvotix.antique.entity.response.other.RsaResponse;
import com.obvotix.antique.entity.response.user.EditUserResponse;
import com.obvotix.antique.entity.response.user.UserInfoResponse;
import com.obvotix.antique.entity.resquest.user.EditUserRequest;
import com.obvotix.antique.entity.resquest.user.LoginRequest;
import com.obvotix.antique.http.impl.CommApi;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.ui.UIMain;
import com.obvotix.antique.ui.mine.UIChooseDefaultIcon;
import com.obvotix.antique.util.Base64Utils;
import com.obvotix.antique.util.PhotoSettingUtil;
import com.obvotix.antique.util.PopUpUtil;
import com.obvotix.antique.util.RsaUtils;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.constant.Common;
import com.obvotix.baseProject.constant.UserPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.GlideImageLoaderUtil;
import com.obvotix.baseProject.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.PublicKey;

import rx.Observable;

public class UIEditInformation extends MyBaseActivity {

    @BindView(R.id.iv_user_icon)
    CircleImageView mIvUserIcon;
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.edit_real_name)
    EditText mEditRealName;
    @BindView(R.id.edit_nickname)
    EditText mEditNickname;
    @BindView(R.id.edit_introduction)
    EditText mEditIntroduction;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_user_icon)
    TextView mTvUserIcon;

    /**
     * Plain password from the Intent; it is only used as input to the RSA encryption in getRsaKey.
     */
    private String pwd;
    private String phone;
    /**
     * Set by a finished upload or by the default-icon picker. It stays null if neither happened
     * before confirm.
     */
    private String iconUrl;
    /**
     * Returned with the public key and sent back in the login request alongside the password
     * encrypted with that key.
     */
    public String keyPairId;
    public String publickey;
    private String userName;
    private String fileName;
    /**
     * Request code that onActivityResult matches to the default-icon picker.
     */
    private static final int REQUEST_CHOOSE_DEFAULT_ICON = 102;
    public byte[] encryptPassword;

    /**
     * Never set in the shown code before doAutoLogin, which fills in "defaults" when it is empty.
     */
    private String entType;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_edit_information);
        ButterKnife.bind(this);
        initTitle("完善资料", "跳过");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        userName = getIntent().getStringExtra("userName");
        pwd = getIntent().getStringExtra("pwd");
        phone = getIntent().getStringExtra("phone");
        getRsaKey();
    }

    public void getRsaKey() {
        CommApi.getRsaKey().subscribe(new MySubscriber<RsaResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog is not dismissed in onSuccess; the next dissMissLoadingDialog call
                // comes from the login subscriber.
                showLoadingDialog(UIEditInformation.this, "请稍后");
            }

            @Override
            protected void error(int errorCode) {
                dissMissLoadingDialog();
                // Only error code 3 shows a toast; any other error just closes the dialog.
                if (errorCode == 3) {
                    showToast("请检查网络！");
                }
            }

            @Override
            protected void onSuccess(RsaResponse rsaResponse) {
                keyPairId = rsaResponse.getData().getKeyPairId();
                publickey = rsaResponse.getData().getPublickey();
                PublicKey publicKey = RsaUtils.generatePublicKey(publickey);
                try {
                    // The password is turned into GBK bytes before encryption. If GBK is
                    // unsupported the exception is only printed and encryptPassword keeps its
                    // earlier value.
                    encryptPassword = RsaUtils.encryptData(pwd.getBytes("GBK"), publicKey);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                String pass = Base64Utils.encode(encryptPassword);
                doAutoLogin(userName, pass);
            }
        });
    }

    public void doAutoLogin(String userName, String upPass) {
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setKeyPairId(keyPairId);
        loginRequest.setEnPassword(upPass);
        if (TextUtils.isEmpty(entType)) {
            entType = "defaults";
        }
        loginRequest.setEntType(entType);
        loginRequest.setUsername(userName);
        loginRequest.setPlatformType("app");
        UserApi.login(loginRequest)
                .flatMap(loginResponse -> {
                    // The token is saved before getUserInfo is returned, so that request is made
                    // only after a successful login.
                    if (loginResponse.getState().equals(Common.SUCCESS)) {
                        UserPre.setToken(loginResponse.getData());
                        return UserApi.getUserInfo();
                    } else {
                        showToast(loginResponse.getErrorMsg());
                        // Turning the failure into an error ends the chain here, so getUserInfo is
                        // never requested and the subscriber's error path closes the dialog.
                        return Observable.error(new Exception(loginResponse.getErrorMsg()));
                    }
                })
                .subscribe(new MySubscriber<UserInfoResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog(UIEditInformation.this, "请稍后");
                    }

                    @Override
                    protected void error(int errorCode) {
                        dissMissLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(UserInfoResponse userInfoResponse) {
                        dissMissLoadingDialog();
                        UserPre.saveUserId(userInfoResponse.getData().getId());
                        UserPre.saveUserName(userInfoResponse.getData().getUsername());
                        SettingPre.setCustom(true);
                    }
                });
    }

    public void editPersonInfo() {
        EditUserRequest editUserRequest = new EditUserRequest();
        SettingPre.setNickName(SettingPre.getNickName());
        editUserRequest.setRealName(SettingPre.getRealName());
        editUserRequest.setDescription(SettingPre.getUserDesc());
        // An empty gender string is sent as null rather than "".
        if (TextUtils.isEmpty(SettingPre.getGenderType())) {
            editUserRequest.setGenderType(null);
        } else {
            editUserRequest.setGenderType(SettingPre.getGenderType());
        }
        // Carries whatever iconUrl holds at this moment, including null, or a stale value if a
        // later upload has not finished yet.
        editUserRequest.setLogo(iconUrl);
        editUserRequest.setNickname(SettingPre.getNickName());
        editUserRequest.setPhone(phone);
        editUserRequest.setEmail(SettingPre.getEmail());
        UserApi.editUser(editUserRequest).subscribe(new MySubscriber<EditUserResponse>() {
            @Override
            protected void error(int errorCode) {
                // Both outcomes call UIUtils.setBtnAble on tvConfirm; only success moves on to
                // UIMain.
                UIUtils.setBtnAble(tvConfirm);
            }

            @Override
            protected void onSuccess(EditUserResponse editUserResponse) {
                UIUtils.setBtnAble(tvConfirm);
                startActivity(UIEditInformation.this, UIMain.class);
                finish();
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first picked image is used. Its compressed path is both previewed and uploaded.
        GlideImageLoaderUtil.loadImageFromUrlNo(result.getImages().get(0).getCompressPath(), mIvUserIcon);
        fileName = result.getImages().get(0).getCompressPath();
        // The extension includes the dot, e.g. "/a/b.jpg" gives ".jpg". A path with no dot gives
        // an empty extension.
        int dotIndex = fileName.lastIndexOf(".");
        String fileType = dotIndex < 0 ? "" : fileName.substring(dotIndex, fileName.length());
        setUpIcon(fileType, fileName);
        mTvUserIcon.setVisibility(View.GONE);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @OnClick({R.id.iv_user_icon, R.id.txt_action_right, R.id.tv_confirm})
    public void onViewClicked(View view) {
        // Clicks that isFastDoubleClick rejects are dropped for all three buttons.
        if (!UIUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.iv_user_icon:
                    // The callback opens the default-icon picker, and its result comes back
                    // through onActivityResult.
                    PopUpUtil.showTakePhotoPersonInfoDefault(this, mViewTop, getTakePhoto(), false, true, 1, () -> {
                                Intent intent = new Intent(this, UIChooseDefaultIcon.class);
                                startActivityForResult(intent, REQUEST_CHOOSE_DEFAULT_ICON);
                            }
                    );
                    break;
                case R.id.txt_action_right:
                    // Opens UILogin without finishing this screen.
                    startActivity(this, UILogin.class);
                    break;
                case R.id.tv_confirm:
                    // Values are stored in SettingPre first because editPersonInfo reads them from
                    // there, not from the views.
                    SettingPre.setRealName(mEditRealName.getText().toString());
                    SettingPre.setNickName(mEditNickname.getText().toString());
                    SettingPre.setUserDesc(mEditIntroduction.getText().toString());
                    editPersonInfo();
                    break;
                default:
                    break;
            }
        }
    }

    public void setUpIcon(String fileType, String fileName) {
        File file;
        try {
            file = new File(fileName);
            // Upload failures reach error, which shows a toast; the catch below only covers
            // exceptions thrown while building the call.
            CommApi.upLoad(fileType, file).subscribe(new MySubscriber<UpLoadResponse>() {
                @Override
                public void onStart() {
                    super.onStart();
                    showLoadingDialog(UIEditInformation.this, "上传中");
                }

                @Override
                protected void error(int errorCode) {
                    dissMissLoadingDialog();
                    showToast("头像上传失败，请重试");
                }

                @Override
                protected void onSuccess(UpLoadResponse upLoadResponse) {
                    dissMissLoadingDialog();
                    // String concatenation turns a null URL into the text "null".
                    iconUrl = "" + upLoadResponse.getData().getUrl();
                    SettingPre.setUserLogo(iconUrl);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent is ignored. Only the default-icon request is handled: its "icon" extra
        // becomes iconUrl, is shown with my_default as the placeholder, and is saved to
        // SettingPre.
        if (data != null) {
            if (requestCode == REQUEST_CHOOSE_DEFAULT_ICON) {
                iconUrl = data.getStringExtra("icon");
                PhotoSettingUtil.photoSetting(this, 200, mIvUserIcon, iconUrl, R.drawable.my_default, false);
                SettingPre.setUserLogo(iconUrl);
            }
        }
    }
}
