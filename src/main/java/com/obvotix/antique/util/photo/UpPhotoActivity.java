/*
 * Manages a grid of photos for a form and uploads them one at a time. upPhoto binds a caller's
 * list to the grid and appends an "add" tile that stays last, so the real photo count is always
 * size minus one. New shots from the camera or gallery are inserted at the front, and taps open
 * the picker, an action popup or the full-screen viewer. An EventSave on the bus starts a
 * sequential upload chain driven by photoCount: setUpPhoto handles the item at that index, and
 * each upload callback advances the index and calls setUpPhoto again. The chain ends by posting
 * EventSaveUrl or EventSaveUrlError, and photosResult then holds the items to submit.
 */
package com.obvotix.antique.util.photo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.comm.PhotoAdapter;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.busEvent.EventPhotoTime;
import com.obvotix.antique.busEvent.EventSave;
import com.obvotix.antique.busEvent.EventSaveUrl;
import com.obvotix.antique.busEvent.EventSaveUrlError;
import com.obvotix.antique.entity.response.common.UpLoadResponse;
import com.obvotix.antique.entity.resquest.home.FindRequest;
import com.obvotix.antique.http.impl.CommApi;
import com.obvotix.antique.ui.comm.UIBigPhoto;
import com.obvotix.antique.util.PopUpUtil;
import com.obvotix.antique.util.PopupUtils;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.DialogUtil;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.EditDialog;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UpPhotoActivity extends MyBaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    private PhotoAdapter photoAdapter;

    private View viewTop;

    /**
     * The caller's list is stored by reference with the "add" tile at its end, so changes made
     * here show in the caller's list.
     */
    private List<UpLoadResponse.DataBean> photos = new ArrayList<>();
    /**
     * Items ready to submit, in list order: the server data from each successful upload, or the
     * url and description copied from photos that have no local file.
     */
    private List<UpLoadResponse.DataBean> photosResult = new ArrayList<>();
    private boolean isShowEdit;
    private FindRequest findRequest;
    /**
     * Index in photos of the next item the upload chain handles; onEventSave resets it to 0.
     */
    private int photoCount;
    /**
     * Extension of the file being uploaded; setUpPhoto sets it right before each upload, and the
     * upload sends it along.
     */
    private String fileType;
    private String desc;

    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle bundle) {
        // Registers for EventSave; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    public void upPhoto(List<UpLoadResponse.DataBean> photos, RecyclerView mRvPhoto, View viewTop, boolean isShowEdit) {
        this.photos = photos;
        this.viewTop = viewTop;
        this.isShowEdit = isShowEdit;

        UpLoadResponse.DataBean uploadAttachmentRequest = new UpLoadResponse.DataBean();

        uploadAttachmentRequest.setType("add");
        // The placeholder goes last. takeSuccess inserts at index 0 and setUpPhoto stops at size
        // minus one, and both depend on this position.
        photos.add(uploadAttachmentRequest);
        photoAdapter = new PhotoAdapter(photos);
        if (isShowEdit) {
            mRvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        } else {
            mRvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        }
        mRvPhoto.setAdapter(photoAdapter);

        photoAdapter.setOnItemChildClickListener(this);
    }

    /**
     * 显示图片操作pop（查看大图、编辑、删除）
     */
    public void showPhotoPop(int position) {
        View view = UIUtils.inflate(R.layout.view_take_photo_person_info_pop);
        PopupWindow popupWindow = PopupUtils.showPopupParent(viewTop, this, view);


        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> popupWindow.dismiss());


        TextView tvBigPhoto = view.findViewById(R.id.tv_default);
        tvBigPhoto.setText("查看大图");
        tvBigPhoto.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("photos", new Gson().toJson(photos));
            // The position indexes into the serialized list, which still has the "add" tile at the
            // end, so it matches the viewer page.
            bundle.putInt("pagerNumber", position);
            bundle.putString("imageType", "local");
            startActivity(this, UIBigPhoto.class, bundle);
            popupWindow.dismiss();
        });


        TextView tvEdit = view.findViewById(R.id.tv_take);
        tvEdit.setText("编辑");
        // Edit appears only when the grid was set up with isShowEdit.
        tvEdit.setVisibility(isShowEdit ? View.VISIBLE : View.GONE);
        tvEdit.setOnClickListener(v -> {
            showEditDialog(position);
            popupWindow.dismiss();
        });

        TextView tvDelete = view.findViewById(R.id.tv_photo);
        tvDelete.setText("删除");
        tvDelete.setOnClickListener(v -> {
            // Unlike the iv_delete path, removing a photo here posts no EventPhotoTime.
            photoAdapter.remove(position);
            popupWindow.dismiss();
        });

    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);

        if (result.getImages() != null && result.getImages().size() > 0) {
            for (TImage tImage : result.getImages()) {
                Bitmap bitmap = null;
                File file = new File(tImage.getOriginalPath());
                // Each image goes to index 0, so a batch comes out reversed: images A then B give
                // [B, A, add].
                photos.add(0, new UpLoadResponse.DataBean(bitmap, tImage.getOriginalPath()));
                photoAdapter.notifyDataSetChanged();

            }

            // The time posted is the last-modified time of the first image in the batch.
            long time = new File(result.getImages().get(0).getOriginalPath()).lastModified();

            EventBus.getDefault().post(new EventPhotoTime(time));

        }

    }

    public void setUpPhoto() {

        // The loop acts only where i equals photoCount. Photos without a local file are copied and
        // counted in the same pass, so the next index matches on the next turn. A local file ends
        // the loop, and the upload callback resumes the chain. Trace: [remote, local, add] copies
        // the remote item at i 0, then uploads the local one at i 1 and returns.
        for (int i = 0; i < photos.size(); i++) {
            // Only the "add" tile remains, so there is nothing to upload and completion is posted
            // at once.
            if (photos.size() == 1) {
                EventBus.getDefault().post(new EventSaveUrl());
                DialogUtil.dissMissLoadingDialog();
            } else {
                if (i == photoCount) {
                    if (!TextUtils.isEmpty(photos.get(i).getLocalImage())) {

                        // The extension includes the dot, so "/a/b.jpg" gives ".jpg". A path with
                        // no dot gives an empty extension.
                        int dotIndex = photos.get(i).getLocalImage().lastIndexOf(".");
                        fileType = dotIndex < 0 ? "" : photos.get(i).getLocalImage().substring
                                (dotIndex, photos.get(i).getLocalImage().length());

                        upPhoto(photos.get(i).getLocalImage(), photos.get(i).getFile());
                        return;
                    } else {

                        // This guard keeps the trailing "add" tile out of the results.
                        if (photoCount < photos.size() - 1) {
                            UpLoadResponse.DataBean dataBean = new UpLoadResponse.DataBean();
                            dataBean.setUrl(photos.get(i).getUrl());
                            dataBean.setDesc(photos.get(i).getDesc());
                            photosResult.add(dataBean);

                            photoCount++;
                            // Reaching size minus one means every real photo has been handled, so
                            // the chain ends here.
                            if (photoCount == photos.size() - 1) {
                                EventBus.getDefault().post(new EventSaveUrl());
                                DialogUtil.dissMissLoadingDialog();
                                return;

                            }
                        }
                    }
                }
            }


        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    public void upPhoto(String localImage, File file) {

        try {

            File mFile;
            // A null File falls back to the path stored on the item.
            if (file == null) {
                mFile = new File(localImage);
            } else {
                mFile = file;
            }

            try {
                // A failure in the size check is only logged, so the upload still goes ahead.
                getFileSize(mFile);

            } catch (Exception e) {
                e.printStackTrace();

            }

            CommApi.upLoad(fileType, mFile).subscribe(new MySubscriber<UpLoadResponse>() {

                @Override
                public void onStart() {
                    super.onStart();
                    // For example, handling index 1 of a list with three photos plus the "add"
                    // tile shows "上传 2 / 3".
                    showLoadingDialog(UpPhotoActivity.this, "上传 " + (photoCount + 1) + " / " + (photos.size() - 1));
                }

                @Override
                protected void error(int errorCode) {
                    DialogUtil.dissMissLoadingDialog();
                    // Error code 1 stops the whole chain and reports failure. Any other code skips
                    // this photo, leaving no entry for it in photosResult, and moves on.
                    if (errorCode == 1) {
                        EventBus.getDefault().post(new EventSaveUrlError());
                    } else {
                        photoCount++;
                        if (photoCount < photos.size() - 1) {
                            setUpPhoto();
                        } else {
                            EventBus.getDefault().post(new EventSaveUrl());
                            DialogUtil.dissMissLoadingDialog();

                        }
                    }
                }

                @Override
                protected void onSuccess(UpLoadResponse upLoadResponse) {
                    // The count rises before the comparison, so after the last real photo
                    // photoCount equals size minus one and completion is posted.
                    photoCount++;
                    photosResult.add(upLoadResponse.getData());
                    if (photoCount < photos.size() - 1) {
                        setUpPhoto();
                    } else {
                        EventBus.getDefault().post(new EventSaveUrl());
                        DialogUtil.dissMissLoadingDialog();
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown while building or subscribing to the upload land here; only a
            // toast follows, and no bus event is posted.
            e.printStackTrace();
            showToast("上传失败，请检查文件夹是否带有空格等特殊字符");
        }


    }

    public List<UpLoadResponse.DataBean> upPhotoData() {

        // This is the same list object the chain keeps filling, so read it after EventSaveUrl.
        return photosResult;
    }

    public List<UpLoadResponse.DataBean> upPhotoDataLocal() {

        // Includes the trailing "add" tile.
        return photos;
    }

    /**
     * 打印指定文件大小，文件不存在时创建该文件
     *
     * @param file 要检查的文件
     * @throws Exception
     */
    public void getFileSize(File file) throws Exception {

        long size = 0;
        if (file.exists()) {
            FileInputStream mFIS = new FileInputStream(file);
            try {
                // available() on a file stream reports the bytes left to read, which here is the
                // whole file; a missing file is logged as 0.
                size = mFIS.available();
            } finally {
                mFIS.close();
            }


        } else {
            file.createNewFile();
        }
        Logger.e("文件大小：" + size);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Taps that come too soon after the previous one are dropped.
        if (!UIUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.iv_photo:
                    // The "add" tile opens the camera or gallery picker. Real photos open the
                    // action popup in edit mode or go straight to the viewer.
                    if (photos.get(position).getType() != null && photos.get(position).getType().equals("add")) {
                        PopUpUtil.showTakePhoto(this, viewTop, getTakePhoto(), false, false, 10000, 1000);
                    } else {
                        if (isShowEdit) {
                            showPhotoPop(position);
                        } else {
                            Bundle bundle = new Bundle();
                            // The whole list, "add" tile included, is sent so the viewer can open
                            // at the tapped position.
                            bundle.putString("photos", new Gson().toJson(photos));
                            bundle.putInt("pagerNumber", position);
                            bundle.putString("imageType", "local");
                            startActivity(this, UIBigPhoto.class, bundle);
                        }

                    }
                    break;
                case R.id.iv_delete:
                    if (adapter instanceof PhotoAdapter) {
                        // The "add" tile can't be deleted, which keeps it as the last item.
                        if (!TextUtils.equals(photos.get(position).getType(), "add")) {
                            photos.remove(position);
                            photoAdapter.setNewData(photos);

                            // At size 1 only the "add" tile remains, so the current time is posted
                            // as the photo time in place of a file date.
                            if (photos == null || photos.size() <= 1) {
                                EventBus.getDefault().post(new EventPhotoTime(System.currentTimeMillis()));
                            }
                        }

                    }

                    break;
            }
        }
    }

    private void showEditDialog(int position) {
        EditDialog editDialog = new EditDialog(this);
        // Prefills the dialog with the current description, or with empty text when there is none.
        if (TextUtils.isEmpty(photos.get(position).getDesc())) {
            editDialog.getDialog("请输入需要描述的内容", "");
        } else {
            editDialog.getDialog("请输入需要描述的内容", photos.get(position).getDesc());
        }


        editDialog.seteditDialogListener(new EditDialog.EditDialogListener() {
            @Override
            public void sure(String editContent, EditDialog dialog) {
                for (int i = 0; i < photos.size(); i++) {
                    if (i == position) {
                        // The description is stored on the item; setUpPhoto copies it into
                        // photosResult only for photos that have no local file.
                        photos.get(position).setDesc(editContent);
                    }
                }

                photoAdapter.notifyDataSetChanged();

                dialog.dismiss();
            }

            @Override
            public void cancel() {
                editDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSave(EventSave event) {
        // Results from any earlier save are dropped before a new chain starts.
        photosResult.clear();

        activity = event.getActivity();

        // When offline, nothing is uploaded and no completion event is posted.
        if (NetworkUtils.isConnected()) {
            photoCount = 0;
            setUpPhoto();
            photoAdapter.notifyDataSetChanged();
        }
    }


}
