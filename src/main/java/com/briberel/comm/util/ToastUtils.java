/*
 * Shows styled short or long toasts through Toasty using the application context, so they can be
 * called from anywhere without an Activity. The Long variants use Toast.LENGTH_LONG; the others
 * use LENGTH_SHORT.
 */
package com.briberel.comm.util;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

import es.dmoral.toasty.Toasty;

public class ToastUtils {
    public static void info(String msg){
        Toasty.info(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
    public static void error(String msg){
        Toasty.error(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
    public static void errorLong(String msg){
        Toasty.error(Utils.getApp(), msg, Toast.LENGTH_LONG).show();
    }
    public static void warning(String msg){
        Toasty.warning(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
    public static void warningLong(String msg){
        Toasty.warning(Utils.getApp(), msg, Toast.LENGTH_LONG).show();
    }
    public static void normal(String msg){
        Toasty.normal(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
    public static void success(String msg){
        Toasty.success(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }
    public static void successLong(String msg){
        Toasty.success(Utils.getApp(), msg, Toast.LENGTH_LONG).show();
    }
}
