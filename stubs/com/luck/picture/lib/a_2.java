// Stand-in for the PictureSelector library (not served): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.List;

/**
 * The options of one picker session; n(requestCode) starts it. A gallery session opens the
 * platform's content picker for the media kind (several files when the selection mode is 2); a
 * camera session asks a camera app for a photo written to the output folder through the app's
 * FileProvider (authority "<package>.fileprovider").
 * The platform pickers have no counterpart for the other options (theme, grid, preview, crop,
 * compression, sizes, preselected media): they are accepted and have no effect.
 */
public final class a_2 {

    private static final String[] CONTENT_TYPES = {"*/*", "image/*", "video/*", "audio/*"};

    private final Activity activity;
    private final int mimeType;
    private final boolean camera;
    private boolean multiple;
    private String outputDir;
    private String suffix = ".jpg";

    a_2(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    /** Selection mode: 1 one file, 2 several. */
    public a_2 b(int selectionMode) {
        multiple = selectionMode == 2;
        return this;
    }

    /** Folder of the camera's photos (default: the app's external Pictures folder). */
    public a_2 b(String outputDir) {
        this.outputDir = outputDir;
        return this;
    }

    /** File suffix of the camera's photos, e.g. ".JPEG". */
    public a_2 a(String suffix) {
        this.suffix = suffix;
        return this;
    }

    /** Starts the session; the result comes to the activity's onActivityResult under requestCode. */
    public void n(int requestCode) {
        Intent intent;
        if (camera) {
            File dir = outputDir != null ? new File(outputDir) : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + suffix);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            PictureSelector.cameraFile = file;
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(CONTENT_TYPES[mimeType]);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
            PictureSelector.cameraFile = null;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    // Options without a platform counterpart.

    public a_2 a(int value) { return this; }
    public a_2 c(int value) { return this; }
    public a_2 d(int value) { return this; }
    public a_2 e(int value) { return this; }
    public a_2 f(int value) { return this; }
    public a_2 g(int value) { return this; }
    public a_2 h(int value) { return this; }
    public a_2 i(int value) { return this; }
    public a_2 j(int value) { return this; }
    public a_2 k(int value) { return this; }
    public a_2 l(int value) { return this; }
    public a_2 m(int value) { return this; }

    public a_2 a(boolean value) { return this; }
    public a_2 b(boolean value) { return this; }
    public a_2 c(boolean value) { return this; }
    public a_2 d(boolean value) { return this; }
    public a_2 e(boolean value) { return this; }
    public a_2 f(boolean value) { return this; }
    public a_2 g(boolean value) { return this; }
    public a_2 h(boolean value) { return this; }
    public a_2 i(boolean value) { return this; }
    public a_2 j(boolean value) { return this; }
    public a_2 k(boolean value) { return this; }
    public a_2 l(boolean value) { return this; }
    public a_2 m(boolean value) { return this; }
    public a_2 n(boolean value) { return this; }
    public a_2 o(boolean value) { return this; }
    public a_2 p(boolean value) { return this; }
    public a_2 q(boolean value) { return this; }
    public a_2 r(boolean value) { return this; }

    public a_2 a(float value) { return this; }
    public a_2 a(int width, int height) { return this; }
    public a_2 b(int width, int height) { return this; }
    public a_2 a(List<LocalMedia> selected) { return this; }
}
