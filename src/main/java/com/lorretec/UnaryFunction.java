/*
 * A one-method function type, used here by TransformingSequence and RangeSubstringMapper.
 */
package com.lorretec;

public interface UnaryFunction<T, R> {
    R invoke(T value);
}
