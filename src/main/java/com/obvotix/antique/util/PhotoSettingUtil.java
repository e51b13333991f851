/*
 * Loads an image into an ImageView with Glide, requesting a width scaled down by the user's
 * photo-quality setting through a resize query on the URL.
 */
package com.obvotix.antique.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obvotix.antique.R;

public class PhotoSettingUtil {
    //    图片质量设置
    public static void photoSetting(Context activity, int OriginalSize, ImageView imageView, String OriginalUrl, int errorImage, boolean startScaleType) {
        // For example, an OriginalSize of 600 with a setting of 2 requests width 300. A setting of
        // 1 keeps the full 600.
        int size = OriginalSize / SettingPre.getPhotoSetting();
        if (activity == null) {
            return;
        }
        // When quality is reduced and the caller allows it, any error image other than the default
        // switches the view to FIT_CENTER.
        if (SettingPre.getPhotoSetting() > 1 && startScaleType) {
            if (R.drawable.my_default != errorImage) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        }

        // With width 300 the URL ends in "?x-oss-process=image/resize,w_300,limit_0".
        String requestUrl = OriginalUrl + "?x-oss-process=image/resize," + "w_" + size + ",limit_0";
        Glide.with(activity)
                .load(requestUrl)
                .error(errorImage)
                .into(imageView);
    }


}
