package com.draradex.commonutil.apputil;

import android.app.Activity;

import java.util.Stack;

/**
 * A stack of the screens that registered themselves, to close several of them at once.
 */
public class ActivityManager {

    private static final ActivityManager instance = new ActivityManager();

    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getStackManager() {
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.remove(activity);
        activityStack.push(activity);
    }

    /** Takes the screen out of the stack (it is not finished). */
    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes the registered screens above the newest one of class cls, which stays open. With
     * no screen of that class, every registered screen is finished.
     */
    public void popTopActivitys(Class<?> cls) {
        while (!activityStack.isEmpty()) {
            Activity top = activityStack.peek();
            if (top.getClass().equals(cls)) {
                break;
            }
            activityStack.pop();
            top.finish();
        }
    }

    /** Finishes every registered screen. */
    public void popAllActivitys() {
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }
}
