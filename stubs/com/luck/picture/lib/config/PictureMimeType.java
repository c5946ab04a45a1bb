// Stand-in for the PictureSelector library (not served): only the members this app calls.
package com.luck.picture.lib.config;

/**
 * The kinds of media a picker session offers.
 */
public final class PictureMimeType {

    public static final int ALL = 0;
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    public static final int AUDIO = 3;

    private PictureMimeType() {
    }

    /** Images. */
    public static int ofImage() {
        return IMAGE;
    }

    /** Videos. */
    public static int ofVideo() {
        return VIDEO;
    }

    /** Audio. */
    public static int ofAudio() {
        return AUDIO;
    }
}
