/*
 * Builds the user's profile tab, which shows an avatar, a title, experience and points, counts of
 * footprints, photos and relic points, the app version and an update hint. getUserInfo and
 * getUserInfoStatistics fill the views from API responses, caching profile values in SettingPre.
 * getLastetVersion stores the server's release fields, and the update click hands them to
 * VersionUtil. Row clicks open screens, and logout confirms through a dialog, calls the exit API,
 * then switches to the login screen. It also listens for offline-map download events and shows
 * their progress.
 */
package com.obvotix.antique.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.common.VersionResponse;
import com.obvotix.antique.entity.response.user.ExitResponse;
import com.obvotix.antique.entity.response.user.UserInfoResponse;
import com.obvotix.antique.entity.response.user.UserInfoStatisticsResponse;
import com.obvotix.antique.http.impl.CommApi;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.ui.login.UILogin;
import com.obvotix.antique.ui.mine.UIAboutUs;
import com.obvotix.antique.ui.mine.UIBlackList;
import com.obvotix.antique.ui.mine.UIFeedbackList;
import com.obvotix.antique.ui.mine.UIFoot;
import com.obvotix.antique.ui.mine.UIGuide;
import com.obvotix.antique.ui.mine.UIHomePage;
import com.obvotix.antique.ui.mine.UILogExp;
import com.obvotix.antique.ui.mine.UIMyCollectPhoto;
import com.obvotix.antique.ui.mine.UIMyCollectRelicPoint;
import com.obvotix.antique.ui.mine.UIMyFindList;
import com.obvotix.antique.ui.mine.UIPersonInfo;
import com.obvotix.antique.ui.mine.UISetting;
import com.obvotix.antique.util.NoFastClickUtil;
import com.obvotix.antique.util.PhotoSettingUtil;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.antique.util.version.VersionUtil;
import com.obvotix.baseProject.application.AppContext;
import com.obvotix.baseProject.constant.UserPre;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.MessageDialog;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views are injected by ButterKnife, so the fields below stay null until a bind call runs on the
 * inflated view.
 */
