/*
 * Recursive delete and stream copy for files.
 */
package com.lorretec;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class Utils {
    /** Deletes the file, or the folder with all that it holds. */
    public static void deleteFile(File file) {
        // Gives null for a plain file or an unreadable folder, so the recursion stops there and
        // only the entry itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // Runs after the children are removed, because a folder can only be deleted once it is
        // empty; the boolean result is not checked.
        file.delete();
    }

    public static void copyFile(File source, File target) throws IOException {
        // Both streams close even when a read or write throws. The target is created or truncated.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
