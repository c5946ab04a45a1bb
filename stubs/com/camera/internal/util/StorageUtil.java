// Stand-in for the com.camera library (not served): only the members this app calls.
package com.camera.internal.util;

import android.os.Environment;

import java.io.File;

public final class StorageUtil {

    private StorageUtil() {
    }

    /** The shared external folder of the given type, e.g. Environment.DIRECTORY_PICTURES. */
    public static File getPublicDirectory(String type) {
        return Environment.getExternalStoragePublicDirectory(type);
    }
}
