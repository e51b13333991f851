/*
 * Shows a list of relic points the user can pick from, in one of two modes chosen by status.
 * Nearby mode fetches every point within 3000 m of the saved location in a single request. Name
 * search sends a "like" filter on the typed name and loads 20 rows per page through load-more.
 * Pull-to-refresh, the Enter key and the cancel button all restart the list, and both loaders
 * finish by completing the refresh header. Tapping a row hands its name and id back to the hosting
 * activity as the result and finishes it; pageInfo and index carry state between requests.
 */
package com.obvotix.antique.fragment.find;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.home.ChooseRelicAdapter;
import com.obvotix.antique.entity.response.home.ChooseRelicResponse;
import com.obvotix.antique.entity.resquest.around.MapPointNearByRequest;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.DialogUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FindNearByFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * 文保点搜索 有下一步
     * 附近搜索 无下一步
     */
    private String status;
    /**
     * Holds the binding made in onCreateView so that onDestroyView can release it.
     */
    Unbinder viewUnbinder;
    @BindView(R.id.rv_list)
    RecyclerView rvChooseRelic;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.ll_search_next)
    LinearLayout llSearchNext;
    @BindView(R.id.ptr_main)
    PtrFrameLayout ptrMain;

    private ChooseRelicAdapter chooseRelicAdapter;
    /**
     * Backing list given to the adapter; name search appends pages to it and clears it on restart,
     * while nearby mode gives the adapter a different list through setNewData.
     */
    private List<ChooseRelicResponse.DataBean> relicResponseList = new ArrayList<>();

    /**
     * Reused request object, created by whichever loader runs first and never reset, so filters
     * and page size carry over between calls.
     */
    private PageInfo pageInfo;
    /**
     * Single name filter, created only while pageInfo has no filters, then reused with its fields
     * rewritten on each request.
     */
    private PageInfo.FiltersBean mFiltersBean;
    /**
     * Next page to request on load-more, set to pageIndex + 1 after each successful name-search
     * page.
     */
    private int index;


    /**
     * Only "nearby" selects the nearby mode. Any other value, including null, selects name search.
     * The value is kept in a field and saved with the instance state, not in the arguments, which
     * the pager adapter replaces.
     */
    public static FindNearByFragment getInstance(String status){
        FindNearByFragment fragment = new FindNearByFragment();
        fragment.status = status;
        return fragment;
    }


    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_find_near_by);
        // Restores the mode after recreation; without it status would be null and a recreated
        // nearby fragment would fall back to name search.
        if (savedInstanceState != null) {
            status = savedInstanceState.getString("status");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("status", status);
    }

    @Override
    protected void initView(View findViewById) {
        ButterKnife.bind(this,findViewById);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addRefresh(ptrMain, null);
        chooseRelicAdapter = new ChooseRelicAdapter(relicResponseList);
        rvChooseRelic.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvChooseRelic.setAdapter(chooseRelicAdapter);
        chooseRelicAdapter.setOnItemClickListener(this);

        // Nearby mode hides the search row and loads once with no load-more listener; any other
        // status shows the row, arms the Enter key and starts at page 0.
        if (TextUtils.equals("nearby",status)){
            llSearchNext.setVisibility(View.GONE);
            getRelicListNearBy();
            chooseRelicAdapter.setOnLoadMoreListener(null);
        }else {
            llSearchNext.setVisibility(View.VISIBLE);
            search();
            getRelicList(0);
            chooseRelicAdapter.setOnLoadMoreListener(this);
        }
        // The empty view is added right away, and the success callbacks remove it once results
        // arrive.
        addEmptyView();
    }

    @Override
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);
        if (TextUtils.equals("nearby",status)) {
            // setNewData has moved the adapter onto the response's own list, so nearby mode clears
            // the adapter's data rather than relicResponseList.
            chooseRelicAdapter.getData().clear();
            chooseRelicAdapter.notifyDataSetChanged();
            chooseRelicAdapter.setEnableLoadMore(false);
            getRelicListNearBy();
        }else {
            // Name search restarts at page 0 with load-more re-enabled, since reaching the total
            // may have switched it off.
            relicResponseList.clear();
            chooseRelicAdapter.notifyDataSetChanged();
            chooseRelicAdapter.setEnableLoadMore(true);
            getRelicList(0);
        }
    }

    public void search(){
        editSearch.setOnKeyListener((v, keyCode, event) -> {
            //当按下的是回车建时执行相关操作
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
                //隐藏软键盘
                KeyboardUtils.hideSoftInput(getActivity());
                relicResponseList.clear();
                chooseRelicAdapter.notifyDataSetChanged();
                chooseRelicAdapter.setEnableLoadMore(true);
                getRelicList(0);
            }
            // Returning false leaves the key event unconsumed, so the EditText still handles Enter
            // itself.
            return false;
        });
    }

    public void getRelicList(int pageIndex) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        if (pageInfo.getFilters() == null) {
            mFiltersBean = new PageInfo.FiltersBean();
        }
        mFiltersBean.setProperty("name");
        // The box text is read when each request is built, so load-more pages use whatever text is
        // there at that moment, not the text of the first page.
        mFiltersBean.setValue(editSearch.getText().toString().trim());
        mFiltersBean.setValueType("String");
        mFiltersBean.setType("like");
        // A new one-element list replaces the filters each time, so filters never pile up.
        List<PageInfo.FiltersBean> listBean = new ArrayList<>();
        listBean.add(mFiltersBean);
        pageInfo.setFilters(listBean);
        pageInfo.setPageIndex(pageIndex);
        pageInfo.setPageSize(20);
        HomeApi.getRelicList(pageInfo)
                .subscribe(new MySubscriber<ChooseRelicResponse>() {

                    @Override
                    protected void error(int error) {
                        ptrMain.refreshComplete();
                        // Only load-more requests (page above 0) get the adapter's failure footer;
                        // page 0 comes from refresh or search.
                        if (pageIndex > 0) {
                            chooseRelicAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    protected void onSuccess(ChooseRelicResponse getBaseDto) {
                        // Example: page 0 succeeds, index becomes 1, and the next load-more asks
                        // for page 1.
                        index = pageIndex + 1;

                        relicResponseList.addAll(getBaseDto.getData());
                        chooseRelicAdapter.notifyDataSetChanged();
                        ptrMain.refreshComplete();
                        chooseRelicAdapter.loadMoreComplete();
                        if (getBaseDto.getTotal() != 0) {
                            removeEmptyView();
                        }else {
                            addEmptyView();
                        }
                        // Load-more stops once the collected rows equal total: with total 45,
                        // pages bring the list to 20, 40 and then 45, and the third page switches
                        // it off.
                        if (relicResponseList.size() == getBaseDto.getTotal()) {
                            chooseRelicAdapter.setEnableLoadMore(false);
                        }
                    }
                });

    }

    public void getRelicListNearBy() {
        MapPointNearByRequest pointNearByRequest = new MapPointNearByRequest();
        // The radius is sent as the string "3000", matching the 3000-meter message in error.
        pointNearByRequest.setDistance(Integer.toString(3000));
        pointNearByRequest.setLatitude(Double.valueOf(SettingPre.getLat()));
        pointNearByRequest.setLongitude(Double.valueOf(SettingPre.getLon()));
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        // Sets page size -1 on the shared pageInfo; getRelicList sets it back to 20 itself, so the
        // value does not carry into name search.
        pageInfo.setPageSize(-1);

        HomeApi.getRelicListNearBy(pointNearByRequest, pageInfo).subscribe(new MySubscriber<ChooseRelicResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog opened here is dismissed in both error and onSuccess.
                DialogUtil.showLoadingDialog(getActivity(), "加载中");
            }

            @Override
            protected void error(int error) {
                // Only error code 2 shows the no-points-within-3000-m toast; other codes just
                // close the dialog and the refresh header.
                if (error == 2) {
                    showToast("3000米范围内没有文保点");
                    chooseRelicAdapter.notifyDataSetChanged();
                }
                DialogUtil.dissMissLoadingDialog();
                ptrMain.refreshComplete();
            }

            @Override
            protected void onSuccess(ChooseRelicResponse chooseRelicResponse) {
                // setNewData replaces the whole list instead of appending; the empty view is
                // removed only for a non-empty result, so an empty or null result keeps it.
                chooseRelicAdapter.setNewData(chooseRelicResponse.getData());
                if (chooseRelicResponse.getData() != null && chooseRelicResponse.getData().size() != 0) {
                    removeEmptyView();
                }
                DialogUtil.dissMissLoadingDialog();
                ptrMain.refreshComplete();
            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Name and id go back under the keys relicName and relicId with RESULT_OK, and then the
        // host activity closes.
        intent.putExtra("relicName", chooseRelicAdapter.getItem(position).getName());
        intent.putExtra("relicId", chooseRelicAdapter.getItem(position).getId());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewUnbinder.unbind();
    }

    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        // The text is cleared before refreshing so that a name-search reload reads an empty filter
        // value.
        editSearch.setText("");
        ptrMain.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base class inflates the view; binding it here keeps the Unbinder that onDestroyView
        // releases.
        viewUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLoadMoreRequested() {
        // In nearby mode a load-more fetches the whole list again and switches load-more off; name
        // search continues from the page stored in index.
        if (TextUtils.equals("nearby",status)){
            index = 0;
            getRelicListNearBy();
            chooseRelicAdapter.setEnableLoadMore(false);
        }else {
            getRelicList(index);
        }
    }
}
