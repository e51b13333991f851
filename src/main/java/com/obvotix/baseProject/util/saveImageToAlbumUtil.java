/*
 * Copies an image from a web url or a local path into a new millisecond-named jpg under
 * Config.PIC_PATH on a new thread, has the media scanner index it, and toasts the outcome on the
 * UI thread.
 */
package com.obvotix.baseProject.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.obvotix.baseProject.application.Config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saves a picture (web url or local path) into the album on a worker thread and tells the user
 * the result.
 */
public class saveImageToAlbumUtil {

    public static void saveImg(final Activity activity, final String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(activity, "图片地址为空", Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(() -> {
            String result;
            try {
                File dir = new File(Config.PIC_PATH);
                dir.mkdirs();
                File file = new File(dir, System.currentTimeMillis() + ".jpg");
                // Urls starting with http, https included, are streamed from the network, and
                // anything else is read as a file; both streams close before the scan broadcast.
                try (InputStream in = url.startsWith("http") ? new URL(url).openStream() : new FileInputStream(url);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                result = "图片已保存到相册";
            } catch (Exception e) {
                LogUtil.e("saveImg: " + e.getMessage());
                result = "图片保存失败";
            }
            // Any failure ends in the failure toast, including a directory that mkdirs could not
            // make; msg is the final copy the lambda needs.
            final String msg = result;
            activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show());
        }).start();
    }
}
