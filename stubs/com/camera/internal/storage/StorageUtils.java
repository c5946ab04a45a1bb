// Stand-in for the com.camera library (not served): only the members this app calls.
package com.camera.internal.storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class StorageUtils {

    private StorageUtils() {
    }

    /** The root of the external storage; the context is not needed (callers pass null). */
    public static File getDefaultDirectory(Context context) {
        return Environment.getExternalStorageDirectory();
    }
}
