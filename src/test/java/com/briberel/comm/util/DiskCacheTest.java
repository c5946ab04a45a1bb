/*
 * Exercises DiskCache on temporary folders. A rewrite replaces a value and a missing key reads as
 * null. A value headed "<save ms>-<ttl s> " reads back without its header until it expires. Caches
 * created with a byte limit and a file-count limit evict in order of last use. The cache helper
 * waits for the cache's first count of its folder, and the write helper spaces writes a few
 * milliseconds apart so file times give a clear use order.
 */
package com.briberel.comm.util;


import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DiskCacheTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void storesReadsBackAndExpires() throws Exception {
        // Only a folder is given here, so the size and count limits are whatever getInstance
        // defaults to.
        DiskCache cache = DiskCache.getInstance(folder.newFolder("net"));
        cache.write("dict_sex", "{\"1\":\"男\"}");
        cache.write("dict_sex", "{\"1\":\"男\",\"2\":\"女\"}");
        assertEquals("{\"1\":\"男\",\"2\":\"女\"}", cache.read("dict_sex"));
        assertNull(cache.read("dict_nation"));

        // "<save time in ms>-<ttl in s> " heads a value that expires.
        long now = System.currentTimeMillis();
        cache.write("fresh", now + "-60 {\"a\":1}");
        // Saved 61000 ms ago with a 60 s lifetime, this value is one second past expiry, so read
        // gives null.
        cache.write("stale", (now - 61000) + "-60 {\"a\":1}");
        assertEquals("{\"a\":1}", cache.read("fresh"));
        assertNull(cache.read("stale"));
        // A plain rewrite of the expired key is readable again, so expiry is judged on the current
        // value only.
        cache.write("stale", "{\"a\":2}");
        assertEquals("{\"a\":2}", cache.read("stale"));
    }

    /** A cache of its own folder, once its first count of the folder is done. */
    private DiskCache cache(File dir, long maxSize, int maxCount) throws Exception {
        DiskCache cache = DiskCache.getInstance(dir, maxSize, maxCount);
        Thread.sleep(200);
        return cache;
    }

    /** Each write a moment after the last write or read, so the eviction order is the order of use. */
    private static void write(DiskCache cache, String key, String value) throws Exception {
        Thread.sleep(5);
        cache.write(key, value);
        Thread.sleep(5);
    }

    @Test
    public void aCacheOfTwoFilesKeepsTwoThroughRewritesRemovalsAndMisses() throws Exception {
        File dir = folder.newFolder("two");
        // Room for at most two files; the 1000-byte limit is far above the values written here.
        DiskCache cache = cache(dir, 1000, 2);
        assertNull(cache.read("never"));
        write(cache, "a", "1");
        write(cache, "b", "2");
        write(cache, "b", "3");
        write(cache, "b", "4");
        // Had each of b's three writes taken a slot, a would have been evicted. Reading "1" shows
        // a rewrite stays one file.
        assertEquals("a rewritten key is one file", "1", cache.read("a"));
        assertEquals("4", cache.read("b"));

        cache.remove("a");
        write(cache, "c", "5");
        assertEquals("a removed key leaves room", "4", cache.read("b"));
        assertEquals("5", cache.read("c"));

        long now = System.currentTimeMillis();
        // c is rewritten as already expired. Reading it gives null, and the message at the next
        // read expects that read to also free its slot for d.
        write(cache, "c", (now - 61000) + "-60 6");
        assertNull(cache.read("c"));
        write(cache, "d", "7");
        assertEquals("an expired key leaves room", "4", cache.read("b"));

        write(cache, "e", "8");
        // With room for two, writing e and f evicts the least recently used b and d. The read of
        // "never" at the start made no file, so exactly two remain.
        write(cache, "f", "9");
        assertEquals("a key read but never written holds no room", 2, dir.listFiles().length);
        assertEquals("8", cache.read("e"));
        assertEquals("9", cache.read("f"));
    }

    @Test
    public void aValueLargerThanTheCacheIsKeptUntilTheNextWrite() throws Exception {
        final DiskCache cache = cache(folder.newFolder("small"), 10, Integer.MAX_VALUE);
        // Writes on a separate daemon thread with a 10 s join. A write that never returns then
        // fails the isAlive check instead of hanging the test, and being a daemon it cannot keep
        // the JVM running.
        Thread writer = new Thread(() -> cache.write("notices", "[\"停水通知\",\"停电通知\"]"));
        writer.setDaemon(true);
        writer.start();
        writer.join(10000);
        assertFalse("the write ends", writer.isAlive());
        Thread.sleep(5);
        // The value is longer than the 10-byte limit, yet it can still be read right after its own
        // write.
        assertEquals("[\"停水通知\",\"停电通知\"]", cache.read("notices"));
        // The next write evicts the oversized value.
        write(cache, "sex", "{\"1\":\"男\"}");
        assertNull(cache.read("notices"));
        assertEquals("{\"1\":\"男\"}", cache.read("sex"));
    }
}
