package cn.ixbero.lgspmj.util;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;

public final class CacheUtils {

    /**
     * Size of everything under dir, e.g. "2.93KB"; a null dir counts as empty.
     */
    public static String getCacheSize(File dir) {
        return ConvertUtils.byte2FitMemorySize(FileUtils.getLength(dir), 2);
    }

    /**
     * Deletes the contents of dir and keeps dir itself. A null dir is left alone.
     */
    public static void clearCache(File dir) {
        FileUtils.deleteAllInDir(dir);
    }

}
