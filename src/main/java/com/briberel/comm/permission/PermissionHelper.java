/*
 * Requests Android runtime permissions through RxPermissions for one activity and reports the
 * outcome to a PermissionCallback. A grant calls onGranted. A denial opens a dialog whose confirm
 * button opens the app's system settings page and whose cancel button calls onCancel. Stream
 * errors go to onError, and stream completion goes to onComplete.
 */
package com.briberel.comm.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import rx.Subscriber;

import com.blankj.utilcode.util.IntentUtils;
import com.briberel.comm.R;
import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * 动态申请权限
 */
public class PermissionHelper {
    private RxPermissions permissions;
    private Activity activity;

    private PermissionHelper(Activity mActivity) {
        activity = mActivity;
        permissions = new RxPermissions(activity);
    }

    /**
     * Blocks construction without an activity, which both the dialog and RxPermissions need.
     */
    private PermissionHelper() {
        throw new RuntimeException("必须使用带有一个参数的构造方法");
    }

    /**
     * Returns a new helper on every call; the lock only serializes construction.
     */
    public static PermissionHelper create(Activity mActivity) {
        synchronized (PermissionHelper.class) {
            return new PermissionHelper(mActivity);
        }
    }

    /****
     * 请求权限，如果未通过，显示提示框，转到设置界面
     * @param callback 回调接口
     * @param permissions 权限
     */
    public void requestPermissions(final PermissionCallback callback, String... permissions) {
        // RxPermissions emits a Boolean that is true only when every listed permission is granted.
        this.permissions
                .request(permissions)
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        // Runs when the request stream ends, which can happen before the user
                        // answers the settings dialog.
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // With a null callback nothing is reported and no dialog appears, even on
                        // denial.
                        if (callback != null) {
                            if (granted) {
                                callback.onGranted();
                            } else {
                                showSettingsDialog(callback);
                            }
                        }
                    }
                });
    }

    /**
     * 显示系统设置dialog
     */
    private void showSettingsDialog(final PermissionCallback callback) {
        // The dialog is not cancelable, so back presses and outside taps cannot dismiss it; only
        // its two buttons close it.
        new AlertDialog.Builder(activity).setMessage(R.string.comm_permission_message_permission_failed)
                .setTitle(R.string.comm_permission_title)
                .setCancelable(false)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //跳到设置界面
                        Intent intent = IntentUtils.getLaunchAppDetailsSettingsIntent(activity.getPackageName());
                        // The result arrives in the activity's onActivityResult with request code
                        // 5678; no callback method is called on this path.
                        activity.startActivityForResult(intent, 5678);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (callback != null) {
                    callback.onCancel();
                }
            }
        }).show();
    }
}
