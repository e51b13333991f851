/*
 * Only resolves string resource resId through context; an unknown id throws
 * Resources.NotFoundException.
 */
package com.obvotix.antique.util;

import android.content.Context;

/**
 * 字符串资源工具类
 */
public class StringUtil {

    public static String setText(Context context, int resId) {
        return context.getString(resId);
    }
}
