/*
 * Creates and shows full-width PopupWindows placed just under an anchor view and returns each
 * window so callers can attach listeners that dismiss it. Both methods configure the window
 * identically: match-parent size, a blank bitmap background, focusable, outside touches off and
 * resize mode for the soft keyboard. They differ only in whether the height is recomputed on newer
 * platform releases.
 */
package com.obvotix.antique.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupUtils {
    /**
     * 在showView下方显示popupWindow
     */
    public static PopupWindow showPopup(View showView, Activity activity, View view) {

        // Below API 24 the window uses showAsDropDown one pixel under the anchor. From API 24 on,
        // it is placed at the anchor's on-screen x and bottom edge. From API 25 on, a MATCH_PARENT
        // height is replaced by the room left below the anchor; for example, a screen of 1920,
        // anchor top 300 and anchor height 100 give 1920 - 300 - 100 = 1520.
        final PopupWindow popupWindow = new PopupWindow(activity);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Focusable so the window receives key events such as back, as well as soft-keyboard
        // input.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(showView, 0, 1);
        } else {
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int screenHeight = outMetrics.heightPixels;
            int[] location = new int[2];
            showView.getLocationOnScreen(location);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                int tempheight = popupWindow.getHeight();
                if (tempheight == ViewGroup.LayoutParams.MATCH_PARENT || screenHeight <= tempheight) {
                    popupWindow.setHeight(screenHeight - location[1] - showView.getHeight());
                }
            }
            popupWindow.showAtLocation(showView, Gravity.NO_GRAVITY, location[0], location[1] + showView.getHeight());
        }

        return popupWindow;
    }

    /**
     * Uses the same setup and placement as showPopup, but the height stays MATCH_PARENT on every
     * release, so on API 24 and above the window is placed under the anchor without being
     * shortened to the space below it.
     */
    public static PopupWindow showPopupParent(View showView, Activity activity, View view) {

        final PopupWindow popupWindow = new PopupWindow(activity);

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(showView, 0, 1);
        } else {
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(outMetrics);
            int screenHeight = outMetrics.heightPixels;
            int[] location = new int[2];
            showView.getLocationOnScreen(location);
            popupWindow.showAtLocation(showView, Gravity.NO_GRAVITY, location[0], location[1] + showView.getHeight());
        }

        return popupWindow;
    }
}
