// Stand-in for the PictureSelector library (not served): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.h.f;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts a pick on the platform (the gallery or a camera app, see {@link PictureSelectionModel})
 * and reads the picked files back from the result Intent, as a gallery app returns them.
 */
public final class PictureSelector {

    /** The file the running camera session writes to; null for a gallery session. */
    static File cameraFile;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        f.init(activity);
        return new PictureSelector(activity);
    }

    /** A gallery session for the given kind of media (PictureMimeType). */
    public PictureSelectionModel a(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    /** A camera session (a photo is taken whatever the kind of media). */
    public PictureSelectionModel b(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /**
     * The picked media: the photo of a camera session, else the Intent's ClipData or data Uri.
     * Content Uris are copied into the picker's cache to give a file path. The stand-in does not
     * compress: each file is its own compressed copy.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<String> paths = new ArrayList<>();
        try {
            if (cameraFile != null && cameraFile.length() > 0) {
                paths.add(cameraFile.getPath());
            } else if (data != null && data.getClipData() != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; i < clip.getItemCount(); i++) {
                    paths.add(path(clip.getItemAt(i).getUri()));
                }
            } else if (data != null && data.getData() != null) {
                paths.add(path(data.getData()));
            }
        } catch (IOException e) {
            paths.clear();
        }
        cameraFile = null;
        List<LocalMedia> medias = new ArrayList<>();
        for (String path : paths) {
            LocalMedia media = new LocalMedia();
            media.setPath(path);
            media.setCompressPath(path);
            medias.add(media);
        }
        return medias;
    }

    private static String path(Uri uri) throws IOException {
        return "file".equals(uri.getScheme()) ? uri.getPath() : f.copy(uri);
    }
}