public class MyFragment extends BaseFragment implements MKOfflineMapListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_exp)
    TextView tvExp;
    @BindView(R.id.ll_expLog)
    LinearLayout llExpLog;
    @BindView(R.id.tv_local_version)
    TextView mTvLocalVersion;
    @BindView(R.id.tv_offline)
    TextView mTvOffline;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_user_header)
    CircleImageView mIvUserHeader;
    @BindView(R.id.tv_point)
    TextView mTvPoint;
    @BindView(R.id.tv_mine_sign)
    TextView mTvMineSign;
    @BindView(R.id.tv_mine_photo)
    TextView mTvMinePhoto;
    @BindView(R.id.tv_mine_foot)
    TextView mTvMineFoot;
    @BindView(R.id.tv_realName)
    TextView mTvRealName;
    @BindView(R.id.tv_introduction)
    TextView mTvIntroduction;
    @BindView(R.id.ll_user_head)
    LinearLayout mLlUserHead;
    /**
     * Set in initView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Created on the first offline-map progress event and reused for later events, so only one
     * dialog is shown at a time.
     */
    private ProgressDialog progressDialog;
    /**
     * onGetOfflineMapState reads download progress through this and ignores progress events while
     * it is null.
     */
    private MKOfflineMap mOffline = null;

    /**
     * Set by the bind in onCreateView and released in onDestroyView together with unbinder.
     */
    Unbinder unbinder1;

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.my_fragment);
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        initTitle("我的", false);

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData(Bundle savedInstanceState) {
        try {
            // Reading the version name can throw, and the catch keeps the rest of initData
            // running, so the label is just left unset.
            mTvLocalVersion.setText("当前版本    " + UIUtils.getAppVersionName(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        getUserInfoStatistics();
        getLastetVersion();
        // Shows the cached logo at once, before getUserInfo returns a fresh one.
        PhotoSettingUtil.photoSetting(getActivity(), 100, mIvUserHeader, SettingPre.getUserLogo(), R.drawable.my_default, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getUserInfo();
            getUserInfoStatistics();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    //获取用户信息
    public void getUserInfo() {
        UserApi.getUserInfo().subscribe(new MySubscriber<UserInfoResponse>() {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess(UserInfoResponse response) {
                if (!TextUtils.isEmpty(response.getData().getLogo())) {
                    // Appends an image-resize query to the logo URL. The image goes into a
                    // SimpleTarget, so the drawable is set by hand when it is ready.
                    String mUrl = response.getData().getLogo() + "?x-oss-process=image/resize,w_100,limit_0";
                    Glide.with(getActivity())
                            .load(mUrl)
                            .into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    mIvUserHeader.setImageDrawable(resource);
                                }
                            });
                } else {
                    mIvUserHeader.setImageResource(R.drawable.icon_10_empty_people);
                }
                tvTitle.setText(response.getData().getTitle());
                tvExp.setText("经验值: " + response.getData().getExp());
                mTvPoint.setText("积分: " + response.getData().getPoint());
                SettingPre.setUserPhone(response.getData().getPhone());
                SettingPre.setGenderType(response.getData().getGenderType());
                if (!TextUtils.isEmpty(response.getData().getNickname())) {
                    SettingPre.setNickName(response.getData().getNickname());
                }
                if (!TextUtils.isEmpty(response.getData().getLogo())) {
                    SettingPre.setUserLogo(response.getData().getLogo());
                }

                if (!TextUtils.isEmpty(response.getData().getRealName())) {
                    SettingPre.setRealName(response.getData().getRealName());
                }

                SettingPre.setEmail(response.getData().getEmail());

                // With an empty description the cached one is shown, so a blank server value does
                // not wipe the text.
                if (TextUtils.isEmpty(response.getData().getDescription())) {
                    mTvIntroduction.setText(SettingPre.getUserDesc());
                } else {
                    SettingPre.setUserDesc(response.getData().getDescription());
                    mTvIntroduction.setText(response.getData().getDescription().trim());
                }

                // Shows the cached nickname, which the lines above may have just updated, rather
                // than the real name.
                mTvRealName.setText(SettingPre.getNickName());
            }

            @Override
            protected void error(int errorCode) {

            }
        });
    }

    //获取足迹，相册和遗址点的数量
    public void getUserInfoStatistics() {
        // Asks for the counts of the logged-in user in the current area id.
        UserApi.getUserInfoStatisticsSomeone(UserPre.getUserId(), SettingPre.getAreaId()).subscribe(new MySubscriber<UserInfoStatisticsResponse>() {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess(UserInfoStatisticsResponse response) {
                // Appending "" turns each count into text. setText with an int would be taken as a
                // resource id.
                mTvMineFoot.setText(response.getData().getCreateFootprintCount() + "");
                mTvMinePhoto.setText(response.getData().getPhotoChosenInGalleryCount() + "");
                mTvMineSign.setText(response.getData().getCreateRelicPointCount() + "");

            }

            @Override
            protected void error(int errorCode) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        unbinder1.unbind();
    }

    @OnClick({R.id.ll_collection, R.id.ll_clue, R.id.ll_footprint, R.id.ll_photo, R.id.ll_setting, R.id.ll_update_version, R.id.ll_find,
            R.id.ll_about_us, R.id.ll_collection_photo, R.id.tv_exit, R.id.ll_data, R.id.ll_guide, R.id.ll_blackList, R.id.ll_user_head,
            R.id.ll_expLog, 2131296690})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        // Repeated quick taps are dropped before any screen is opened.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_collection:
                startActivity(getActivity(), UIMyCollectRelicPoint.class);
                break;
            case R.id.ll_clue:
                startActivity(getActivity(), UIFeedbackList.class);
                break;
            case R.id.ll_footprint:
                startActivity(getActivity(), UIFoot.class);
                break;
            case R.id.ll_photo:

                bundle.putString("clazz", "llPhoto");
                startActivity(getActivity(), UIMyCollectPhoto.class, bundle);

                break;
            case R.id.ll_setting:
                startActivity(getActivity(), UISetting.class);
                break;
            case R.id.ll_update_version:
                // The label holds text only after getLastetVersion found a newer version, so empty
                // text means no update and the VersionUtil dialog is skipped.
                if (!TextUtils.isEmpty(mTvSign.getText().toString().trim())) {
                    VersionUtil.getVersion(getActivity(), appUpdateMessage, updateVersion, FileUrl, localVersion, false);
                } else {
                    showToast("暂时还没有新版本。");
                }
                break;
            case R.id.ll_about_us:
                startActivity(getActivity(), UIAboutUs.class);
                break;
            case R.id.ll_collection_photo:
                startActivity(getActivity(), UIMyCollectPhoto.class);
                break;
            case R.id.tv_exit:
                // Logout has a second fast-click guard of its own before the dialog opens.
                if (!NoFastClickUtil.isFastClick()) {
                    exit();
                }
                break;
            case R.id.ll_data:
                startActivity(getActivity(), UIPersonInfo.class);
                break;
            case R.id.ll_guide:
                bundle.putString("clazz", "MyFragment");
                startActivity(getActivity(), UIGuide.class, bundle);
                break;
            case R.id.ll_blackList:
                startActivity(getActivity(), UIBlackList.class);
                break;
            case R.id.ll_find:
                startActivity(getActivity(), UIMyFindList.class);
                break;
            case R.id.ll_expLog:
                bundle.putString("userId", UserPre.getUserId());
                startActivity(getActivity(), UILogExp.class, bundle);

                break;
            case R.id.ll_user_head:
                bundle.putString("userId", UserPre.getUserId());
                startActivity(getActivity(), UIHomePage.class, bundle);
                break;
            default:
        }
    }

    /**
     * Filled by getLastetVersion and passed to VersionUtil from the update click.
     */
    private String updateVersion;
    private String FileUrl;

    private String appUpdateMessage;
    private String localVersion;

    //获取版本号
    public void getLastetVersion() {
        CommApi.getVersion().subscribe(new MySubscriber<VersionResponse>() {
            @Override
            protected void onSuccess(VersionResponse response) {
                for (VersionResponse.DataBean dataBean : response.getData()) {
                    if (TextUtils.equals("androidProgramMinVersion", dataBean.getField())) {
                        updateVersion = dataBean.getValue();
                    }
                    if (TextUtils.equals("androidProgramFileUrl", dataBean.getField())) {
                        FileUrl = dataBean.getValue();
                    }
                    if (TextUtils.equals("androidProgramFileDescription", dataBean.getField())) {
                        appUpdateMessage = dataBean.getValue();
                    }
                    if (TextUtils.equals("androidProgramCurrentVersion", dataBean.getField())) {
                        localVersion = dataBean.getValue();
                    }
                }

                try {
                    // If the installed version code is 12 and the server sends "13", then 12 < 13
                    // and the label is filled, which enables the update click. A null or
                    // non-numeric value makes Integer.valueOf throw, and the catch leaves the
                    // label as it was.
                    if (UIUtils.getVersionCode(getActivity()) < Integer.valueOf(localVersion)) {
                        mTvSign.setText("新版本");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void error(int errorCode) {

            }
        });
    }

    /**
     * Logout only goes ahead after sure() is chosen in the dialog, and cancel just closes it.
     */
    public void exit() {
        final MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.getDialog("退出提醒", "是否需要注销？");
        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                // The login flag is cleared before the request is sent, so it stays false even if
                // exitLogin then fails.
                UserPre.setLogin(false);
                exitLogin();
                messageDialog.dismiss();
            }

            @Override
            public void cancel() {
                messageDialog.dismiss();
            }
        });
    }


    //注销登录
    public void exitLogin() {
        // On success it shows the server message, opens the login screen and finishes the host
        // activity, then clears the GPS-ignore flag and the stored user name and token. On failure
        // it only shows a network toast.
        UserApi.Exit().subscribe(new MySubscriber<ExitResponse>() {
            @Override
            protected void onSuccess(ExitResponse response) {
                showToast(response.getErrorMsg());
                startActivity(getActivity(), UILogin.class);
                getActivity().finish();
                SettingPre.setIngoreGps(false);
                AppContext.getPreUtils().remove("pre_user_name");
                AppContext.getPreUtils().remove("pre_user_token");
            }

            @Override
            protected void error(int errorCode) {
                showToast("注销失败，请检查网络！");
            }
        });
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onGetOfflineMapState(int type, int state) {
        Logger.e("type：" + type + "state:" + state);
        switch (type) {
            case 0: {
                if (mOffline == null) {
                    break;
                }
                // state is used as the id for the update lookup. A missing entry ends the event.
                // For a ratio of 45 the label reads "cityName : 45%", since %% prints a literal
                // percent.
                MKOLUpdateElement update = mOffline.getUpdateInfo(state);
                if (update == null) {
                    break;
                }
                // 处理下载进度更新提示
                mTvOffline.setText(String.format("%s : %d%%", update.cityName, update.ratio));
                // The dialog is created and shown once, then only its progress value changes.
                if (update != null) {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.show();
                    }
                    progressDialog.setProgress(update.ratio);
                }
                // At 100 the map is marked offline in SettingPre, the label is reset, and mOffline
                // is destroyed before the dialog is closed.
                if (update.ratio == 100) {
                    SettingPre.setOffline(true);
                    mTvOffline.setText("离线地图");
                    mOffline.destroy();
                    showToast("下载成功！");
                    progressDialog.dismiss();
                }
            }
            break;
            case 6:
                Logger.e("新地图：");
                // 有新离线地图安装
                Log.d("OfflineDemo", String.format("add offlinemap num:%d", state));
                break;
            case 4:
                Logger.e("不知道：");
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }
}
