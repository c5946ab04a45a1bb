/*
 * Stores network responses in the disk cache under the net directory, keeping strings as they are
 * and turning other objects into JSON text. When the directory can't be made, save does nothing
 * and load returns null.
 */
package com.briberel.comm.util;

import com.alibaba.fastjson.JSON;

import java.io.File;

public class NetCache {

    public static void save(String key,Object value) {
        File netDir = FileDirs.netDir();
        if(netDir==null)return;
        if (value instanceof String){
            DiskCache.getInstance(netDir).write(key, (String) value);
        }else {
            DiskCache.getInstance(netDir).write(key, JSON.toJSONString(value));
        }
    }

    public static String load(String key) {
        File netDir = FileDirs.netDir();
        if(netDir==null)return null;
        return DiskCache.getInstance(netDir).read(key);
    }
}
