/*
 * Lists the find drafts saved locally for the current area, lets the user edit or delete them, and
 * on an EventAllUp uploads them one after another. Drafts are kept as a JSON list in SettingPre.
 * setDraftList filters them into mDatas, which the adapter shares, and removeStoredDraft maps a
 * shown position back to the stored list. Uploading is a callback chain: allUp picks draft
 * upNumber and its photo photoCount, and upPhoto sends that photo and calls allUp again until the
 * draft's photos are done. addFind then submits the draft, and on success removeDraft drops it and
 * calls allUp again. The chain ends when upNumber is past the last draft.
 */
package com.obvotix.antique.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.mine.MyFindDraftAdapter;
import com.obvotix.antique.busEvent.EventAllUp;
import com.obvotix.antique.busEvent.EventRefresh;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.common.UpLoadResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.entity.resquest.home.FindRequest;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.http.impl.CommApi;
import com.obvotix.antique.ui.home.UIFindTwo;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.DialogUtil;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.MessageDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFindDraftFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    private MyFindDraftAdapter adapter;
    private PageInfo pageInfoFind;
    private PageInfo.FiltersBean mFiltersBean;

    /**
     * Holds only the drafts shown for the current area; adapter positions, draftNumber and
     * upNumber are all indices into this list.
     */
    private List<FindRequest> mDatas = new ArrayList<>();
    private boolean isCanEdit = true;


    public static MyFindDraftFragment getInstance() {
        MyFindDraftFragment myFindFragment = new MyFindDraftFragment();
        return myFindFragment;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        mDatas = new ArrayList<>();
        adapter = new MyFindDraftAdapter(mDatas);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemChildClickListener(this);
        addRefresh(mPtrMain, null);
        setDraftList();
    }


    public void setDraftList() {
        // When no drafts were ever stored, nothing is shown, not even the empty view.
        if (SettingPre.getSaveDraft() != null) {
            List<FindRequest> findRequestList = new Gson().fromJson(SettingPre.getSaveDraft(), new TypeToken<List<FindRequest>>() {
            }.getType());
            // Entries are appended to mDatas, so the list must be cleared beforehand, as refresh
            // does.
            if (findRequestList != null && findRequestList.size() > 0) {
                for (FindRequest findRequest : findRequestList) {
                    // A draft with no area is shown everywhere; a draft with an area is shown only
                    // when that area equals the current one.
                    if (!TextUtils.isEmpty(findRequest.getArea())) {
                        if (TextUtils.equals(findRequest.getArea(), SettingPre.getArea())) {
                            mDatas.add(findRequest);
                        }

                    } else {
                        mDatas.add(findRequest);
                    }

                }
                if (mDatas.size() > 0) {
                    removeEmptyView();
                } else {
                    addEmptyView();
                }
                adapter.notifyDataSetChanged();
            } else {
                addEmptyView();
            }

        }
    }

    @Override
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);
        // The list is emptied and redrawn at once, then refilled from storage 100 ms later, when
        // the pull-to-refresh spinner is also closed.
        mDatas.clear();
        new Handler().postDelayed(() -> {
            setDraftList();
            mPtrMain.refreshComplete();
        }, 100);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Taps that come too soon after the previous one are ignored.
        if (!UIUtils.isFastDoubleClick()) {
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                // Tapping the row body and tapping the edit button do the same thing: open
                // UIFindTwo for a result, with the draft's position in the shown list as
                // draftNumber.
                case R.id.lin_content:
                    bundle.putString("status", "saveDraft");
                    bundle.putInt("draftNumber", position);
                    startActivityForResult(getActivity(), UIFindTwo.class, REQUEST_EDIT, bundle);
                    break;
                case R.id.tv_edit:
                    bundle.putString("status", "saveDraft");
                    bundle.putInt("draftNumber", position);
                    startActivityForResult(getActivity(), UIFindTwo.class, REQUEST_EDIT, bundle);
                    break;
                case R.id.tv_delete:
                    showDialogDelete(position);
                    break;

            }

            adapter.notifyDataSetChanged();
        }

    }

    public void showDialogDelete(int position) {
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.getDialog("删除提醒", "是否需要删除？");
        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                // The row is removed from the shown list, and removeStoredDraft maps the same
                // shown position onto the stored list.
                mDatas.remove(position);
                removeStoredDraft(position);
                showToast("删除成功");
                if (mDatas.size() == 0) {
                    addEmptyView();
                } else {
                    removeEmptyView();
                }
                adapter.notifyDataSetChanged();
                messageDialog.dismiss();
            }

            @Override
            public void cancel() {
                messageDialog.dismiss();
            }
        });
    }


    /**
     * Removes from storage the draft shown at the given position, keeping drafts of other areas.
     */
    private void removeStoredDraft(int position) {
        // The stored JSON is read again so the removal applies to the full list, including other
        // areas' drafts. If nothing is stored, an empty list is written back.
        List<FindRequest> stored = null;
        if (SettingPre.getSaveDraft() != null) {
            stored = new Gson().fromJson(SettingPre.getSaveDraft(), new TypeToken<List<FindRequest>>() {
            }.getType());
        }
        if (stored == null) {
            stored = new ArrayList<>();
        }
        // shown counts only the drafts that pass the same area filter as setDraftList. Example:
        // stored [other area, no area, current area] and position 1: the first is skipped, the
        // second makes shown 0, and the third makes shown 1 and is removed.
        int shown = -1;
        for (int i = 0; i < stored.size(); i++) {
            String area = stored.get(i).getArea();
            if (TextUtils.isEmpty(area) || TextUtils.equals(area, SettingPre.getArea())) {
                shown++;
                if (shown == position) {
                    stored.remove(i);
                    break;
                }
            }
        }
        // The whole list, including other areas' drafts, is written back as JSON.
        SettingPre.setSaveDraft(new Gson().toJson(stored));
    }

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_my_find);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored.
        if (data == null) return;
        if (requestCode == REQUEST_EDIT) {
            // The edit may have changed the stored drafts, so the list is refreshed and
            // EventRefresh is posted to other listeners.
            mPtrMain.autoRefresh();
            EventBus.getDefault().post(new EventRefresh());
        }
    }

    //上传草稿箱
    private int upNumber;
    /**
     * photoCount counts the photos of the current draft already sent; upNumber, declared above, is
     * that draft's index in mDatas.
     */
    private int photoCount;
    private static final int REQUEST_EDIT = 988;

    /**
     * URLs returned for the current draft's uploaded photos, in upload order; addFind turns them
     * into the file list and both of its callbacks clear them.
     */
    private List<UpLoadResponse.DataBean> photosResult = new ArrayList<>();

    /**
     * Builds a new request from the draft's title, address, description and coordinates plus the
     * uploaded photo URLs. Relic id, alias and era are left empty, and the current area id is
     * used.
     */
    private void addFind(FindRequest request) {
        FindRequest findRequest = new FindRequest();
        findRequest.setAreaId(SettingPre.getAreaId());
        findRequest.setRelicId("");
        findRequest.setTitle(request.getTitle());
        findRequest.setAlias("");
        findRequest.setAddress(request.getRelicAddress());
        findRequest.setDescription(request.getDescription());
        findRequest.setEra("");
        findRequest.setLatitude(request.getLatitude());
        findRequest.setLongitude(request.getLongitude());
        FindRequest.FileInfoListBean fileInfoListBean;
        List<FindRequest.FileInfoListBean> fileInfoListBeans = new ArrayList<>();
        for (UpLoadResponse.DataBean dataBean : photosResult) {
            fileInfoListBean = new FindRequest.FileInfoListBean();
            fileInfoListBean.setUrl(dataBean.getUrl());
            fileInfoListBeans.add(fileInfoListBean);
        }
        findRequest.setFileInfoList(fileInfoListBeans);
        // The draft's creation value is turned into a string by concatenation.
        findRequest.setActionDate(request.getDraftCreateData() + "");
        AroundApi.addFind(findRequest).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {
                showToast("上传失败!");
                // On failure the draft stays in the list and upNumber moves past it, so the chain
                // carries on with the next draft.
                photoCount = 0;
                photosResult.clear();
                upNumber = upNumber + 1;
                allUp();
            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                // upNumber is raised here and lowered again in removeDraft, so removeDraft works
                // on the same index.
                photoCount = 0;
                photosResult.clear();
                showToast("上传成功!");
                upNumber = upNumber + 1;
                removeDraft(request.getFileInfoList());
            }
        });
    }

    /**
     * Deletes the draft's local photo files, removes the draft from the list and from storage, and
     * continues the chain.
     */
    private void removeDraft(List<FindRequest.FileInfoListBean> fileInfoListBeans) {
        // This undoes the increment from onSuccess. After mDatas.remove, the next draft shifts
        // into this index, so allUp picks it up without advancing. Example: with three drafts,
        // sending index 0 takes upNumber to 1 and back to 0, and the former index 1 is sent next.
        upNumber--;
        for (FindRequest.FileInfoListBean fileInfoListBean : fileInfoListBeans) {
            // Only File objects held on the draft are deleted; entries that have only a local path
            // are left alone.
            if (fileInfoListBean.getFile() != null) {
                fileInfoListBean.getFile().delete();
            }
        }
        mDatas.remove(upNumber);
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new EventRefresh());
        // Storage is updated after each removal, so sent drafts stay removed if the chain
        // stops.
        removeStoredDraft(upNumber);
        allUp();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Starts the upload chain from the first draft and its first photo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAllUp(EventAllUp event) {
        // The counters and collected URLs are reset so nothing left over from an earlier, stopped
        // run is reused.
        upNumber = 0;
        photoCount = 0;
        photosResult.clear();
        allUp();
    }



    public void allUp() {
        // Only index upNumber is acted on; if upNumber is past the last draft, nothing is sent and
        // the chain ends.
        for (int i = 0; i < mDatas.size(); i++) {
            if (i == upNumber) {
                // photoSize is the draft's total photo count; it is shown in the progress dialog
                // and tells upPhoto when the draft is complete.
                int photoSize = mDatas.get(i).getFileInfoList().size();
                if (mDatas.get(i).getFileInfoList().size() > 0) {
                    for (int j = 0; j < mDatas.get(i).getFileInfoList().size(); j++) {
                        // Only the photo at photoCount is sent; upPhoto's success calls allUp
                        // again for the next one.
                        if (j == photoCount) {
                            upPhoto(mDatas.get(i).getFileInfoList().get(j).getLocalImage(),
                                    photoSize, mDatas.get(i).getFileInfoList().get(j).getFile());
                        }


                    }
                } else {
                    // A draft without photos is submitted directly.
                    addFind(mDatas.get(i));
                }

            }
        }
    }

    public void upPhoto(String url, final int photoSize, File f) {
        try {
            File file;
            // A photo held as a File is used as it is; otherwise a File is made from the local
            // path string.
            if (f == null) {
                file = new File(url);
            } else {
                file = f;
            }
            CommApi.upLoad("jpg", file).subscribe(new MySubscriber<UpLoadResponse>() {
                @Override
                public void onStart() {
                    super.onStart();
                    // The dialog shows the 1-based number of the photo being sent, e.g. 2 / 3
                    // while photoCount is 1.
                    showLoadingDialog(getActivity(), "上传 " + (photoCount + 1) + " / " + photoSize);
                }

                @Override
                protected void error(int errorCode) {
                    // photoCount stays and allUp is not called, so the chain waits here until the
                    // next EventAllUp starts it again from the first draft and its first photo.
                    DialogUtil.dissMissLoadingDialog();
                }

                @Override
                protected void onSuccess(UpLoadResponse response) {
                    photoCount = photoCount + 1;
                    photosResult.add(response.getData());
                    // Example: with 3 photos, counts 1 and 2 go back to allUp, and at 3 the draft
                    // itself is submitted.
                    if (photoCount < photoSize) {
                        allUp();
                    } else {
                        // The loop finds the draft at upNumber to submit it.
                        for (int j = 0; j < mDatas.size(); j++) {
                            if (j == upNumber) {
                                addFind(mDatas.get(j));
                            }
                        }
                        DialogUtil.dissMissLoadingDialog();
                    }

                }
            });
        } catch (Exception e) {
            // An exception while preparing the upload only shows a toast; allUp is not called, so
            // the chain stops here.
            e.printStackTrace();
            showToast("上传失败，请检查文件夹是否带有空格等特殊字符");
        }
    }
}
