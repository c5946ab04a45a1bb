package com.briberel.comm.util;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void storesReadsBackAndExpires() throws Exception {
        DiskCache cache = DiskCache.getInstance(folder.newFolder("net"));
        cache.write("dict_sex", "{\"1\":\"男\"}");
        cache.write("dict_sex", "{\"1\":\"男\",\"2\":\"女\"}");
        assertEquals("{\"1\":\"男\",\"2\":\"女\"}", cache.read("dict_sex"));
        assertNull(cache.read("dict_nation"));

        // "<save time in ms>-<ttl in s> " heads a value that expires.
        long now = System.currentTimeMillis();
        cache.write("fresh", now + "-60 {\"a\":1}");
        cache.write("stale", (now - 61000) + "-60 {\"a\":1}");
        assertEquals("{\"a\":1}", cache.read("fresh"));
        assertNull(cache.read("stale"));
        cache.write("stale", "{\"a\":2}");
        assertEquals("{\"a\":2}", cache.read("stale"));
    }
}
