/*
 * Lets the user set their gender. initData ticks the current choice from the "sex" extra. A tap on
 * either row saves the whole profile from SettingPre with only the gender changed. On success it
 * returns the new value as the "sex" extra with RESULT_OK and closes the screen.
 */
package com.obvotix.antique.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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
import com.obvotix.baseProject.util.UIUtils;

/**
 * @ Information：选择用户性别的类
 */
public class UIChooseSex extends MyBaseActivity {
  @BindView(R.id.iv_man_select)
  ImageView ivManSelect;
  @BindView(R.id.iv_woman_select)
  ImageView ivWomanSelect;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void initView() {
    setContentView(R.layout.ui_choose_sex);
    initTitle("用户性别");
    ButterKnife.bind(this);
  }

  @Override protected void initData(Bundle savedInstanceState) {
    // Only the labels 男 and 女 tick a row; any other value, including the male/female codes this
    // screen returns, leaves both rows unticked.
    String sex = getIntent().getStringExtra("sex");
    if (!TextUtils.isEmpty(sex)) {
      if (TextUtils.equals(sex, "男")) {
        ivManSelect.setVisibility(View.VISIBLE);
      } else if ((TextUtils.equals(sex, "女"))) {
        ivWomanSelect.setVisibility(View.VISIBLE);
      }
    }
  }

  public void updateUserSex(final String sex) {
    EditUserRequest editUserRequest = new EditUserRequest();
    // The new gender is written to SettingPre before the request; the previous value is restored
    // if the request fails.
    final String oldSex = SettingPre.getGenderType();
    SettingPre.setGenderType(sex);
    // editUser gets every profile field from SettingPre, so the request carries the full current
    // profile with only the gender replaced.
    editUserRequest.setRealName(SettingPre.getRealName());
    editUserRequest.setDescription(SettingPre.getUserDesc());
    editUserRequest.setGenderType(SettingPre.getGenderType());
    editUserRequest.setLogo(SettingPre.getUserLogo());
    editUserRequest.setNickname(SettingPre.getNickName());
    editUserRequest.setPhone(SettingPre.getUserPhone());
    editUserRequest.setEmail(SettingPre.getEmail());
    UserApi.editUser(editUserRequest).subscribe(new MySubscriber<EditUserResponse>() {

      @Override
      public void onStart() {
        super.onStart();
        // The dialog opens when the request is subscribed and is closed in error; the success path
        // finishes the activity.
        showLoadingDialog(UIChooseSex.this, "请稍后");
      }

      @Override protected void error(int errorCode) {
        dissMissLoadingDialog();
        // Puts the stored gender back, so SettingPre matches the server again after a failed save.
        SettingPre.setGenderType(oldSex);
        showToast("操作失败");
      }

      @Override protected void onSuccess(EditUserResponse response) {
        showToast("操作成功");
            final Intent intent=new Intent();
        // The extra holds the code sent to the server ("male" or "female"), not the Chinese label.
        intent.putExtra("sex",sex);
        setResult(RESULT_OK,intent);
        finish();
      }



    });
  }

  @OnClick({ R.id.ll_man, R.id.ll_woman })
  public void onViewClicked(View view) {
    // Taps that come too soon after the last one are dropped, which avoids sending the same save
    // twice.
    if (!UIUtils.isFastDoubleClick()) {
      switch (view.getId()) {

        case R.id.ll_man:
          updateUserSex("male");
          break;
        case R.id.ll_woman:
          updateUserSex("female");
          break;
        default:
          break;
      }
    }
  }
}
