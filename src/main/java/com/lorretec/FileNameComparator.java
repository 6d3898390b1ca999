/*
 * Sorts File objects so that directories come ahead of files, and otherwise orders them by name in
 * descending order.
 */
package com.lorretec;

import java.io.File;
import java.util.Comparator;

public class FileNameComparator
        implements Comparator {
    public FileNameComparator(BackupDialog browser) {}

    @Override
    public int compare(Object obj, Object obj1) {
        File file = (File) obj;
        File file1 = (File) obj1;
        if (file.isDirectory() && file1.isFile()) {
            return -1;
        }
        if (file.isFile() && file1.isDirectory()) {
            return 1;
        } else {
            // The arguments are swapped, so "b.txt" sorts before "a.txt"; two directories are
            // ordered the same way.
            return file1.getName().compareTo(file.getName());
        }
    }
}
