// Stand-in for the PictureSelector library (not served): only the members this app calls.
package com.luck.picture.lib.h;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The picker's own files: picked content (content:// Uris) is copied into a cache folder so that
 * callers get a file path; b() deletes that folder.
 */
public final class f {

    private static Context context;

    private f() {
    }

    public static void init(Context context) {
        f.context = context.getApplicationContext();
    }

    /** Deletes the picker's cached copies. */
    public static void b() {
        if (context == null) {
            return;
        }
        File[] files = cacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Copies the content behind uri into the cache folder, named with the extension of its MIME
     * type, and returns the copy's path.
     */
    public static String copy(Uri uri) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File dir = cacheDir();
        dir.mkdirs();
        File file = new File(dir, "pick_" + System.nanoTime() + (extension == null ? "" : "." + extension));
        InputStream in = context.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getPath();
    }

    private static File cacheDir() {
        return new File(context.getCacheDir(), "picture_selector");
    }
}
