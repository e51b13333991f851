/*
 * Static shortcut that shows a toast message through AppContext.showToast.
 */
package com.obvotix.baseProject.util;

import com.obvotix.baseProject.application.AppContext;

public class ToastUtil {

    public static void show(String msg) {
        AppContext.showToast(msg);
    }
}
