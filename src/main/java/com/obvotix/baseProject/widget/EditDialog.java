package com.obvotix.baseProject.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

/**
 * A text entry with 确定 and 取消. getDialog shows it with the content already typed in and
 * selected, so a prompt is replaced by the first key while a kept value can be edited. sure()
 * gets the text and this dialog; back counts as 取消.
 */
public class EditDialog {

    private final Context context;
    private AlertDialog dialog;
    private EditDialogListener listener;

    public EditDialog(Context context) {
        this.context = context;
    }

    public void getDialog(String title, String content) {
        final EditText editText = new EditText(context);
        editText.setText(content);
        editText.setSelectAllOnFocus(true);
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton("确定", (d, which) -> {
                    if (listener != null) {
                        listener.sure(editText.getText().toString(), EditDialog.this);
                    }
                })
                .setNegativeButton("取消", (d, which) -> {
                    if (listener != null) {
                        listener.cancel();
                    }
                })
                .setOnCancelListener(d -> {
                    if (listener != null) {
                        listener.cancel();
                    }
                })
                .show();
    }

    public void seteditDialogListener(EditDialogListener listener) {
        this.listener = listener;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface EditDialogListener {
        void sure(String content, EditDialog dialog);

        void cancel();
    }
}
