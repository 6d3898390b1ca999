/*
 * Splits input into ranges by asking getNextMatch for each next delimiter; all ranges are computed
 * when iteration starts.
 */
package com.lorretec;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The ranges (start, end exclusive) of the text between the delimiters that getNextMatch finds. */
public final class DelimitedRangesSequence implements Iterable<Pair<Integer, Integer>> {
    public final CharSequence input;
    public final int startIndex;
    public final int limit;
    public final BinaryFunction<CharSequence, Integer, Pair<Integer, Integer>> getNextMatch;

    public DelimitedRangesSequence(CharSequence input, int startIndex, int limit,
                                   BinaryFunction<CharSequence, Integer, Pair<Integer, Integer>> getNextMatch) {
        this.input = input;
        this.startIndex = startIndex;
        this.limit = limit;
        this.getNextMatch = getNextMatch;
    }

    @Override
    public Iterator<Pair<Integer, Integer>> iterator() {
        List<Pair<Integer, Integer>> ranges = new ArrayList<>();
        int start = startIndex;
        int search = startIndex;
        // A positive limit caps the number of ranges: "a,b,c" split on "," with limit 2 gives
        // (0,1) and (2,5), and with limit 0 it gives (0,1), (2,3) and (4,5).
        while (limit <= 0 || ranges.size() < limit - 1) {
            Pair<Integer, Integer> match = getNextMatch.invoke(input, search);
            if (match == null) {
                break;
            }
            ranges.add(new Pair<>(start, match.first));
            start = match.first + match.second;
            // After a zero-length match, the search starts one past it so the loop always
            // advances.
            search = start + (match.second == 0 ? 1 : 0);
        }
        // The last range always runs to the end, so there is always at least one range.
        ranges.add(new Pair<>(start, input.length()));
        return ranges.iterator();
    }
}
