// Stand-in for Android-PickerView 4.x (not served here): shows the picker content in a dialog with 取消/确定.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public abstract class BasePickerView {
    protected final Context context;
    private Dialog dialog;

    protected BasePickerView(Context context) {
        this.context = context;
    }

    protected abstract View createContent();

    protected abstract void onConfirm(View clickView);

    /** Opens the picker; confirming reports back with v. */
    public void show(final View v) {
        dialog = new AlertDialog.Builder(context)
                .setView(createContent())
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> onConfirm(v))
                .create();
        dialog.show();
    }
}
