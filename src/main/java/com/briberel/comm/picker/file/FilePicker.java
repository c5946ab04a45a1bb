/*
 * Collects file-selection options through chained setters, then in start packs them into a
 * FileSelectConfig. The config travels as the "fileSelectBuilder" extra to FileSelectActivity,
 * which is launched for a result under the stored request code. An activity must be set before
 * start, because both the Intent and startActivityForResult use it.
 */
package com.briberel.comm.picker.file;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

public class FilePicker {

    private Activity activity;
    private Fragment fragment;
    private int maxCount = 5;
    private String[] filters;
    /**
     * This default is kept unless setSavePath receives a non-null path, and it becomes the
     * config's root path.
     */
    private String savePath = com.camera.internal.storage.StorageUtils.getDefaultDirectory(null).getAbsolutePath();
    private int requestCode;

    public FilePicker setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public FilePicker setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public FilePicker setFilters(String... filters) {
        this.filters = filters;
        return this;
    }

    public FilePicker setSavePath(String savePath) {
        if (savePath != null) {
            this.savePath = savePath;
        }
        return this;
    }

    public FilePicker setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }


    /**
     * If a fragment is present, its host activity replaces the one that was set. The result comes
     * back to that activity's onActivityResult under requestCode, which is 0 if it was never set.
     */
    public void start() {
        FileSelectConfig config = FileSelectConfig.builder()
                .setMaxCount(maxCount)
                .setExtensions(filters)
                .setRequestCode(requestCode)
                .setRootPath(savePath)
                .build();
        if (fragment != null) {
            activity = fragment.getActivity();
        }
        Intent intent = new Intent(activity, FileSelectActivity.class);
        intent.putExtra("fileSelectBuilder", config);
        activity.startActivityForResult(intent, requestCode);
    }

}
