/*
 * Shows and edits the signed-in user's profile. getDataPerson fills the labels from the user-info
 * API, falls back to values stored in SettingPre, and saves some server values back into it. Row
 * clicks open editor screens, and onActivityResult writes their results into the labels. The
 * avatar row opens a popup that either starts the default-icon chooser or runs a TakePhoto capture
 * or gallery pick. A picked photo goes takeSuccess → setUpIcon (upload) → editPersonInfo, which
 * sends the whole profile from SettingPre plus iconUrl; a chosen default icon skips the upload and
 * calls editPersonInfo directly.
 */
package com.obvotix.antique.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.common.UpLoadResponse;
import com.obvotix.antique.entity.response.user.EditUserResponse;
import com.obvotix.antique.entity.response.user.UserInfoResponse;
import com.obvotix.antique.entity.resquest.user.EditUserRequest;
import com.obvotix.antique.http.impl.CommApi;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.util.PhotoSettingUtil;
import com.obvotix.antique.util.PopupUtils;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.GlideImageLoaderUtil;
import com.obvotix.baseProject.util.UIUtils;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;

/**
 * 个人资料
 */
public class UIPersonInfo extends MyBaseActivity {
    /**
     * Anchor view that the avatar popup is shown against.
     */
    @BindView(R.id.view_top)
    View mViewTop;
    // 用户的头像
    @BindView(R.id.iv_user_icon)
    CircleImageView mIvUserIcon;
    // 用户的昵称
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    // 用户的手机号
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    // 用户的性别
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    // 用户的真实姓名
    @BindView(R.id.tv_realName)
    TextView mTvRealName;
    // 用户的简介
    @BindView(R.id.tv_introduction)
    TextView mTvIntroduction;
    /**
     * Logo URL that editPersonInfo sends. A finished upload or a default-icon result sets it;
     * before either happens it is null.
     */
    private String iconUrl;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_person_info);
        ButterKnife.bind(this);
        initTitle("我的资料");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getDataPerson();
    }

    public void getDataPerson() {
        // The error callback is empty, so a failed request leaves the labels as the layout set
        // them.
        UserApi.getUserInfo().subscribe(new MySubscriber<UserInfoResponse>() {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess(UserInfoResponse mUserInfoResponse) {
                // A non-empty server logo is loaded from the response.
                if (!TextUtils.isEmpty(mUserInfoResponse.getData().getLogo())) {
                    // Loads the remote logo, with R.drawable.my_default passed as the fallback
                    // image.
                    PhotoSettingUtil.photoSetting(UIPersonInfo.this, 100, mIvUserIcon, mUserInfoResponse.getData().getLogo(), R.drawable.my_default, false);
                } else {
                    mIvUserIcon.setImageResource(R.drawable.icon_10_empty_people);
                }
                mTvPhone.setText(mUserInfoResponse.getData().getPhone());
                // Maps gender: empty gives "未设置", exactly "male" gives "男", and any other value
                // gives "女".
                if (TextUtils.isEmpty(mUserInfoResponse.getData().getGenderType())) {
                    mTvSex.setText("未设置");
                } else if (TextUtils.equals(mUserInfoResponse.getData().getGenderType(), "male")) {
                    mTvSex.setText("男");
                } else {
                    mTvSex.setText("女");
                }
                // An empty server real name falls back to the stored one, and the stored value is
                // not overwritten.
                if (!TextUtils.isEmpty(mUserInfoResponse.getData().getRealName())) {
                    mTvRealName.setText(mUserInfoResponse.getData().getRealName());
                } else {
                    mTvRealName.setText(SettingPre.getRealName());
                }
                // A non-empty server description is saved to SettingPre before it is shown, so the
                // next empty response still has it to fall back on.
                if (TextUtils.isEmpty(mUserInfoResponse.getData().getDescription())) {
                    mTvIntroduction.setText(SettingPre.getUserDesc());
                } else {
                    SettingPre.setUserDesc(mUserInfoResponse.getData().getDescription());
                    mTvIntroduction.setText(mUserInfoResponse.getData().getDescription());
                }
                // Saves only a non-empty nickname, so the label below always shows the last
                // non-empty one known.
                if (!TextUtils.isEmpty(mUserInfoResponse.getData().getNickname())) {
                    SettingPre.setNickName(mUserInfoResponse.getData().getNickname());
                }
                mTvNickname.setText(SettingPre.getNickName());
            }

            @Override
            protected void error(int code) {

            }
        });
    }

    /**
     * Builds the avatar popup. isClip chooses cropping, isCompress turns on compression, and limit
     * chooses between single and multiple gallery picks. The buttons share imageUri and the
     * captured TakePhoto instance.
     */
    public void showTakePhotoPersonInfo(Context mContext, View showView, final TakePhoto takePhoto, boolean isClip, boolean isCompress, int limit) {
        View view = UIUtils.inflate(R.layout.view_take_photo_person_info_pop);
        final PopupWindow finalPopupWindow = PopupUtils.showPopupParent(showView, this, view);
        view.findViewById(R.id.view_top).setOnClickListener(v -> finalPopupWindow.dismiss());

        /*
          取消
         */
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> finalPopupWindow.dismiss());
        // Each popup gets a new target file in external storage under /temp/, named by the current
        // millisecond time, for example 1700000000000.jpg.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // Output URI for camera capture and for the crop-from-documents path; the other pick paths
        // do not use it.
        Uri imageUri = Uri.fromFile(file);

        /**
         * 默认头像
         */
        view.findViewById(R.id.tv_default).setOnClickListener(v -> {
            finalPopupWindow.dismiss();
            Intent intent = new Intent(UIPersonInfo.this, UIChooseDefaultIcon.class);
            // The chosen default icon comes back in onActivityResult under
            // REQUEST_CHOOSE_DEFAULT_ICON.
            startActivityForResult(intent, REQUEST_CHOOSE_DEFAULT_ICON);
        });
        /*
          拍照
         */
        PopupWindow pop = finalPopupWindow;
        view.findViewById(R.id.tv_take).setOnClickListener(v -> {
            pop.dismiss();
            // Uses imageUri as the capture target in both branches; cropping adds getCropOptions.
            if (isClip) {
                takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
            } else {
                takePhoto.onPickFromCapture(imageUri);
            }
            if (isCompress) {
                // Compression caps images at 200 * 1024 = 204800 bytes, with quality compression
                // on.
                CompressConfig config = new CompressConfig.Builder().setMaxSize(200 * 1024).enableQualityCompress(true).create();
                takePhoto.onEnableCompress(config, false);
            }
        });

        /*
          相册
         */
        view.findViewById(R.id.tv_photo).setOnClickListener(v -> {
            pop.dismiss();
            // A limit of 0 or 1 means a single pick, and anything above 1 picks up to limit
            // images. The avatar row passes 1 with isClip false, so it reaches onPickFromGallery.
            if (limit <= 1) {
                if (isClip) {
                    takePhoto.onPickFromDocumentsWithCrop(imageUri, getCropOptions());
                } else {
                    takePhoto.onPickFromGallery();
                }
            } else {
                if (isClip) {
                    takePhoto.onPickMultipleWithCrop(limit, getCropOptions());
                } else {
                    takePhoto.onPickMultiple(limit);
                }
            }
            if (isCompress) {
                CompressConfig config = new CompressConfig.Builder().setMaxSize(200 * 1024).enableQualityCompress(true).create();
                takePhoto.onEnableCompress(config, false);
            }
        });
    }

    /**
     * Crop output is fixed at 800 x 800 pixels and uses the library's own crop screen.
     */
    private static CropOptions getCropOptions() {
        int height = 800;
        int width = 800;
        boolean withWonCrop = true;
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(width).setOutputY(height);
        builder.setWithOwnCrop(withWonCrop);
        return builder.create();
    }

    private String fileName;

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first image is used. The preview shows its compressed path, while the original
        // path is what gets uploaded.
        GlideImageLoaderUtil.loadImageFromUrlNo(result.getImages().get(0).getCompressPath(), mIvUserIcon);
        fileName = result.getImages().get(0).getOriginalPath();
        // Takes the extension with its dot: "/sdcard/a/b.jpg" gives ".jpg", and a path with no dot
        // gives "".
        int dotIndex = fileName.lastIndexOf(".");
        String fileType = dotIndex < 0 ? "" : fileName.substring(dotIndex, fileName.length());
        setUpIcon(fileType, fileName);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Uploads the file at url with fileType as its extension. On success it stores the returned
     * URL and calls editPersonInfo, so the new logo reaches the profile only after the upload
     * finishes.
     */
    public void setUpIcon(String fileType, String url) {
        File file = null;
        try {
            file = new File(url);//通过这个路径构造file对象
            Logger.e("" + file);
            CommApi.upLoad(fileType, file).subscribe(new MySubscriber<UpLoadResponse>() {
                @Override
                public void onStart() {
                    super.onStart();
                    // The loading dialog opens when the upload subscription starts. The only
                    // dismiss call in this class is in editPersonInfo's error path.
                    showLoadingDialog(UIPersonInfo.this, "上传中");
                }

                @Override
                protected void error(int code) {

                }

                @Override
                protected void onSuccess(UpLoadResponse response) {
                    // Sets iconUrl before editPersonInfo runs, because that method reads the field
                    // for the logo.
                    iconUrl = response.getData().getUrl() + "";
                    SettingPre.setUserLogo(iconUrl);
                    editPersonInfo();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the full profile. Every field except the logo is read from SettingPre, so the request
     * carries whatever the preferences hold at the time of the call.
     */
    public void editPersonInfo() {
        EditUserRequest editUserRequest = new EditUserRequest();
        SettingPre.setNickName(SettingPre.getNickName());
        editUserRequest.setRealName(SettingPre.getRealName());
        editUserRequest.setDescription(SettingPre.getUserDesc());
        // An empty stored gender is sent as null instead of an empty string.
        if (TextUtils.isEmpty(SettingPre.getGenderType())) {
            editUserRequest.setGenderType(null);
        } else {
            editUserRequest.setGenderType(SettingPre.getGenderType());
        }
        editUserRequest.setLogo(iconUrl);
        editUserRequest.setNickname(SettingPre.getNickName());
        editUserRequest.setPhone(SettingPre.getUserPhone());
        editUserRequest.setEmail(SettingPre.getEmail());
        UserApi.editUser(editUserRequest).subscribe(new MySubscriber<EditUserResponse>() {
            @Override
            protected void onSuccess(EditUserResponse response) {
                showToast("上传成功");
            }

            @Override
            protected void error(int code) {
                // Closes the loading dialog that setUpIcon opened before showing the failure
                // toast.
                dissMissLoadingDialog();
                showToast("上传失败");
            }
        });
    }

    /**
     * Request codes for startActivityForResult. Each value is distinct so that onActivityResult
     * can route results by code.
     */
    private static final int REQUEST_CHOOSE_DEFAULT_ICON = 0x65;
    private static final int REQUEST_CHOOSE_NICKNAME = 0x66;
    private static final int REQUEST_INTRODUCTION = 0x67;
    private static final int REQUEST_CHOOSE_PHONE = 0x68;
    private static final int REQUEST_CHOOSE_SEX = 0x69;
    private static final int REQUEST_CHOOSE_REALNAME = 0x6d;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result that carries an Intent is handled; resultCode is not checked.
        if (null != data) {
            switch (requestCode) {
                case REQUEST_CHOOSE_DEFAULT_ICON:
                    iconUrl = data.getStringExtra("icon");
                    GlideImageLoaderUtil.loadImageFromUrlNo(iconUrl, mIvUserIcon);
                    SettingPre.setUserLogo(iconUrl);
                    editPersonInfo();
                    break;
                case REQUEST_CHOOSE_NICKNAME:
                    mTvNickname.setText(data.getStringExtra("nickname"));
                    break;
                case REQUEST_CHOOSE_REALNAME:
                    mTvRealName.setText(data.getStringExtra("nickname"));
                    break;
                case REQUEST_CHOOSE_PHONE:
                    mTvPhone.setText(data.getStringExtra("phone"));
                    break;
                case REQUEST_CHOOSE_SEX:
                    // Any sex value other than exactly "male" is shown as "女".
                    if (TextUtils.equals(data.getStringExtra("sex"), "male")) {
                        mTvSex.setText("男");
                    } else {
                        mTvSex.setText("女");
                    }
                    break;
                case REQUEST_INTRODUCTION:
                    mTvIntroduction.setText(data.getStringExtra("introduction"));
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Opens the editor for the tapped row and passes the current label text as the starting value.
     * Nickname and real name share UINickname, which is told the field by the "type" extra.
     */
    @OnClick({R.id.ll_introduction, R.id.ll_nickname, R.id.ll_sex, R.id.ll_update_password, R.id.ll_realName, R.id.ll_user_icon})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // Ignores a tap that follows another one too quickly, so one row cannot open two editors.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_introduction:
                intent.setClass(this, UIIntroduction.class);
                intent.putExtra("introduction", mTvIntroduction.getText().toString());
                startActivityForResult(intent, REQUEST_INTRODUCTION);
                break;
            case R.id.ll_nickname:
                intent.setClass(this, UINickname.class);
                intent.putExtra("nickName", mTvNickname.getText().toString());
                intent.putExtra("type", "nickName");
                startActivityForResult(intent, REQUEST_CHOOSE_NICKNAME);
                break;
            case R.id.ll_realName:
                intent.setClass(this, UINickname.class);
                intent.putExtra("realName", mTvRealName.getText().toString());
                intent.putExtra("type", "realName");
                startActivityForResult(intent, REQUEST_CHOOSE_REALNAME);
                break;
            case R.id.ll_sex:
                intent.setClass(this, UIChooseSex.class);
                intent.putExtra("sex", mTvSex.getText().toString());
                startActivityForResult(intent, REQUEST_CHOOSE_SEX);
                break;
            case R.id.ll_update_password:
                startActivity(this, UIUpdatePassword.class);
                break;
            case R.id.ll_user_icon:
                // Uses the top view as the anchor and requests no crop, compression on, and a
                // single image.
                showTakePhotoPersonInfo(this, mViewTop, getTakePhoto(), false, true, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
