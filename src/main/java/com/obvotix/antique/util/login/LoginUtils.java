/*
 * Signs the user out on the device and sends them to the login screen. Login and LoginFind clear
 * the login flag and the stored user name and token right away, then open the login activity by
 * its action string; LoginFind also passes status "find". exitLogin first asks the server to end
 * the session. Only in that call's success callback does it show the server's message, open login,
 * finish the given activity and clear the same local state.
 */
package com.obvotix.antique.util.login;

import android.app.Activity;
import android.content.Intent;

import com.obvotix.antique.entity.response.user.ExitResponse;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.baseProject.application.AppContext;
import com.obvotix.baseProject.constant.UserPre;
import com.obvotix.baseProject.http.MySubscriber;

public class LoginUtils {
    public static void Login(Activity activity) {
        AppContext.showToast("请先登录！");
        UserPre.setLogin(false);
        AppContext.getPreUtils().remove("pre_user_name");
        AppContext.getPreUtils().remove("pre_user_token");
        Intent intent = new Intent();
        intent.setAction("com.obvotix.antique.ui.login.UILogin");
        // Android requires this flag when an activity is started from the application context, as
        // the next line does.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getApplication().startActivity(intent);
    }

    public static void LoginFind() {
        AppContext.showToast("请先登录！");
        UserPre.setLogin(false);
        AppContext.getPreUtils().remove("pre_user_name");
        AppContext.getPreUtils().remove("pre_user_token");
        Intent intent = new Intent();
        intent.setAction("com.obvotix.antique.ui.login.UILogin");
        intent.putExtra("status","find");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getApplication().startActivity(intent);
    }

    public static void exitLogin(Activity activity) {
        UserApi.Exit().subscribe(new MySubscriber<ExitResponse>() {

            // This handler is empty, so a failed server call changes nothing and the user stays
            // signed in locally.
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(ExitResponse exitResponse) {
                AppContext.showToast(exitResponse.getErrorMsg());
                Intent intent = new Intent();
                intent.setAction("com.obvotix.antique.ui.login.UILogin");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.getApplication().startActivity(intent);
                activity.finish();
                UserPre.setLogin(false);
                AppContext.getPreUtils().remove("pre_user_name");
                AppContext.getPreUtils().remove("pre_user_token");
            }
        });
    }


}
