/*
 * Sorts File objects for the file picker's list so that folders come before files.
 */
package com.briberel.comm.picker.file;

import java.io.File;
import java.util.Comparator;

/**
 * Orders directories before files, then by name ignoring case.
 */
public class FileComparator implements Comparator {

    public FileComparator() {
    }

    public int compare(Object o1, Object o2) {
        return compareFiles((File) o1, (File) o2);
    }

    public int compareFiles(File f1, File f2) {
        // The same reference short-circuits to 0. Two directories, or two files, fall through to
        // the case-insensitive name comparison, so "b.txt" sorts before "C.txt".
        if (f1 == f2) return 0;
        if (f1.isDirectory() && f2.isFile()) return -1;
        if (f1.isFile() && f2.isDirectory()) return 1;

        return f1.getName().compareToIgnoreCase(f2.getName());
    }
}
