/*
 * Reads and writes the signed-in user's fields one preference key at a time, and each getter falls
 * back to an empty string when its key was never saved.
 */
package com.obvotix.baseProject.constant;

import com.obvotix.baseProject.application.AppContext;

/**
 * The logged-in user's token, id, name and login flag, kept in the same store as the app's
 * SettingPre.
 */
public class UserPre {

    public static String getToken() {
        // An empty string, not null, means no token, so RetrofitManager sends no token header;
        // MySubscriber writes "" here on HTTP 401.
        return AppContext.getPreUtils().getString(PrefConst.PRE_USER_TOKEN, "");
    }

    public static void setToken(final String token) {
        AppContext.getPreUtils().put(PrefConst.PRE_USER_TOKEN, token);
    }

    public static void setLogin(final boolean login) {
        // No getter reads this flag here; MySubscriber clears it together with the token on HTTP
        // 401.
        AppContext.getPreUtils().put(PrefConst.PRE_LOGIN, login);
    }

    public static String getUserId() {
        return AppContext.getPreUtils().getString(PrefConst.PRE_USER_ID, "");
    }

    public static void saveUserId(final String userId) {
        AppContext.getPreUtils().put(PrefConst.PRE_USER_ID, userId);
    }

    public static String getUserName() {
        return AppContext.getPreUtils().getString(PrefConst.PRE_USER_NAME, "");
    }

    public static void saveUserName(final String userName) {
        AppContext.getPreUtils().put(PrefConst.PRE_USER_NAME, userName);
    }
}
