package com.briberel.comm.model;

/**
 * 图标项：标题、角标数、图标资源、图片地址
 */
public interface IconItem {
    String getTitle();

    /**
     * Badge count; 0 or below shows none.
     */
    int getCount();

    /**
     * Drawable resource of the icon.
     */
    int getIndex();

    /**
     * Image URL of the icon; when empty the resource from getIndex is shown.
     */
    String getName();
}
