/*
 * Edits the current user's introduction, which arrives in the "introduction" intent extra and is
 * saved from the title bar's right action. On server success, the new text is stored locally and
 * returned to the caller as the activity result. Every other profile field in the request is read
 * from values saved in SettingPre, so those fields are sent back unchanged.
 */
package com.obvotix.antique.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.user.EditUserResponse;
import com.obvotix.antique.entity.resquest.user.EditUserRequest;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.http.MySubscriber;

public class UIIntroduction extends MyBaseActivity {
    @BindView(R.id.edit_introduction)
    EditText editIntroduction;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_introduction);
        initTitle("编辑简介", "完成");
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        editIntroduction.setText(getIntent().getStringExtra("introduction"));
        // Puts the cursor after the last character so typing continues the existing text.
        editIntroduction.setSelection(editIntroduction.length());
    }

    @OnClick(R.id.font_right)
    public void onViewClicked() {

        // The limit checks the untrimmed length. Text of 255 characters passes, while 256 shows a
        // toast and sends nothing, even if trailing spaces would later be trimmed away.
        if (editIntroduction.length() > 255) {
            showToast("个人简介长度最多为255！");
            return;
        }
        editIntroduction(editIntroduction.getText().toString().trim());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 编辑用户信息
     */
    public void editIntroduction(final String introduction) {
        EditUserRequest editUserRequest = new EditUserRequest();
        editUserRequest.setRealName(SettingPre.getRealName());
        editUserRequest.setDescription(introduction);
        editUserRequest.setGenderType(SettingPre.getGenderType());
        editUserRequest.setLogo(SettingPre.getUserLogo());
        editUserRequest.setNickname(SettingPre.getNickName());
        editUserRequest.setPhone(SettingPre.getUserPhone());
        editUserRequest.setEmail(SettingPre.getEmail());

        UserApi.editUser(editUserRequest).subscribe(new MySubscriber<EditUserResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog appears when the subscription starts and is dismissed on both
                // the success and the error path.
                showLoadingDialog(UIIntroduction.this, "加载中");
            }

            @Override
            protected void error(int errorCode) {
                dissMissLoadingDialog();
                showToast("操作失败");
            }

            @Override
            protected void onSuccess(EditUserResponse response) {
                dissMissLoadingDialog();
                // The description is stored locally only once the server has accepted it.
                SettingPre.setUserDesc(introduction);
                showToast("操作成功");
                Intent intent = new Intent();
                // The caller receives the trimmed field text with RESULT_OK, under the same
                // "introduction" key it used to pass in the old text.
                intent.putExtra("introduction", editIntroduction.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
