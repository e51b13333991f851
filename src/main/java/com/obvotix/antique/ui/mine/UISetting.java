/*
 * Shows the settings screen: the cache size, a photo quality choice and a map type choice, with
 * both choices stored in SettingPre. Both choices use the same three-button popup from showMapPop,
 * where isMapSetting decides the button labels and which preference a tap writes. Clearing the
 * cache goes through a confirmation dialog before DataCleanManager runs.
 */
package com.obvotix.antique.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.util.DataCleanManager;
import com.obvotix.antique.util.PopupUtils;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.antique.util.StringUtil;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.MessageDialog;

/***
 * 设置
 */
public class UISetting extends MyBaseActivity {
    /**
     * Anchor view for the choice popup.
     */
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_photo_setting)
    TextView tvPhotoSetting;
    @BindView(R.id.tv_map_setting)
    TextView tvMapSetting;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_setting);
        initTitle("我的设置");
        ButterKnife.bind(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData(Bundle savedInstanceState) {
        // A stored value of 1 means "高清"; any other value, including the 2 that showMapPop writes,
        // shows "标清".
        if (SettingPre.getPhotoSetting() == 1) {
            tvPhotoSetting.setText("高清");
        } else {
            tvPhotoSetting.setText("标清");
        }
        tvMapSetting.setText(SettingPre.getMapSetting());
        try {
            // A failure while measuring the cache is only logged, and the size label keeps its
            // layout text.
            tvSize.setText(StringUtil.setText(this, R.string.current_cache) + DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ll_photo_setting, R.id.ll_map_setting, R.id.ll_clear_lru})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_clear_lru:
                clearCache();
                break;
            case R.id.ll_map_setting:
                showMapPop(true);
                break;
            case R.id.ll_photo_setting:
                showMapPop(false);
                break;
            default:
                break;
        }
    }


    /**
     * Clears the cache only after the user confirms, then resets the label to "当前缓存" without
     * measuring the size again.
     */
    private void clearCache() {
        MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.getDialog("清除提醒", "是否需要清除缓存？");
        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                DataCleanManager.clearAllCache(UISetting.this);
                tvSize.setText("当前缓存");
                messageDialog.dismiss();
            }

            @Override
            public void cancel() {
                messageDialog.dismiss();
            }
        });
    }

    /**
     * Reuses the avatar popup layout and relabels its buttons. For the map they read 默认/卫星/普通; for
     * photos tv_default reads 高清, tv_photo reads 标清, and tv_take is hidden.
     */
    public void showMapPop(boolean isMapSetting) {
        View view = UIUtils.inflate(R.layout.view_take_photo_person_info_pop);
        PopupWindow mPopupWindow = PopupUtils.showPopupParent(viewTop, this, view);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> mPopupWindow.dismiss());
        TextView tvBigPhoto = view.findViewById(R.id.tv_default);
        if (isMapSetting) {
            tvBigPhoto.setText("默认");
        } else {
            tvBigPhoto.setText("高清");
        }
        tvBigPhoto.setOnClickListener(v -> {
            if (isMapSetting) {
                SettingPre.setMapSetting("默认");
                tvMapSetting.setText("默认");
            } else {
                // Photo quality is stored as 1 for high and 2 for standard.
                SettingPre.setPhotoSetting(1);
                tvPhotoSetting.setText("高清");
            }
            mPopupWindow.dismiss();
        });
        TextView tvEdit = view.findViewById(R.id.tv_take);
        tvEdit.setText("卫星");
        // The satellite button is hidden for photo settings, so its listener can only fire for the
        // map.
        tvEdit.setVisibility(isMapSetting ? View.VISIBLE : View.GONE);
        tvEdit.setOnClickListener(v -> {
            SettingPre.setMapSetting("卫星");
            tvMapSetting.setText("卫星");
            mPopupWindow.dismiss();
        });
        TextView tvDelete = view.findViewById(R.id.tv_photo);
        if (isMapSetting) {
            tvDelete.setText("普通");
        } else {
            tvDelete.setText("标清");
        }
        tvDelete.setOnClickListener(v -> {
            if (isMapSetting) {
                SettingPre.setMapSetting("普通");
                tvMapSetting.setText("普通");
            } else {
                SettingPre.setPhotoSetting(2);
                tvPhotoSetting.setText("标清");
            }
            mPopupWindow.dismiss();
        });
        // Refreshes the label from the stored value as the popup opens, before the user picks
        // anything.
        if (isMapSetting) {
            tvMapSetting.setText(SettingPre.getMapSetting());
        } else {
            if (SettingPre.getPhotoSetting() == 1) {
                tvPhotoSetting.setText("高清");
            } else {
                tvPhotoSetting.setText("标清");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
