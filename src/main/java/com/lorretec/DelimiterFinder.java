/*
 * Locates the earliest delimiter occurrence, for splitting text.
 */
package com.lorretec;

import java.util.List;

/** Finds the first of the delimiters at or after an index: (index, length), or null when there is none. */
public final class DelimiterFinder implements BinaryFunction<CharSequence, Integer, Pair<Integer, Integer>> {
    public final List<String> delimiters;
    public final boolean ignoreCase;

    public DelimiterFinder(List<String> delimiters, boolean ignoreCase) {
        this.delimiters = delimiters;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public Pair<Integer, Integer> invoke(CharSequence text, Integer startIndex) {
        String input = text.toString();
        // A negative start is treated as 0.
        for (int i = Math.max(startIndex, 0); i <= input.length(); i++) {
            // Positions are tried first, then delimiters in list order, so the earliest position
            // wins; at one position, the first listed delimiter wins, for example "ab" when it is
            // listed before "a".
            for (String delimiter : delimiters) {
                if (input.regionMatches(ignoreCase, i, delimiter, 0, delimiter.length())) {
                    return new Pair<>(i, delimiter.length());
                }
            }
        }
        return null;
    }
}
