/*
 * Tracks open BaseActivity instances in one static Stack, most recent last, behind an instance
 * that a static block creates. addActivity creates the stack on first use, so it has to run before
 * the lookup, pop, finish and open methods, which use activityStack with no null check; only
 * getTopActivity copes with a null stack. The finish methods call finish() and then drop the
 * entry. The finishAll loops read the top entry on each pass and remove it, so they end once the
 * stack is empty.
 */
package com.ixnorel.academy.utils;

import android.content.Intent;

import com.ixnorel.academy.common.BaseActivity;

import java.util.Stack;

public class ActivityManagerUtil {


    public static Stack<BaseActivity> activityStack = null;
    public static ActivityManagerUtil activityManagerUtil = null;

    private ActivityManagerUtil() {

    }

    static {
        activityManagerUtil = new ActivityManagerUtil();
    }

    public static ActivityManagerUtil getInstance() {
        return activityManagerUtil;
    }

    public void popActivity(BaseActivity activity) {
        if (null != activity) {
            activityStack.remove(activity);
        }
    }

    public BaseActivity getActivity(Class<? extends BaseActivity> clazz) {
        BaseActivity activity = null;
        // Walks from the top down and compares exact classes, not subclasses, so the most recently
        // added instance of clazz is returned. Returns null when none matches.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).getClass().equals(clazz)) {
                activity = activityStack.get(i);
                break;
            }
        }
        return activity;
    }

    public void finishActivity(Class<? extends BaseActivity> clazz) {
        BaseActivity activity = getActivity(clazz);
        if (null != activity) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    public void finishActivity(BaseActivity activity) {
        if (null != activity) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    public BaseActivity currentActivity() {
        BaseActivity activity = null;
        if (!activityStack.empty()) {
            activity = activityStack.lastElement();
        }
        return activity;
    }

    public void addActivity(BaseActivity activity) {
        if (activityStack == null) {
            activityStack = new Stack<BaseActivity>();
        }
        activityStack.add(activity);
    }

    /**
     * Each pass removes the top entry. Entries of clazz are only dropped from the stack while
     * others are also finished, so the loop still empties the stack but the kept activity stays
     * open. For example, with stack [A, Main, B] and clazz Main, B is finished, then Main is
     * dropped, then A is finished.
     */
    public void finishAllActivityExceptOne(Class<? extends BaseActivity> clazz) {
        while (!activityStack.empty()) {
            BaseActivity activity = currentActivity();
            if (activity.getClass().equals(clazz)) {
                popActivity(activity);
            } else {
                finishActivity(activity);
            }
        }
    }

    public void finishAllActivity() {
        while (!activityStack.empty()) {
            BaseActivity activity = currentActivity();
            finishActivity(activity);
        }
    }

    public BaseActivity getTopActivity() {
        if (activityStack == null || activityStack.isEmpty()) {
            return null;
        }
        return activityStack.get(activityStack.size() - 1);
    }

    public void openActivity(BaseActivity currentActivity,
                             Class<? extends BaseActivity> clazz) {
        currentActivity.startActivity(new Intent(currentActivity, clazz));
    }

    public void openActivity(Class<? extends BaseActivity> clazz) {
        BaseActivity activity = currentActivity();
        // currentActivity returns null on an empty stack, so this call fails when no activity has
        // been added.
        activity.startActivity(new Intent(activity, clazz));
    }

}
