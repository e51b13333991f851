/*
 * Wraps an AlertDialog that is rebuilt on each getDialog call, and forwards its two buttons and
 * its cancel to one optional listener that is looked up at tap time.
 */
package com.obvotix.baseProject.widget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A message with 确定 and 取消. getDialog shows it; the listener, set afterwards, hears the
 * buttons (back also counts as 取消). The listener closes the dialog itself.
 */
public class MessageDialog {

    private final Context context;
    private AlertDialog dialog;
    private MessageDialogListener listener;

    public MessageDialog(Context context) {
        this.context = context;
    }

    /**
     * Each call shows a new dialog and replaces the stored one, so dismiss reaches only the
     * latest.
     */
    public void getDialog(String title, String message) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("确定", (d, which) -> {
                    if (listener != null) {
                        listener.sure();
                    }
                })
                .setNegativeButton("取消", (d, which) -> {
                    if (listener != null) {
                        listener.cancel();
                    }
                })
                .setOnCancelListener(d -> {
                    // Back cancels the dialog, which reaches the listener as the same cancel()
                    // that 取消 sends.
                    if (listener != null) {
                        listener.cancel();
                    }
                })
                .show();
    }

    public void seteditDialogListener(MessageDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing before getDialog or once the dialog has closed.
     */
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
