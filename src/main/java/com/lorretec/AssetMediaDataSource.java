/*
 * Serves the player random-access reads from an asset. All of its bytes are buffered in memory on
 * the first readAt or getSize call, and later reads copy slices from that buffer.
 */
package com.lorretec;

import android.content.res.AssetFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/** The bytes of an asset (an android.resource URL), read once, for the player. */
public class AssetMediaDataSource implements IMediaDataSource {
    public final AssetFileDescriptor descriptor;
    private byte[] data;

    public AssetMediaDataSource(AssetFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    private byte[] data() throws IOException {
        // Loaded once; later calls reuse the buffer, even after close.
        if (data == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = descriptor.createInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            data = out.toByteArray();
        }
        return data;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        byte[] bytes = data();
        // At or past the end, the player gets -1 as the end-of-stream marker.
        if (position >= bytes.length) {
            return -1;
        }
        // Example: for 10000 bytes, position 9000 and size 4096 copy only 1000 bytes and return
        // 1000.
        int count = (int) Math.min(size, bytes.length - position);
        System.arraycopy(bytes, (int) position, buffer, offset, count);
        return count;
    }

    @Override
    public long getSize() throws IOException {
        return data().length;
    }

    @Override
    public void close() throws IOException {
        descriptor.close();
    }
}
