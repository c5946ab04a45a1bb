package com.briberel.comm.permission;

/**
 * Receives the outcome of a permission request: grant, error, user cancel in the dialog, and the
 * end of the flow.
 */
public interface PermissionCallback {
    /**
     * 权限授予
     */
    void onGranted();

    /**
     * 发生异常
     */
    void onError(Throwable t);

    /**
     * 用户取消
     */
    void onCancel();

    /**
     * 流程结束
     */
    void onComplete();
}
