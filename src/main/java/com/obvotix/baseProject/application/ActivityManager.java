package com.obvotix.baseProject.application;

import android.app.Activity;

import java.util.Stack;

/**
 * The stack of open activities. BaseActivity pushes at the end of onCreate and pops in onDestroy.
 */
public class ActivityManager {

    private static ActivityManager activityManager;

    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getActivityManager() {
        if (activityManager == null) {
            activityManager = new ActivityManager();
        }
        return activityManager;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The activity on top, or null when none is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.peek();
    }
}
