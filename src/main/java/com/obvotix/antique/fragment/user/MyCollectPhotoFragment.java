/*
 * Shows a paged photo list in one of two modes chosen by clazz: with "llPhoto" it lists the user's
 * uploaded photos, converted into the favourite response type, and with any other value it lists
 * favourite photos. getList adds each page to mDatas and stores the next page number in index for
 * load-more. onResume, pull-to-refresh, adding or removing a favourite, and deleting a photo each
 * clear mDatas and reload page 0. In "llPhoto" mode tapping an item opens a popup with detail,
 * edit and delete actions; otherwise it opens a detail screen. The favourite icon on each row
 * switches that photo between added and removed.
 */
package com.obvotix.antique.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.mine.MyCollectPhotoAdapter2;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.user.MyCollectPhotoResponse;
import com.obvotix.antique.entity.response.user.MyCollectPhotoResponse2;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.ui.comm.UIUpPhoto;
import com.obvotix.antique.ui.mine.UICollectRelicPhotoDetail;
import com.obvotix.antique.ui.photo.UIRelicPhotoDetail;
import com.obvotix.antique.util.PopupUtils;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.EditDialog;
import com.obvotix.baseProject.widget.MessageDialog;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * des 我的收藏
 **/
public class MyCollectPhotoFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * Released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Holds the second binding, made in onCreateView on the same view.
     */
    Unbinder unbinder1;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    /**
     * Backing list shared with the adapter; each page is added to it in place.
     */
    private List<MyCollectPhotoResponse2.DataBean> mDatas;
    private MyCollectPhotoAdapter2 adapter;
    private String status;
    /**
     * Next page to request, set to pageIndex + 1 after each successful page.
     */
    private int index;
    /**
     * Reset to 0 on refresh, resume and results in "llPhoto" mode; getList compares it with the
     * server total.
     */
    private int number;
    /**
     * Server total from the last successful response.
     */
    private int totalNumber;
    private String clazz;
    private PageInfo pageInfo;
    /**
     * When true, getList switches load-more off before it sends the request.
     */
    private boolean isDelete;
    private PageInfo.FiltersBean mFiltersBean;
    /**
     * Only logged by getList; it is not attached to pageInfo in this class.
     */
    private ArrayList mBeanList;
    /**
     * Anchor view for the item popup.
     */
    @BindView(R.id.view_top)
    View viewTop;
    private PageInfo.FiltersBean mFiltersUpPhotoBean;

    /**
     * Sets status and clazz directly on the fields; initData replaces them when arguments are
     * present.
     */
    public static MyCollectPhotoFragment getInstance(String status, String clazz) {
        MyCollectPhotoFragment f = new MyCollectPhotoFragment();
        f.status = status;
        f.clazz = clazz;
        return f;
    }

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_my_collect_photo);
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        if (getArguments() != null) {
            // The "id" argument goes into status and the "status" argument into clazz.
            status = getArguments().getString("id");
            clazz = getArguments().getString("status");
        }
        mDatas = new ArrayList<>();
        adapter = new MyCollectPhotoAdapter2(mDatas);
        adapter.setOnLoadMoreListener(this, mRvList);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // No request is sent here; the first load comes from onResume.
        addRefresh(mPtrMain, null);
    }

    @Override
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);
        // Old rows are dropped before page 0 is requested again, so the two sets of rows are not
        // mixed.
        mDatas.clear();
        adapter.setEnableLoadMore(true);


        // In "llPhoto" mode the count kept after a delete is reset too.
        if (TextUtils.equals(clazz, "llPhoto")) {
            number = 0;
            getList(0);
        } else {
            getList(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this fragment, including from screens opened with startActivity, clears
        // the list and reloads page 0.
        mDatas.clear();
        adapter.setEnableLoadMore(true);
        adapter.notifyDataSetChanged();
        if (TextUtils.equals(clazz, "llPhoto")) {
            number = 0;
            getList(0);
        } else {
            number = 0;
            getList(0);
        }
    }

    /**
     * 删除图片
     *
     * @param id  文物图片id
     * @param pos position
     */
    public void deleteRelicPhoto(String id, int pos) {
        // Errors are ignored, and the list stays as it is.
        UserApi.deleteRelicPhoto(id).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                showToast(response.getErrorMsg());
                // Any deletion reloads from page 0 with load-more switched back on, so the server
                // pages and the total stay in step with the local rows.
                mDatas.clear();
                adapter.setEnableLoadMore(true);
                adapter.notifyDataSetChanged();
                getList(0);
            }
        });
    }

    /**
     * 请求网络
     */
    public void getList(int pageIndex) {
        // The isDelete guard is the only place load-more is switched off before a response
        // arrives.
        if (isDelete) {
            adapter.setEnableLoadMore(false);
        }
        // pageInfo and mFiltersBean are created on first use and reused, so each request changes
        // only the page index.
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        if (mFiltersBean == null) {
            mFiltersBean = new PageInfo.FiltersBean();
        }
        pageInfo.setPageIndex(pageIndex);
        // Logs mBeanList as JSON at error level.
        Logger.e("" + new Gson().toJson(mBeanList));
        // "llPhoto" mode lists the user's own uploads, the others the favourite photos.
        Observable<MyCollectPhotoResponse2> list = TextUtils.equals(clazz, "llPhoto")
                ? UserApi.getMyUpPhotoList(pageInfo).map(MyCollectPhotoResponse::asFavouriteList) : UserApi.getCollectPhotoList(pageInfo);
        // The request is asynchronous; mDatas and index change only inside the callbacks below.
        list.subscribe(new MySubscriber<MyCollectPhotoResponse2>() {
            @Override
            protected void error(int errorCode) {
                //错误回调
                mPtrMain.refreshComplete();
                // On error no page is added and index stays the same, so the next load-more asks
                // for the same page again.
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onSuccess(MyCollectPhotoResponse2 response) {
                mDatas.addAll(response.getData());
                adapter.notifyDataSetChanged();
                mPtrMain.refreshComplete();
                adapter.loadMoreComplete();
                // For example, after page 0 succeeds index is 1, so the next load-more requests
                // page 1.
                index = pageIndex + 1;
                // Load-more stops when the rows held reach the server total or a page comes back
                // empty, or when number matches the total.
                if (mDatas.size() >= response.getTotal() || response.getData().isEmpty()) {
                    adapter.setEnableLoadMore(false);
                }
                // Stored so the total from the latest page stays available after the callback
                // returns.
                totalNumber = response.getTotal();
                // For example, when number is 0 and the total is 0, load-more is switched off even
                // before the size check applies.
                if (number == response.getTotal()) {
                    adapter.setEnableLoadMore(false);
                }
                // The empty view depends on the server total, not on the local list size.
                if (response.getTotal() == 0) {
                    addEmptyView();
                } else {
                    removeEmptyView();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * 添加收藏
     *
     * @param id 文物图片收藏id
     */
    public void addCollect(String id) {
        // Errors are ignored; the list is reloaded only after the server confirms.
        UserApi.addCollect(id).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                showToast(response.getErrorMsg());
                mDatas.clear();
                adapter.notifyDataSetChanged();
                // After adding a favourite the list is emptied and refilled from page 0.
                getList(0);
            }
        });
    }

    /**
     * 取消收藏
     *
     * @param id 文物图片收藏id
     */
    public void deleteCollect(String id) {
        // Same flow as addCollect: on success the list is emptied and refilled from page 0, so the
        // favourite icon shows the server state.
        UserApi.deleteCollect(id).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                showToast(response.getErrorMsg());
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getList(0);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onLoadMoreRequested() {
        // Requests the page after the last one that loaded successfully.
        getList(index);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // In "llPhoto" mode a tap opens the action popup; otherwise it opens the photo detail with
        // the id and the status "photo".
        if (TextUtils.equals(clazz, "llPhoto")) {
            showPop(position);
        } else {
            Intent intent = new Intent();
            intent.setClass(getActivity(), UIRelicPhotoDetail.class);
            intent.putExtra("photoId", this.adapter.getItem(position).getId());
            intent.putExtra("status", "photo");
            startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rapid repeat taps are ignored, so one tap sends only one favourite request.
        if (!UIUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.iv_work_status:
                    // The current isIsFavourite flag decides whether the photo is removed from or
                    // added to the favourites.
                    if (this.adapter.getData().get(position).isIsFavourite()) {
                        deleteCollect(this.adapter.getData().get(position).getId());
                    } else {
                        addCollect(this.adapter.getData().get(position).getId());
                    }
                    // Load-more is switched back on because the reload that follows the favourite
                    // change starts again from page 0.
                    this.adapter.setEnableLoadMore(true);
                    break;
                case R.id.lin_content:
                    if (TextUtils.equals(clazz, "llPhoto")) {
                        showPop(position);
                    } else {
                        Intent intent = new Intent();
                        // The collection detail screen gets the list position and mode instead of
                        // a photo id.
                        intent.setClass(getActivity(), UICollectRelicPhotoDetail.class);
                        intent.putExtra("position", position);
                        intent.putExtra("clazz", clazz);
                        startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * 删除照片
     */
    public void showDialog(String id, String title, boolean canDelete, int pos) {
        // The title text is given by the caller; canDelete decides whether confirming actually
        // deletes.
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.getDialog("删除提醒", title);
        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                // When canDelete is false, confirming only closes the dialog.
                if (canDelete) {
                    deleteRelicPhoto(id, pos);
                }
                messageDialog.dismiss();
            }

            @Override
            public void cancel() {
                messageDialog.dismiss();
            }
        });
    }

    private void showPop(int position) {
        // Builds the action popup from a fresh layout each time, anchored to viewTop.
        View v = UIUtils.inflate(R.layout.view_take_photo_person_info_pop);
        PopupWindow popupWindow = PopupUtils.showPopupParent(viewTop, getActivity(), v);

        v.findViewById(R.id.tv_cancel).setOnClickListener(v1 -> {
            popupWindow.dismiss();
        });

        TextView tvDetail = v.findViewById(R.id.tv_default); // 详情
        tvDetail.setText("详情");
        tvDetail.setOnClickListener(v1 -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), UIRelicPhotoDetail.class);
            // Detail is opened with the photo id only, with no "status" extra.
            intent.putExtra("photoId", adapter.getItem(position).getId());
            startActivity(intent);
            popupWindow.dismiss();
        });

        TextView tvEdit = v.findViewById(R.id.tv_take); // 编辑
        tvEdit.setText("编辑");
        tvEdit.setOnClickListener(v1 -> {
            popupWindow.dismiss();
            Bundle bundle = new Bundle();
            // The whole item is passed to the upload screen as JSON under the
            // "MyCollectPhotoResponse.DataBean" key.
            bundle.putString("MyCollectPhotoResponse.DataBean", new Gson().toJson(adapter.getItem(position)));
            startActivity(getActivity(), UIUpPhoto.class, bundle);
        });

        TextView tvDelete = v.findViewById(R.id.tv_photo); // 删除
        tvDelete.setText("删除");
        tvDelete.setOnClickListener(v1 -> {
            // Deletion is offered only in "llPhoto" mode; the popup closes in either case.
            if (TextUtils.equals(clazz, "llPhoto")) {
                showDialog(adapter.getItem(position).getId(), "是否需要删除", true, position);
            }
            popupWindow.dismiss();
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no Intent leaves the mode unchanged.
        if (data == null) {
            return;
        }
        // The mode comes from the result's "clazz" extra; when the extra is missing,
        // getStringExtra gives null and the favourites mode is used.
        clazz = data.getStringExtra("clazz");
        if (TextUtils.equals(clazz, "llPhoto")) {
            number = 0;
        }
    }

    /**
     * 弹出窗口
     */
    private void showEditDialog(final int position) {
        final EditDialog editDialog = new EditDialog(getActivity());
        // TextUtils.isEmpty covers both null and empty descriptions, so the dialog then starts
        // with an empty string.
        if (TextUtils.isEmpty(adapter.getItem(position).getDescription())) {
            editDialog.getDialog("请输入需要描述的内容", "");
        } else {
            editDialog.getDialog("请输入需要描述的内容", adapter.getItem(position).getDescription());
        }
        editDialog.seteditDialogListener(new EditDialog.EditDialogListener() {
            @Override
            public void sure(String editContent, EditDialog editDialog) {
                // Confirming closes the dialog without using the entered text.
                editDialog.dismiss();
            }

            @Override
            public void cancel() {
                editDialog.dismiss();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates the view, then the views are bound to it a second time.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }

}
