/*
 * Lists the user's blacklist in pages, with pull-to-refresh and load-more. getList requests one
 * page and appends its rows to mDatas, the list the adapter shows. The same getList serves the
 * first load, refresh, load-more and the reload after a delete. listGeneration ties each response
 * to the list state that sent it, so responses from before a refresh are dropped. A long press
 * asks for confirmation and deletes one entry; tapping the avatar opens that user's home page.
 */
package com.obvotix.antique.ui.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.mine.BlackListAdapter;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.user.BlackListResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.MessageDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description: 我的黑名单
 */
public class UIBlackList extends MyBaseActivity
    implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener ,BaseQuickAdapter.OnItemLongClickListener,BaseQuickAdapter.OnItemChildClickListener{
  @BindView(R.id.rv_list)
  RecyclerView mRvBlackList;
  @BindView(R.id.ptr_main)
  PtrFrameLayout mPtrMain;
  private BlackListAdapter mBlackListAdapter;
  private PageInfo pageInfo;
  private List<BlackListResponse.DataBean> mDatas;
  private PageInfo.FiltersBean mFiltersBean;
  /**
   * Page number for the next load-more; set only after a page arrives, so load-more asks for the
   * page after the last one received.
   */
  private int nextPageIndex;
  private int totalNumber;
  /**
   * Raised on each refresh; a request remembers the value it started with and ignores its reply if
   * the value has changed since.
   */
  private int listGeneration;

  @Override protected void initView() {
    setContentView(R.layout.ui_black_list);
    initTitle("黑名单");
    ButterKnife.bind(this);
  }

  @Override protected void initData(Bundle savedInstanceState) {
    mDatas = new ArrayList<>();
    mBlackListAdapter = new BlackListAdapter(mDatas);
    // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
    mBlackListAdapter.setOnLoadMoreListener(this, mRvBlackList);
    mRvBlackList.setNestedScrollingEnabled(false);
    mRvBlackList.setLayoutManager(new LinearLayoutManager(this));
    mRvBlackList.setAdapter(mBlackListAdapter);
    mBlackListAdapter.notifyDataSetChanged();
    mBlackListAdapter.setOnItemClickListener(this);
    mBlackListAdapter.setOnItemChildClickListener(this);
    addRefresh(mPtrMain, null);
    // The first request goes out before the long-click listener is set; the listener is set on the
    // same thread, so it is in place before the reply is handled.
    getList(0);
    mBlackListAdapter.setOnItemLongClickListener(this);
  }

  @Override public void refresh(PtrFrameLayout frame) {
    super.refresh(frame);
    // Bumped before clearing, so a load-more reply still in flight cannot append old rows to the
    // new list.
    listGeneration++;
    mDatas.clear();
    // Re-enables load-more, which an earlier last page may have switched off.
    mBlackListAdapter.setEnableLoadMore(true);
    mBlackListAdapter.notifyDataSetChanged();
    getList(0);
  }

  public void getList(final int pageIndex) {
    if (pageInfo == null) {
      pageInfo = new PageInfo();
    }
    if (mFiltersBean == null) {
      mFiltersBean = new PageInfo.FiltersBean();
    }
    pageInfo.setPageIndex(pageIndex);
    final int generation = listGeneration;
    UserApi.getBlackList(pageInfo).subscribe(new MySubscriber<BlackListResponse>() {
      @Override protected void onSuccess(BlackListResponse response) {
        // Stale reply from before a refresh; it must not touch mDatas or the indicators.
        if (generation != listGeneration) return;
        mDatas.addAll(response.getData());
        // One handler serves both refresh and load-more, so it ends both indicators.
        mPtrMain.refreshComplete();
        mBlackListAdapter.loadMoreComplete();
        mBlackListAdapter.notifyDataSetChanged();
        totalNumber = response.getTotal();
        nextPageIndex = pageIndex + 1;
        // Load-more stops once the rows held equal the server total. For example, with pages of 10
        // and a total of 25, it stops after the third page (10, 20, 25).
        // It also stops when a page comes back empty.
        if (mDatas.size() == response.getTotal() || response.getData().isEmpty()) {
          mBlackListAdapter.setEnableLoadMore(false);
        }
        // The empty view is added only when the server reports no entries at all.
        if (response.getTotal() == 0) {
          addEmptyView();
        }
      }

      @Override protected void error(int errorCode) {
        // A stale failure is ignored too, so it cannot end the indicators of a newer request.
        if (generation != listGeneration) return;
        mPtrMain.refreshComplete();
        mBlackListAdapter.loadMoreComplete();
        mBlackListAdapter.notifyDataSetChanged();
      }
    });
  }

  public void deleteBlackList(String blackListId, final int pos) {
    UserApi.deleteBlackList(blackListId).subscribe(new MySubscriber<SuccessResponse>() {
      @Override protected void onSuccess(SuccessResponse response) {
        showToast(response.getErrorMsg());
        // Any deletion clears the list and reloads it from page 0 with load-more switched back on,
        // so the server pages and the total stay in step with the local rows.
        mDatas.clear();
        mBlackListAdapter.setEnableLoadMore(true);
        mBlackListAdapter.notifyDataSetChanged();
        if (pos != 0) {
          // The alpha-in animation is set only when the deleted row was not the first.
          mBlackListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        }
        getList(0);
      }

      @Override protected void error(int errorCode) {

      }
    });
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    showToast(mBlackListAdapter.getData().get(position).getRelation().getNickname());
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onLoadMoreRequested() {
    getList(nextPageIndex);
  }

  @Override public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    // Passes the entry's own id, which deleteBlackList sends to the server as the blacklist id.
    showDialogDelete(mBlackListAdapter.getItem(position).getId(), position);
    return false;
  }

  /**
   * Confirming calls deleteBlackList; cancelling dismisses the dialog.
   */
  public void showDialogDelete(final String blackUserId, final int position) {
    MessageDialog messageDialog = new MessageDialog(this);
    messageDialog.getDialog("删除提醒", "是否需要删除？");
    messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
      @Override
      public void sure() {
        deleteBlackList(blackUserId,position);
      }

      @Override
      public void cancel() {
        messageDialog.dismiss();
      }
    });

  }

  @Override
  public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    Bundle bundle=new Bundle();
    // Taps that come too soon after the last one are dropped.
    if (!UIUtils.isFastDoubleClick()){
      switch (view.getId()){
        case R.id.imageView:
          // The target page gets the blacklisted user's id from the row's relation, not the
          // blacklist entry's id.
          bundle.putString("userId",mBlackListAdapter.getItem(position).getRelation().getId());
          startActivity(this, UIHomePage.class,bundle);
          break;
        default:
          break;
      }
    }
  }
}
