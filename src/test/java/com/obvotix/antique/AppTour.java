/*
 * Walks a first run of the app through its opening screens and prints what each one shows. It
 * resolves the launcher activity from the manifest, turns the guide pages to the end, waits for
 * the area dialog and picks its first area. It then follows the splash and login screens through
 * next(), logs in with the first seeded account and stops on the main screen once the home tab has
 * text.
 */
package com.obvotix.antique;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.obvotix.antique.ui.UIMain;
import com.obvotix.antique.ui.login.UILogin;
import com.obvotix.antique.ui.login.UISplash;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not part of the test run: the README's start command. Opens the app from its launcher through the manifest, as a new
 * user, against the in-process backend stand-in, and prints what each screen shows.
 */
public class AppTour extends AppTestBase {

    private static void show(String step, Activity activity) {
        System.out.println("==== " + step + " (" + activity.getClass().getSimpleName() + ")\n" + screenText(activity));
    }

    @Test
    public void tour() {
        Activity guide = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.obvotix.antique"));
        show("launcher, first run", guide);
        ViewPager pager = guide.findViewById(R.id.view_pager);
        // Starts at 1 because the guide opens on page 0. Moving without smooth scrolling reaches
        // the last page at once, and only after that does the wait below look for the area dialog.
        for (int i = 1; i < pager.getAdapter().getCount(); i++) pager.setCurrentItem(i, false);
        waitFor("the area choice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_choose_area) != null);
        RecyclerView areas = ShadowDialog.getLatestDialog().findViewById(R.id.rv_choose_area);
        waitFor("areas", () -> areas.getChildCount() > 0);
        show("last guide page: nearby areas", guide);
        areas.getChildAt(0).performClick();
        show("splash", next(UISplash.class));
        UILogin login = next(UILogin.class);
        show("login", login);
        type(login, R.id.edit_name, "13800000001");
        type(login, R.id.edit_pwd, "123456");
        click(login, R.id.tv_login);
        UIMain main = next(UIMain.class);
        waitFor("the home tab", () -> screenText(main).contains("资讯"));
        show("main, home tab", main);
    }
}
