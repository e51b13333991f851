package com.obvotix.baseProject.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog of the app. A new show replaces the dialog already open, and a dismiss
 * with none open, or after its activity has closed, does nothing.
 */
public class DialogUtil {

    private static ProgressDialog loadingDialog;
    private static Activity loadingActivity;

    public static void showLoadingDialog(Context context, String msg) {
        dissMissLoadingDialog();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        loadingActivity = context instanceof Activity ? (Activity) context : null;
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(msg);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public static void dissMissLoadingDialog() {
        ProgressDialog dialog = loadingDialog;
        Activity activity = loadingActivity;
        loadingDialog = null;
        loadingActivity = null;
        if (dialog == null || !dialog.isShowing() || (activity != null && activity.isDestroyed())) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            // the window went away with its activity
            LogUtil.e("dissMissLoadingDialog: " + e.getMessage());
        }
    }
}
