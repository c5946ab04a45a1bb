/*
 * Caches string values as files in one directory, one file per key, and evicts the least recently
 * used files once a byte or file-count limit is passed. getInstance hands out one DiskCache per
 * directory and process. Its FileLruStore keeps a map from each file to its last-use time, plus
 * running byte and file totals. write removes the old entry, writes the file, then commits it,
 * which first evicts the oldest files if needed. read marks the file as used and drops any value
 * whose expiry header says it is out of date.
 */
package com.briberel.comm.util;

import android.os.Process;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class DiskCache {

    /**
     * Keyed by the absolute directory path plus "_" and the process id, so each process gets its
     * own instance per directory.
     */
    private static Map<String, DiskCache> sInstances = new HashMap();
    private FileLruStore lruStore;

    /**
     * Throws when the directory is missing and can't be created.
     */
    private DiskCache(File cacheDir, long maxSizeBytes, int maxFileCount) {
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        }
        this.lruStore = new FileLruStore(cacheDir, maxSizeBytes, maxFileCount);
    }

    // A cached value may start with "<13-digit save time>-<ttl in seconds> "
    private static class ExpiryHeader {

        private static boolean isExpired(String value) {
            return isExpired(value.getBytes());
        }

        /**
         * Reads the header's save time in milliseconds and its ttl in seconds. With a ttl of 60,
         * the value is expired once the clock passes the save time by more than 60000 ms. A value
         * with no header never expires.
         */
        private static boolean isExpired(byte[] data) {
            String[] headers = parseHeader(data);
            if (headers != null && headers.length == 2) {
                String savedAtMillis = headers[0];
                String ttlInSeconds = headers[1];
                for (;savedAtMillis.startsWith("0");) savedAtMillis
                        = savedAtMillis.substring(1, savedAtMillis.length());

                long sinceEpoch = Long.valueOf(savedAtMillis);
                long ttl = Long.valueOf(ttlInSeconds);
                long now = System.currentTimeMillis();

                return now > sinceEpoch + ttl * 1000;
            }
            return false;
        }

        /**
         * Cuts everything up to and including the first space. Values without a header come back
         * unchanged, and null stays null.
         */
        private static String stripHeader(String data) {
            return (data != null && hasHeader(data.getBytes()))
                    ? data.substring(data.indexOf(' ') + 1, data.length()) : data;
        }

        /**
         * A header needs more than 15 bytes, a '-' at index 13 right after the 13 time digits, and
         * a first space past index 14, so the ttl has at least one digit.
         */
        private static boolean hasHeader(byte[] data) {
            return data != null
                    && data.length > 15
                    && data[13] == '-'
                    && indexOf(data, ' ') > 14;
        }

        private static int indexOf(byte[] data, char c) {
            for (int i = 0; i < data.length; i++) {
                if (data[i] == c) return i;
            }
            return -1;
        }

        /**
         * Copies bytes start through end-1. If end runs past the array, the tail of the copy stays
         * zero-filled.
         */
        private static byte[] copyRange(byte[] original, int start, int end) {
            int length = end - start;
            if (length < 0) throw new IllegalArgumentException(start + " > " + end);
            byte[] copy = new byte[length];
            System.arraycopy(
                    original, start, copy, 0, Math.min(original.length - start, length));
            return copy;
        }

        /**
         * Splits a header into the save time (bytes 0 to 12) and the ttl (bytes 14 up to the first
         * space), or returns null when there is no header.
         */
        private static String[] parseHeader(byte[] data) {
            return hasHeader(data)
                    ? new String[]{new String(copyRange(data, 0, 13)),
                    new String(copyRange(data, 14, indexOf(data, ' ')))}
                    : null;
        }
    }

    public static DiskCache getInstance(File dir) {
        // Defaults to a 50,000,000-byte limit with no practical file-count limit.
        return getInstance(dir, 50000000, Integer.MAX_VALUE);
    }

    public static DiskCache getInstance(File dir, long maxSize, int maxCount) {
        DiskCache instance = sInstances.get(dir.getAbsoluteFile()+processSuffix());
        if (instance == null) {
            instance = new DiskCache(dir, maxSize, maxCount);
            sInstances.put(dir.getAbsolutePath()+processSuffix(), instance);
        }
        return instance;
    }
    private static String processSuffix(){
        return "_"+Process.myPid();
    }

    public class FileLruStore {
        protected File directory;
        /**
         * Maps each tracked file to its last-use time in milliseconds; evictOldest picks the
         * smallest.
         */
        private final Map<File, Long> timestamps = Collections.synchronizedMap(new HashMap());
        private final long maxSize;
        private final int maxFileCount;
        /**
         * Running totals of tracked bytes and files, adjusted by commit, delete and the initial
         * scan.
         */
        private final AtomicLong totalSize;
        private final AtomicInteger fileCount;

        private FileLruStore(File dir, long maxSize, int maxFileCount) {
            this.directory = dir;
            this.maxSize = maxSize;
            this.maxFileCount = maxFileCount;
            this.totalSize = new AtomicLong();
            this.fileCount = new AtomicInteger();
            this.scan();
        }

        /**
         * Runs on its own thread, so the constructor returns before the files already on disk are
         * counted. Each file's modification time seeds its stamp.
         */
        private void scan() {
            new Thread(new Runnable() {
                public void run() {
                    File[] files = directory.listFiles();
                    if (files != null) {
                        int size = 0;
                        int count = 0;

                        for (File f : files) {
                            size = (int) (size + sizeOf(f));
                            ++count;
                            timestamps.put(f, f.lastModified());
                        }

                        totalSize.set(size);
                        fileCount.set(count);
                    }
                }
            }).start();
        }

        /**
         * First evicts one oldest file per pass while one more file would exceed maxFileCount:
         * with a limit of 3 and 3 files, one is evicted, the count drops to 2, then goes back to
         * 3. Then it evicts by size: with maxSize 100, a total of 90 and a 30-byte new file,
         * evicting a 20-byte file leaves 70. Since 30+70 is not over 100 the loop stops, and the
         * total becomes 100.
         */
        private void commit(File file) {
            int curCount;
            for (curCount = this.fileCount.get();
                 curCount + 1 > maxFileCount;
                 curCount = this.fileCount.addAndGet(-1)) {
                long size = this.evictOldest();
                this.totalSize.addAndGet(-size);
            }

            this.fileCount.addAndGet(1);
            long curByteSize = this.sizeOf(file);

            // evict until the new file fits; curSize holds the evicted size before the update
            for (long curSize = this.totalSize.get();
                 curByteSize + curSize > this.maxSize;
                 curSize = this.totalSize.addAndGet(-curSize)) {
                curSize = this.evictOldest();
                // Nothing was left to evict: the new file is kept although it passes the limit.
                if (curSize == 0) break;
            }

            this.totalSize.addAndGet(curByteSize);
            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            this.timestamps.put(file, now);

        }

        /**
         * Marks the key's file as just used, both on disk and in timestamps. A file that doesn't
         * exist is not tracked.
         */
        private File touch(String key) {
            File file = this.fileFor(key);
            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            if (file.exists()) this.timestamps.put(file, now);
            return file;
        }

        /**
         * Names the file after the key's hashCode, so keys with equal hash codes share one file.
         */
        private File fileFor(String key) {
            return new File(this.directory, key.hashCode() + "");
        }

        /**
         * A tracked file leaves timestamps and gives its bytes and its count back before it is
         * deleted.
         */
        private boolean delete(String key) {
            File file = this.touch(key);
            if (this.timestamps.remove(file) != null) {
                this.totalSize.addAndGet(-this.sizeOf(file));
                this.fileCount.addAndGet(-1);
            }
            return file.delete();
        }

        /**
         * Scans every entry for the smallest stamp, holding the map's lock because iterating a
         * synchronized map requires it. Returns the candidate's size, or 0 when nothing is
         * tracked, which commit treats as the signal to stop. The entry leaves the map only if the
         * delete succeeds.
         */
        private long evictOldest() {
            if (this.timestamps.isEmpty()) {
                return 0L;
            }
            File candidate = null;
            Set<Map.Entry<File, Long>> mapSet = this.timestamps.entrySet();
            synchronized(this.timestamps){
                Long minStamp = null;
                Iterator<Map.Entry<File, Long>> entries = mapSet.iterator();
                while (entries.hasNext()) {
                    Map.Entry<File, Long> entry = entries.next();
                    if (candidate == null) {
                        candidate = entry.getKey();
                        minStamp = entry.getValue();
                    } else {
                        Long stamp = entry.getValue();
                        if (stamp < minStamp) {
                            minStamp = stamp;
                            candidate = entry.getKey();
                        }
                    }
                }
            }
            // The size is read before the delete because a deleted file reports length 0.
            long size = this.sizeOf(candidate);
            if (candidate.delete()) {
                this.timestamps.remove(candidate);
            }
            return size;
        }

        private long sizeOf(File file) {
            return file.length();
        }
    }

    /**
     * Writes the value as-is. An IOException is swallowed, and commit still runs in finally with
     * whatever length the file then has.
     */
    public void write(String key, String value) {
        File cacheFile = this.lruStore.fileFor(key);
        // The earlier value is removed first, so its bytes and count are not counted twice.
        this.lruStore.delete(key);
        BufferedWriter writer = null;

        try {
            writer = new BufferedWriter(new FileWriter(cacheFile), 1024);
            writer.write(value);
        } catch (IOException e) {
        } finally {
            try {
                if (writer != null) {
                    writer.flush();
                    writer.close();
                }
            } catch (IOException ignored) {
            }
            this.lruStore.commit(cacheFile);
        }
    }

    public String read(String key) {
        // touch both locates the file and marks it as just used, so reads count toward recency.
        File cacheFile = this.lruStore.touch(key);
        if (!cacheFile.exists()) {
            return null;
        } else {
            BufferedReader reader = null;

            String result;
            try {
                reader = new BufferedReader(new FileReader(cacheFile));
                String content = "";

                // Read in chunks, so line breaks come back as they were written.
                char[] buffer = new char[1024];
                int count;
                while ((count = reader.read(buffer)) != -1) {
                    content = content + new String(buffer, 0, count);
                }

                // An expired value is deleted and read as missing; a value without a header is
                // returned whole.
                if (ExpiryHeader.isExpired(content)) {
                    remove(key);
                    return null;
                }
                result = ExpiryHeader.stripHeader(content);
            } catch (IOException e) {
                // A read failure is also reported as a missing value.
                return null;
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException ignored) {
                }
            }

            return result;
        }
    }

    public boolean remove(String key) {
        return this.lruStore.delete(key);
    }
}
