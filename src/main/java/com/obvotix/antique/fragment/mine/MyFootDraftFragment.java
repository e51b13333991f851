/*
 * Lists FootRequest drafts saved as JSON in SettingPre, showing only those for the current area,
 * and uploads them one after another. Deleting a row or finishing its upload removes it from
 * mDatas and the matching entry from the stored JSON through removeStoredDraft, which counts
 * entries with the same filter setDraftList uses. An EventAllUp starts the bulk upload: allUp
 * picks the draft at upNumber and its photo at photoCount, upPhoto uploads photos one by one into
 * photosResult, and UploadFoot then sends the draft with those URLs and moves to the next draft.
 * The three counters are shared by all these callbacks and reset at the end of each draft.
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
import com.obvotix.antique.adapter.mine.MyFootDraftAdapter;
import com.obvotix.antique.busEvent.EventAllUp;
import com.obvotix.antique.busEvent.EventRefresh;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.common.UpLoadResponse;
import com.obvotix.antique.entity.resquest.around.FootRequest;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.http.impl.CommApi;
import com.obvotix.antique.ui.around.UIUpFoot;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.DialogUtil;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.MessageDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:我的足迹草稿
 */
public class MyFootDraftFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * After a delete or a successful upload, the matching draft is also removed from the drafts
     * saved in SettingPre.
     */
    private List<FootRequest> mDatas = new ArrayList<>();
    private MyFootDraftAdapter adapter;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    private PageInfo pageInfoFind;
    private PageInfo.FiltersBean mFiltersBean;
    private boolean isCanEdit = true;
    private static final int REQUEST_EDIT = 988;
    /**
     * URLs returned by each photo upload of the draft in progress, in upload order; UploadFoot
     * copies them into the request, and every finished or failed draft clears them.
     */
    private List<UpLoadResponse.DataBean> photosResult = new ArrayList<>();
    /**
     * Number of photos of the current draft already uploaded; allUp uploads the photo at this
     * position next.
     */
    private int photoCount;
    /**
     * Position in mDatas of the draft to upload next; a failed draft is passed over by adding one,
     * while a successful one is removed, so removeDraft takes back its increment and the next
     * draft moves into the same position.
     */
    private int upNumber;


    public static MyFootDraftFragment getInstance() {
        MyFootDraftFragment myFindFragment = new MyFootDraftFragment();
        return myFindFragment;
    }

    /**
     * 将目录 src 连同其内容复制到目录 dest 下
     */
    public static void copy(File src, File dest) throws IOException {
        // Creates a directory named after src inside dest, copies each file into it and recurses
        // for each subdirectory, so the whole tree is reproduced under that new directory.
        File newDir = new File(dest, src.getName());
        newDir.mkdir();
        File[] subFiles = src.listFiles();
        for (File file : subFiles) {
            if (file.isFile()) {
                BufferedInputStream bin = new BufferedInputStream(new FileInputStream(file));
                BufferedOutputStream bout = new BufferedOutputStream(new FileOutputStream(new File(newDir, file.getName())));
                int len;
                // Copies one byte per read; the buffered streams group these into larger reads and
                // writes.
                while ((len = bin.read()) != -1) {
                    bout.write(len);
                }
                bin.close();
                bout.close();
            } else {
                copy(file, newDir);
            }
        }
    }


    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so the EventAllUp subscription lasts as
        // long as the view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Replaced before the adapter is built, so the adapter shows this same list and later code
        // changes it in place.
        mDatas = new ArrayList<>();
        adapter = new MyFootDraftAdapter(mDatas);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemChildClickListener(this);
        //刷新类
        addRefresh(mPtrMain, null);
        setDraftList();


    }

    /**
     * Appends the stored drafts for the current area to mDatas without clearing it first, so
     * refresh clears the list before calling this.
     */
    public void setDraftList() {
        // When no drafts were ever stored, nothing is loaded and no empty view is set.
        if (SettingPre.getSaveFootDraft() != null) {
            Gson gson = new Gson();    //创建gson对象
            List<FootRequest> footRequestList = gson.fromJson(SettingPre.getSaveFootDraft(), new TypeToken<List<FootRequest>>() {
            }.getType());
            if (footRequestList != null && footRequestList.size() > 0) {
                for (FootRequest footRequest : footRequestList) {
                    // A draft with an area is kept only if it equals SettingPre.getArea(), while
                    // null entries and drafts without an area are always shown; with stored drafts
                    // of area x, area y and no area, and current area y, the second and third are
                    // listed.
                    if (footRequest != null && footRequest.getArea() != null && !TextUtils.isEmpty(footRequest.getArea())) {
                        if (TextUtils.equals(footRequest.getArea(), SettingPre.getArea())) {
                            mDatas.add(footRequest);
                        }
                    } else {
                        mDatas.add(footRequest);
                    }
                }
                // Switches between the list and the empty view depending on whether any draft
                // matched.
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
        mDatas.clear();
        // The reload waits 100 ms and stops the pull spinner only after the list is rebuilt, while
        // the adapter is told about the cleared list at once.
        new Handler().postDelayed(() -> {
            setDraftList();
            mPtrMain.refreshComplete();
        }, 100);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.lin_content:
                bundle.putString("status", "saveDraft");
                // draftNumber is the row's position in the area-filtered list, not its position in
                // the stored JSON.
                bundle.putInt("draftNumber", position);
                startActivityForResult(getActivity(), UIUpFoot.class, REQUEST_EDIT, bundle);
                break;
            case R.id.tv_edit:
                bundle.putString("status", "saveDraft");
                bundle.putInt("draftNumber", position);
                startActivityForResult(getActivity(), UIUpFoot.class, REQUEST_EDIT, bundle);
                break;
            case R.id.tv_delete:
                showDialogDelete(position);
                break;
        }
        this.adapter.notifyDataSetChanged();
    }

    public void showDialogDelete(final int position) {
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.getDialog("删除提醒", "是否需要删除？");
        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                // Deletion is local only. The draft is also removed from the stored drafts, and
                // drafts of other areas are kept.
                mDatas.remove(position);
                removeStoredDraft(position);
                showToast("删除成功");
                adapter.notifyDataSetChanged();
                messageDialog.dismiss();

            }

            @Override
            public void cancel() {
                messageDialog.dismiss();
            }
        });
    }

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_my_foot);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is ignored; otherwise the list is refreshed and EventRefresh
        // makes MyFindFragment reload its finds.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_EDIT) {
            // Starts the pull-to-refresh from code rather than by a user gesture.
            mPtrMain.autoRefresh();
            EventBus.getDefault().post(new EventRefresh());
        }
    }


    private void UploadFoot(FootRequest footRequest) {
        // Builds a new request instead of sending the stored draft: coordinates become strings,
        // photos become the URLs gathered in photosResult, and the action date is the draft's
        // creation date as a string.
        FootRequest footRequest1 = new FootRequest();
        footRequest1.setRelicPointId(footRequest.getRelicPointId());
        footRequest1.setLatitude(footRequest.getLatitude() + "");
        footRequest1.setLongitude(footRequest.getLongitude() + "");
        footRequest1.setDescription(footRequest.getDescription());
        footRequest1.setType(footRequest.getType());
        List<FootRequest.FileInfoListBean> fileInfoListBeans = new ArrayList<>();
        for (UpLoadResponse.DataBean dataBean : photosResult) {
            FootRequest.FileInfoListBean fileInfoListBean = new FootRequest.FileInfoListBean();
            fileInfoListBean.setUrl(dataBean.getUrl());
            fileInfoListBeans.add(fileInfoListBean);
        }
        footRequest1.setFileInfoList(fileInfoListBeans);
        footRequest1.setActionDate(footRequest.getDraftCreateData() + "");

        AroundApi.addFoot(footRequest1).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {
                showToast("上传失败!");
                // On failure the photo state is reset and upNumber moves past this draft, so allUp
                // goes on with the next one and the failed draft stays listed.
                photoCount = 0;
                photosResult.clear();
                upNumber++;
                allUp();
                adapter.notifyDataSetChanged();

            }

            @Override
            protected void onSuccess(SuccessResponse successResponse) {
                photoCount = 0;
                photosResult.clear();
                // The success toast only appears when this was the last draft left in the list.
                if (mDatas.size() == 1) {
                    showToast("上传成功！");
                }
                upNumber++;
                // Passes the draft's own file list so that its local photo files can be deleted.
                removeDraft(footRequest.getFileInfoList());
            }
        });
    }


    /**
     * 上传成功草稿删除
     */
    private void removeDraft(List<FootRequest.FileInfoListBean> fileInfoListBeans) {
        // Takes back the increment from onSuccess: uploading the draft at 0 raises upNumber to 1,
        // it drops back to 0 here, row 0 is removed, and the next draft, now at 0, is uploaded by
        // allUp.
        upNumber--;
        for (FootRequest.FileInfoListBean fileInfoListBean : fileInfoListBeans) {
            // Deletes the local photo files of the uploaded draft where a File object is held.
            if (fileInfoListBean.getFile() != null) {
                fileInfoListBean.getFile().delete();
            }
        }
        mDatas.remove(upNumber);
        if (mDatas.size() == 0) {
            adapter.notifyDataSetChanged();
        }
        adapter.notifyDataSetChanged();
        if (adapter.getData().size() == 0) {
            addEmptyView();
        }
        EventBus.getDefault().post(new EventRefresh());
        // Removes the stored entry at the same filtered position as the row just taken out of
        // mDatas.
        removeStoredDraft(upNumber);
        // Continues the chain with the draft now at upNumber; when none is left, allUp does
        // nothing.
        allUp();

    }

    /**
     * Rewrites the stored draft JSON without the index-th entry that setDraftList would show,
     * using the same visibility test so that a row position points at the same stored draft;
     * entries for other areas are kept in their order.
     */
    private void removeStoredDraft(int index) {
        Gson gson = new Gson();
        List<FootRequest> stored = gson.fromJson(SettingPre.getSaveFootDraft(), new TypeToken<List<FootRequest>>() {
        }.getType());
        List<FootRequest> kept = new ArrayList<>();
        int shown = 0;
        if (stored != null) {
            for (FootRequest footRequest : stored) {
                boolean visible = footRequest == null || TextUtils.isEmpty(footRequest.getArea())
                        || TextUtils.equals(footRequest.getArea(), SettingPre.getArea());
                // shown++ compares the count before raising it: with visible entries B and C,
                // index 0 drops B and index 1 drops C.
                if (visible && shown++ == index) {
                    continue;
                }
                kept.add(footRequest);
            }
        }
        // When nothing was stored, an empty JSON array is written.
        SettingPre.setSaveFootDraft(gson.toJson(kept));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAllUp(EventAllUp event) {//全部上传
        // Each bulk upload starts at the first row; photoCount is not reset here, and it is
        // already 0 after every finished or failed draft.
        upNumber = 0;
        allUp();
    }

    public void allUp() {
        // Only the draft at upNumber is handled, so once upNumber reaches the list size nothing is
        // sent and the chain ends.
        for (int i = 0; i < mDatas.size(); i++) {
            if (i == upNumber) {
                int photoSize = mDatas.get(i).getFileInfoList().size();
                // A draft with photos first uploads the photo at photoCount; a draft without
                // photos is sent at once.
                if (mDatas.get(i).getFileInfoList().size() > 0) {
                    for (int j = 0; j < mDatas.get(i).getFileInfoList().size(); j++) {
                        if (j == photoCount) {
                            // Passes the held File object when present, otherwise upPhoto builds
                            // one from the local image path.
                            upPhoto(mDatas.get(i).getFileInfoList().get(j).getLocalImage(), photoSize, mDatas.get(i).getFileInfoList().get(j).getFile());
                        }
                    }
                } else {
                    UploadFoot(mDatas.get(i));
                }
            }
        }
    }

    public void upPhoto(String url, final int photoSize, final File file) {
        try {
            File fileF;
            // With no File object, the local image path is opened as a File.
            if (file == null) {
                fileF = new File(url);
            } else {
                fileF = file;
            }
            CommApi.upLoad("jpg", fileF).subscribe(new MySubscriber<UpLoadResponse>() {

                @Override
                public void onStart() {
                    super.onStart();
                    // Shows progress such as "上传 2 / 3" while the second of three photos is
                    // uploading.
                    showLoadingDialog(getActivity(), "上传 " + (photoCount + 1) + " / " + photoSize);
                }

                @Override
                protected void error(int errorCode) {
                    // On a failed photo the state is reset and the dialog closed, and allUp is not
                    // called again, so the bulk upload stops at this draft.
                    photoCount = 0;
                    photosResult.clear();
                    DialogUtil.dissMissLoadingDialog();
                }

                @Override
                protected void onSuccess(UpLoadResponse upLoadResponse) {
                    photoCount++;
                    photosResult.add(upLoadResponse.getData());
                    // With three photos, the first success sets photoCount to 1 and allUp uploads
                    // the photo at position 1; after the third success photoCount is 3, which
                    // equals photoSize, and the draft itself is sent.
                    if (photoCount < photoSize) { //还没传完。
                        allUp();
                    } else {//传完了。
                        for (int j = 0; j < mDatas.size(); j++) {
                            if (j == upNumber) {
                                // Sends the draft at upNumber together with every URL collected in
                                // photosResult.
                                UploadFoot(mDatas.get(j));//直接发请求 带着所以的照片。
                            }
                        }
                        DialogUtil.dissMissLoadingDialog();
                    }

                }
            });
        } catch (Exception e) {
            // An exception raised while building the file or starting the upload shows the failure
            // toast.
            e.printStackTrace();
            showToast("上传失败，请检查文件夹是否带有空格等特殊字符");
        }
    }
}
