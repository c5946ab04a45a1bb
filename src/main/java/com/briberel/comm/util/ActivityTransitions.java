/*
 * Applies this module's slide and zoom animations to an activity's pending transition. Call these
 * right after startActivity or finish, since overridePendingTransition only affects the transition
 * that has just been started.
 */
package com.briberel.comm.util;

import android.support.v7.app.AppCompatActivity;

import com.briberel.comm.R;

public class ActivityTransitions {
    public static void slideIn(AppCompatActivity activity){
        activity.overridePendingTransition(R.anim.comm_slide_right_entry, R.anim.comm_hold);
    }
    public static void slideOut(AppCompatActivity activity){
        activity.overridePendingTransition(R.anim.comm_hold, R.anim.comm_slide_right_exit);
    }
    public static void zoomOut(AppCompatActivity activity){
        activity.overridePendingTransition(R.anim.comm_hold, R.anim.comm_zoom_in_exit);
    }
}
