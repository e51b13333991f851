/*
 * Menu page for the user's favourites. It has nothing to load and only opens the saved relic-point
 * list or the saved photo list, depending on which row is tapped.
 */
package com.obvotix.antique.ui.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.baseProject.util.UIUtils;

/**
 * @ Information：收藏类型页
 */
public class UICollectType extends MyBaseActivity {

  @Override protected void initView() {
    setContentView(R.layout.ui_collect_type);
    initTitle("收藏类型");
    ButterKnife.bind(this);
  }

  /**
   * Nothing to load; the layout itself holds both rows.
   */
  @Override protected void initData(Bundle savedInstanceState) {

  }

  @OnClick({ R.id.ll_relic_point_collect, R.id.ll_photo_collect })
  public void onViewClicked(View view) {
    // Taps that come too soon after the last one are dropped, so one double tap opens only one
    // screen.
    if (!UIUtils.isFastDoubleClick()) {
      switch (view.getId()) {
        case R.id.ll_relic_point_collect:
          startActivity(this, UIMyCollectRelicPoint.class);
          break;
        case R.id.ll_photo_collect:
          startActivity(this, UIMyCollectPhoto.class);
          break;
        default:
          break;
      }
    }
  }
}
