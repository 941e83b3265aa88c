/*
 * Tracks open activities on one static stack that every caller shares, with the newest on top.
 * Each pop both finishes an activity and removes it, so the bulk helpers keep reading the top
 * until the stack is empty or a wanted class is reached. appExit clears the stack, then ends the
 * process.
 */
package com.zalrofen.moreshopping.base;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zalrofen.moreshopping.util.LogUtils;

import java.util.Stack;

public class ActivityManager {


    private static ActivityManager manager = null;

    /**
     * Static, so the stack is shared by every caller; index 0 holds the oldest entry and
     * lastElement() the newest.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();

    private static Object object = new Object();

    private ActivityManager() {
    }

    /**
     * Creates the instance on the first call and keeps returning it afterwards.
     */
    public static ActivityManager getManager() {
        if (manager == null) {
            synchronized (object) {
                manager = new ActivityManager();
            }
        }
        return manager;
    }

    public void pushActivity(Activity activity) {
        if (activity != null) {
            Log.i("ActivityManager", "activity = " + activity.getClass().getSimpleName());
            activityStack.add(activity);
        }
    }

    /**
     * Null is ignored; an activity not on the stack is still finished, and the removal then does
     * nothing.
     */
    public void popActivity(Activity activity) {
        if (activity != null) {
            LogUtils.d("devuser","popActivity: activity = "+activity.getClass().getSimpleName());
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * Scans from the oldest entry and pops only the first activity whose class equals clz exactly,
     * so subclasses do not match. With [A, B, B] and clz B, the B at index 1 goes and the newer B
     * stays.
     */
    public void popActivity(Class clz) {
        int i = 0;

        while (activityStack.size() > 0) {
            Activity activity = activityStack.get(i);

            if (activity != null && activity.getClass().equals(clz)) {
                popActivity(activity);
                break;
            }

            i++;

            if (i >= activityStack.size()) {
                break;
            }
        }
    }

    public Activity currentActivity() {
        Activity activity = null;
        if (!activityStack.empty())
            activity = activityStack.lastElement();
        return activity;
    }

    public void popAllActivity() {
        while (true) {
            Activity activity = currentActivity();
            if (activity == null) {
                break;
            }
            popActivity(activity);
        }
    }

    /**
     * Pops from the top until an activity of class cls is reached, which stays with everything
     * below it. With [A, B, C] and cls B only C is popped; with no match the stack empties.
     */
    public void popAllActivityExceptOne(Class cls) {
        while (true) {
            Activity activity = currentActivity();
            if (activity == null) {
                break;
            }

            if (activity.getClass().equals(cls)) {
                break;
            }

            popActivity(activity);
        }
    }

    /**
     * Exits with status 0 after popping everything, or with -1 if popping throws.
     */
    public void appExit(Context context) {
        try {
            popAllActivity();
            Runtime.getRuntime().exit(0);
        } catch (Exception e) {
            Runtime.getRuntime().exit(-1);
        }
    }
}
