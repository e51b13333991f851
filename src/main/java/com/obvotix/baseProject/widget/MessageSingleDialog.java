package com.obvotix.baseProject.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A message with a single 确定. getDialog shows it; 确定 calls sure(), while back or a tap outside
 * calls cancel(). The listener closes the dialog itself.
 */
public class MessageSingleDialog {

    private final Context context;
    private AlertDialog dialog;
    private MessageDialogListener listener;

    public MessageSingleDialog(Context context) {
        this.context = context;
    }

    public void getDialog(String title, String message) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", (d, which) -> {
                    if (listener != null) {
                        listener.sure();
                    }
                })
                .setOnCancelListener(d -> {
                    if (listener != null) {
                        listener.cancel();
                    }
                })
                .show();
    }

    public void seteditDialogListener(MessageDialogListener listener) {
        this.listener = listener;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface MessageDialogListener {
        void sure();

        void cancel();
    }
}
