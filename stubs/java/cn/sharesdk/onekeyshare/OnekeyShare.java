// Stand-in for ShareSDK OnekeyShare (not served here): keeps the share content; show() sends nothing and calls no callback, it only records the share in getLastShown().
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private static OnekeyShare lastShown;

    private boolean ssoDisabled;
    private OnekeyShareTheme theme;
    private String title;
    private String titleUrl;
    private Bitmap imageData;
    private String imageUrl;
    private String url;
    private String text;
    private String comment;
    private PlatformActionListener callback;

    /** The share of the last show(), or null. */
    public static OnekeyShare getLastShown() {
        return lastShown;
    }

    /**
     * The context is ignored: the ShareSDK class uses it to open its share panel, but this stub
     * shows no panel.
     */
    public void show(Context context) {
        lastShown = this;
    }

    public void disableSSOWhenAuthorize() {
        ssoDisabled = true;
    }

    public boolean isSsoDisabled() {
        return ssoDisabled;
    }

    public void setTheme(OnekeyShareTheme theme) {
        this.theme = theme;
    }

    public OnekeyShareTheme getTheme() {
        return theme;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public Bitmap getImageData() {
        return imageData;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public PlatformActionListener getCallback() {
        return callback;
    }
}
