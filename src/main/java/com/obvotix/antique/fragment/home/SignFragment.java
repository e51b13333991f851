/*
 * Shows a pull-to-refresh list of HomeDynamicResponse.DataBean rows through HomeSignAdapter.
 * initView binds ptrMain and rvList with ButterKnife and hooks up refresh. initData then builds
 * the empty list and adapter and attaches them to rvList, so it depends on the bindings made in
 * initView. The Unbinder kept from initView is released in onDestroyView.
 */
package com.obvotix.antique.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.home.HomeSignAdapter;
import com.obvotix.antique.entity.response.home.HomeDynamicResponse;
import com.obvotix.baseProject.fragment.BaseFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SignFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.ptr_main)
    PtrFrameLayout ptrMain;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private List<HomeDynamicResponse.DataBean> mDatas;
    private HomeSignAdapter adapter;
    Unbinder unbinder;
    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.sign_fragment);
    }

    @Override
    protected void initView(View view) {
        unbinder=ButterKnife.bind(this,view);
        addRefresh(ptrMain, null);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mDatas=new ArrayList<>();
        adapter=new HomeSignAdapter(mDatas);

        adapter.setOnLoadMoreListener(this,rvList);
        rvList.setNestedScrollingEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife bindings made in initView; initView must have run first, or
        // unbinder is still null here.
        unbinder.unbind();
    }

}
