/*
 * Builds cache directories under the configured root path, optionally inside a shared
 * subdirectory, and creates them on demand.
 */
package com.briberel.comm.util;

import com.blankj.utilcode.util.FileUtils;
import com.briberel.comm.config.CommConfig;

import java.io.File;

public class FileDirs {
    static String subDir;

    public static void setSubDir(String subDir) {
        FileDirs.subDir = subDir;
    }
    public static File photoDir() {
        return getDir("photo");
    }
    public static File netDir() {
        return getDir("net");
    }
    /**
     * Joins root, subDir and cacheDir, skipping either part when it is empty or "null": subDir
     * "app" with cacheDir "net" gives root/app/net. Returns null when the directory can't be
     * created.
     */
    public static File getDir(String cacheDir){
        String dir=CommConfig.Dirs.rootPath();
        if(!TextDrawableUtils.isEmpty(subDir)){
            dir+=File.separator+subDir;
        }
        if(!TextDrawableUtils.isEmpty(cacheDir)){
            dir +=File.separator+cacheDir;
        }
        if (FileUtils.createOrExistsDir(dir)) {
            return FileUtils.getFileByPath(dir);
        } else {
            return null;
        }
    }
    /**
     * Returns the text after the last separator. A path with no separator, or one ending in a
     * separator, gives an empty name.
     */
    public static String fileName(String path){
        int index = path.lastIndexOf(File.separator);
        String fileName;
        if(index==-1){
            fileName="";
        }else {
            fileName=path.substring(index+1);
        }
        return fileName;
    }
}
