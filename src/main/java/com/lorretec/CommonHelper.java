/*
 * Gives a size that falls back for non-collections, and a broader whitespace test.
 */
package com.lorretec;

import java.util.Collection;

public final class CommonHelper {
    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }

    public static boolean isWhitespace(char c) {
        // isSpaceChar adds the no-break spaces that isWhitespace rejects.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
