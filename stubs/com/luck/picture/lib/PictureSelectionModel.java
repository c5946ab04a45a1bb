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
 * The options of one picker session; forResult(requestCode) starts it. A gallery session opens the
 * platform's content picker for the media kind (several files when the selection mode is 2); a
 * camera session asks a camera app for a photo written to the output folder through the app's
 * FileProvider (authority "<package>.fileprovider").
 * The platform pickers have no counterpart for the other options (theme, grid, preview, crop,
 * compression, sizes, preselected media): they are accepted and have no effect.
 */
public final class PictureSelectionModel {

    private static final String[] CONTENT_TYPES = {"*/*", "image/*", "video/*", "audio/*"};

    private final Activity activity;
    private final int mimeType;
    private final boolean camera;
    private boolean multiple;
    private String outputDir;
    private String suffix = ".jpg";

    PictureSelectionModel(Activity activity, int mimeType, boolean camera) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    /** Selection mode: 1 one file, 2 several. */
    public PictureSelectionModel b(int selectionMode) {
        multiple = selectionMode == 2;
        return this;
    }

    /** Folder of the camera's photos (default: the app's external Pictures folder). */
    public PictureSelectionModel outputCameraPath(String outputDir) {
        this.outputDir = outputDir;
        return this;
    }

    /** File suffix of the camera's photos, e.g. ".JPEG". */
    public PictureSelectionModel imageFormat(String suffix) {
        this.suffix = suffix;
        return this;
    }

    /** Starts the session; the result comes to the activity's onActivityResult under requestCode. */
    public void forResult(int requestCode) {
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

    public PictureSelectionModel a(int value) { return this; }
    public PictureSelectionModel c(int value) { return this; }
    public PictureSelectionModel d(int value) { return this; }
    public PictureSelectionModel e(int value) { return this; }
    public PictureSelectionModel f(int value) { return this; }
    public PictureSelectionModel g(int value) { return this; }
    public PictureSelectionModel h(int value) { return this; }
    public PictureSelectionModel i(int value) { return this; }
    public PictureSelectionModel j(int value) { return this; }
    public PictureSelectionModel k(int value) { return this; }
    public PictureSelectionModel l(int value) { return this; }
    public PictureSelectionModel m(int value) { return this; }

    public PictureSelectionModel a(boolean value) { return this; }
    public PictureSelectionModel b(boolean value) { return this; }
    public PictureSelectionModel c(boolean value) { return this; }
    public PictureSelectionModel d(boolean value) { return this; }
    public PictureSelectionModel e(boolean value) { return this; }
    public PictureSelectionModel f(boolean value) { return this; }
    public PictureSelectionModel g(boolean value) { return this; }
    public PictureSelectionModel h(boolean value) { return this; }
    public PictureSelectionModel i(boolean value) { return this; }
    public PictureSelectionModel j(boolean value) { return this; }
    public PictureSelectionModel k(boolean value) { return this; }
    public PictureSelectionModel l(boolean value) { return this; }
    public PictureSelectionModel m(boolean value) { return this; }
    public PictureSelectionModel n(boolean value) { return this; }
    public PictureSelectionModel o(boolean value) { return this; }
    public PictureSelectionModel p(boolean value) { return this; }
    public PictureSelectionModel q(boolean value) { return this; }
    public PictureSelectionModel r(boolean value) { return this; }

    public PictureSelectionModel a(float value) { return this; }
    public PictureSelectionModel a(int width, int height) { return this; }
    public PictureSelectionModel b(int width, int height) { return this; }
    public PictureSelectionModel selectionMedia(List<LocalMedia> selected) { return this; }
}
