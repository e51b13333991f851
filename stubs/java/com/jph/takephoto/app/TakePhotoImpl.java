// Stand-in for TakePhoto 4.x (not served here): camera and gallery are devices, so every pick answers on the main thread with the images in the folder named by the system property "stub.photo.dir".
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class TakePhotoImpl implements TakePhoto {
    public static final String SETTING = "stub.photo.dir";
    public static final String NO_IMAGE = "没有可选的图片";

    private final Activity activity;
    private final TakeResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** The images of the setting's folder, sorted by name, at most limit of them. */
    private void pick(int limit) {
        ArrayList<TImage> images = new ArrayList<>();
        String dir = System.getProperty(SETTING);
        File[] files = dir == null ? null : new File(dir).listFiles(f -> f.isFile()
                && f.getName().toLowerCase().matches(".*\\.(jpg|jpeg|png|webp|gif|bmp)"));
        if (files != null) {
            Arrays.sort(files);
            for (int i = 0; i < files.length && i < limit; i++) {
                images.add(new TImage(files[i].getAbsolutePath()));
            }
        }
        final TResult result = new TResult(images);
        handler.post(() -> {
            if (result.getImages().isEmpty()) {
                listener.takeFail(result, NO_IMAGE);
            } else {
                listener.takeSuccess(result);
            }
        });
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        pick(1);
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        pick(1);
    }

    @Override
    public void onPickFromGallery() {
        pick(1);
    }

    @Override
    public void onPickFromDocumentsWithCrop(Uri outPutUri, CropOptions options) {
        pick(1);
    }

    @Override
    public void onPickMultiple(int limit) {
        pick(limit);
    }

    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        pick(limit);
    }

    /** Kept only: the picked files are handed back as they are. */
    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    public CompressConfig getCompressConfig() {
        return compressConfig;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No pick waits across a restart here, so there is nothing to restore.
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // No pick waits across a restart here, so there is nothing to save.
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No camera or gallery screen is started, so no result comes back.
    }
}
