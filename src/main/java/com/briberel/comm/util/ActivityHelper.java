/*
 * Starts an activity and then applies ActivityTransitions.slideIn to the AppCompatActivity that
 * started it; the intent-only overload uses the current top activity for this.
 */
package com.briberel.comm.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.blankj.utilcode.util.ActivityUtils;

/**
 * 启动Activity，新页面从右侧滑入
 */
public class ActivityHelper {
    public static void start(AppCompatActivity activity, Intent intent) {
        activity.startActivity(intent);
        ActivityTransitions.slideIn(activity);
    }

    /**
     * Starts from the top activity; without one, ActivityUtils starts it from the application.
     */
    public static void start(Intent intent) {
        Activity topActivity = ActivityUtils.getTopActivity();
        // A top activity that is not an AppCompatActivity also takes the else branch, so that
        // start gets no slide-in transition.
        if (topActivity instanceof AppCompatActivity) {
            start((AppCompatActivity) topActivity, intent);
        } else {
            ActivityUtils.startActivity(intent);
        }
    }
}
