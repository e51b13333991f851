package com.obvotix.baseProject.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obvotix.baseProject.R;
import com.obvotix.baseProject.application.AppContext;

/**
 * Glide loads with the application context.
 */
public class GlideImageLoaderUtil {

    /**
     * Shows empty_logo while loading and when the image cannot be had.
     */
    public static void loadImageFromUrl(String url, ImageView imageView) {
        Glide.with(AppContext.getApplication())
                .load(url)
                .placeholder(R.drawable.empty_logo)
                .error(R.drawable.empty_logo)
                .into(imageView);
    }

    /**
     * No placeholder and no fade (CircleImageView cannot animate); also takes local file paths.
     */
    public static void loadImageFromUrlNo(String url, ImageView imageView) {
        Glide.with(AppContext.getApplication())
                .load(url)
                .dontAnimate()
                .into(imageView);
    }
}
