// Stand-in for the Stetho debug bridge (not served): only the members this app calls.
package com.facebook.stetho;

import android.content.Context;

/**
 * Stetho lets Chrome DevTools inspect a debug build; the stand-in has no DevTools bridge.
 */
public final class Stetho {

    private Stetho() {
    }

    /** Does nothing. */
    public static void initializeWithDefaults(Context context) {
    }
}
