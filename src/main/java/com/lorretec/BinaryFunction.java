/*
 * A function of two arguments; DelimiterFinder implements it for DelimitedRangesSequence.
 */
package com.lorretec;

public interface BinaryFunction<A, B, R> {
    R invoke(A first, B second);
}
