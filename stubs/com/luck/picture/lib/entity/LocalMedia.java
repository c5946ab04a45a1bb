// Stand-in for the PictureSelector library (not served): only the members this app calls.
package com.luck.picture.lib.entity;

/**
 * One picked media file.
 */
public class LocalMedia {

    private String path;
    private String compressPath;
    private String cutPath;
    private boolean cut;
    private boolean compressed;
    private long duration;
    private int mimeType;

    public LocalMedia() {
    }

    /** The file's path. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Path of the compressed copy, or null when there is none. */
    public String getCompressPath() {
        return compressPath;
    }

    /** Path of the cropped copy, or null when there is none. */
    public String getCutPath() {
        return cutPath;
    }

    /** Whether a cropped copy exists. */
    public boolean isCut() {
        return cut;
    }

    /** Whether a compressed copy exists. */
    public boolean isCompressed() {
        return compressed;
    }

    /** Sets the compressed copy (and marks the media compressed). */
    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
        this.compressed = compressPath != null;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void c(int mimeType) {
        this.mimeType = mimeType;
    }
}
