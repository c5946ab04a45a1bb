/*
 * Holds shared directory settings resolved from the application context.
 */
package com.briberel.comm.config;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * 公共配置
 */
public class CommConfig {
    public static class Dirs {
        /**
         * 应用文件的根目录：外部存储上的应用目录，没有时用内部存储的应用目录
         */
        public static String rootPath() {
            // getExternalFilesDir returns null when external storage is unavailable, so the
            // internal files directory is used instead.
            File dir = Utils.getApp().getExternalFilesDir(null);
            if (dir == null) {
                dir = Utils.getApp().getFilesDir();
            }
            return dir.getAbsolutePath();
        }
    }
}
