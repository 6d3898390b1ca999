/*
 * Maps a pair of indices to the text between them.
 */
package com.lorretec;

public final class RangeSubstringMapper implements UnaryFunction<Pair<Integer, Integer>, String> {
    public final CharSequence text;

    public RangeSubstringMapper(CharSequence text) {
        this.text = text;
    }

    @Override
    public String invoke(Pair<Integer, Integer> range) {
        // first is inclusive and second exclusive: over "abcdef", (1, 4) gives "bcd". Out-of-range
        // indices throw IndexOutOfBoundsException.
        return text.subSequence(range.first, range.second).toString();
    }
}
