/*
 * Reads strings, colors and the Resources object from the application context, so callers need no
 * Context of their own.
 */
package com.briberel.comm.util;

import android.content.res.Resources;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

public class ResourceUtils {
    public static Resources getResources(){
        return Utils.getApp().getResources();
    }
    public static String getString(int id){
        return getResources().getString(id);
    }
    public static int getColor(@ColorRes int res) {
        return ContextCompat.getColor(Utils.getApp(), res);
    }
}
