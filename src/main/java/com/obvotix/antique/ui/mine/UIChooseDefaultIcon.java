/*
 * Lets the user pick one of the built-in avatars. getList asks for the content items whose
 * contentType equals userLogo and shows them in a two-column grid. Tapping one returns its content
 * to the calling activity as the "icon" extra with RESULT_OK and closes this screen. Nothing is
 * saved here; the caller has to use the result.
 */
package com.obvotix.antique.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.mine.PersonIconAdapter;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.user.PersonIconListResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.baseProject.http.MySubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * @ Information：选择系统默认头像
 */
public class UIChooseDefaultIcon extends MyBaseActivity
    implements BaseQuickAdapter.OnItemClickListener {
  @BindView(R.id.rv_person_icon)
  RecyclerView mRvPersonIcon;
  private List<PersonIconListResponse.DataBean> personIconList;
  private PersonIconAdapter adapter;
  private PageInfo pageInfo;
  private PageInfo.FiltersBean mFiltersBean;
  private List<PageInfo.FiltersBean> mBeanList;

  @Override protected void initView() {
    setContentView(R.layout.ui_choose_default_icon);
    initTitle("系统内置头像");
    ButterKnife.bind(this);
  }

  @Override protected void initData(Bundle savedInstanceState) {
    personIconList = new ArrayList<>();
    adapter = new PersonIconAdapter(personIconList);
    // Two avatars per row.
    mRvPersonIcon.setLayoutManager(new GridLayoutManager(this, 2));
    mRvPersonIcon.setAdapter(adapter);
    adapter.setOnItemClickListener(this);
    getList(0);
  }

  /**
   * Each call appends to personIconList without clearing it first, so calling it twice shows every
   * item twice.
   */
  public void getList(final int pageIndex) {
    if (pageInfo == null) {
      pageInfo = new PageInfo();
    }
    if (mFiltersBean == null) {
      mFiltersBean = new PageInfo.FiltersBean();
    }
    // A fresh list on each call keeps the filter list at exactly one entry, even though
    // mFiltersBean is reused.
    mBeanList = new ArrayList<>();
    // Filter: contentType equal to the enum value userLogo of type ContentType.
    mFiltersBean.setProperty("contentType");
    mFiltersBean.setValue("userLogo");
    mFiltersBean.setType("eq");
    mFiltersBean.setValueType("Enum");
    mFiltersBean.setEnumType("ContentType");
    mBeanList.add(mFiltersBean);
    pageInfo.setFilters(mBeanList);
    pageInfo.setPageSize(-1);
    UserApi.getPersonIconList(pageInfo).subscribe(new MySubscriber<PersonIconListResponse>() {
      @Override protected void onSuccess(PersonIconListResponse response) {
        personIconList.addAll(response.getData());
        adapter.notifyDataSetChanged();
      }

      // On failure the grid stays empty and no message is shown.
      @Override protected void error(int errorCode) {

      }
    });
  }

  @Override public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
      final  Intent intent=new Intent();
    // The "icon" extra carries the item's content field for the caller to read in its result
    // handler.
    intent.putExtra("icon",adapter.getItem(position).getContent());
    setResult(RESULT_OK,intent);
    finish();
  }
}
