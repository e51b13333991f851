package com.obvotix.antique;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvotix.antique.ui.UIMain;
import com.obvotix.antique.ui.login.UILogin;
import com.obvotix.baseProject.application.ActivityManager;
import com.obvotix.baseProject.application.AppContext;
import com.obvotix.baseProject.constant.PrefConst;
import com.obvotix.baseProject.util.UIUtils;

import org.greenrobot.eventbus.EventBus;

import cn.sharesdk.onekeyshare.OnekeyShare;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the job tests: the in-process backend stand-in, launching screens as the app does, waiting, reading. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = StubServer.start(0);
        AppContext.getPreUtils().put(PrefConst.PRE_HOST, "http://127.0.0.1:" + server.port() + "/");
    }

    /** Lets the app's last calls finish within this test, so their answers don't land in the next one. */
    @After
    public void stopServer() {
        settle();
        server.stop();
    }

    /** Runs the main looper until the backend and the looper have both been quiet for 300 ms (5 s at most). */
    protected void settle() {
        long quietSince = System.currentTimeMillis(), end = quietSince + 5000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (server.busy() || !shadowOf(Looper.getMainLooper()).isIdle()) quietSince = System.currentTimeMillis();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The app's statics outlive a test: screens left on the stack and on EventBus, the double-tap guard, the stand-in settings, the last share. */
    @Before
    @After
    public void forgetOpenScreens() throws Exception {
        System.clearProperty("stub.location");
        System.clearProperty("stub.photo.dir");
        for (Activity a; (a = ActivityManager.getActivityManager().currentActivity()) != null; ) {
            ActivityManager.getActivityManager().popActivity(a);
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field last = UIUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        Field shown = OnekeyShare.class.getDeclaredField("lastShown");
        shown.setAccessible(true);
        shown.set(null, null);
    }

    /** Runs the main looper, its clock in step with real time, until the condition holds (RxJava calls finish on their own threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Starts an activity through its intent and takes it to the resumed state. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            assertTrue("no activity for " + intent, info != null);
            name = info.activityInfo.name;
        }
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(name), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the next activity the app starts and launches it. */
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent[] started = new Intent[1];
        waitFor("a started " + expected.getSimpleName(), () -> {
            started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started[0] != null;
        });
        T activity = launch(started[0]);
        assertTrue(activity.getClass().getName(), expected.isInstance(activity));
        return activity;
    }

    /** The texts shown in a view, one line each. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The texts a user sees on the screen, one line each. */
    protected static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && ownerOf(dialog) == activity) {
            out.append("[dialog]\n");
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static Context ownerOf(Dialog dialog) {
        Context context = dialog.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Logs in on the login screen with a seeded account, as a user does, and returns the main screen it opens. */
    protected static UIMain login(String phone, String password) {
        UILogin login = Robolectric.buildActivity(UILogin.class).setup().get();
        type(login, R.id.edit_name, phone);
        type(login, R.id.edit_pwd, password);
        click(login, R.id.tv_login);
        return next(UIMain.class);
    }

    protected static UIMain login() {
        return login("13800000001", "123456");
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap, a moment after the last one (screens drop taps that come within 500 ms). */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        click(activity, id);
    }

    /** Lets the app's double-tap guard pass before the next tap. */
    protected static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Confirms the dialog on screen. */
    protected static void sure() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Showing a list again pulls its header down, an animation whose clock stands still while the looper idles: no animation. */
    protected static void noPullAnimation(PtrFrameLayout ptr) {
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
