package com.briberel.comm.permission;

/**
 * Leaves onError, onCancel and onComplete empty, so subclasses need only implement onGranted.
 */
public abstract class SimplePermissionCallback implements PermissionCallback {
    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete() {

    }
}
