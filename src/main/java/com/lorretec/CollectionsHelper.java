/*
 * Small list helpers and a string joiner.
 */
package com.lorretec;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class CollectionsHelper {
    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }

    /**
     * For zero or one element this returns a new immutable list; for more it returns the same
     * list, so callers must treat the result as read-only.
     */
    public static <T> List<T> optimizeReadOnlyList(List<T> list) {
        switch (list.size()) {
            case 0:
                return Collections.emptyList();
            case 1:
                return Collections.singletonList(list.get(0));
            default:
                return list;
        }
    }

    public static int lastIndex(List<?> list) {
        // Gives -1 for an empty list.
        return list.size() - 1;
    }

    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /** Appends the elements to the builder, separated, at most limit of them when limit is not negative. */
    public static <T> StringBuilder joinTo(Iterable<T> elements, StringBuilder builder, CharSequence separator,
                                           CharSequence prefix, CharSequence postfix, int limit,
                                           CharSequence truncated, UnaryFunction<T, CharSequence> transform) {
        builder.append(prefix);
        int count = 0;
        for (T element : elements) {
            if (++count > 1) {
                builder.append(separator);
            }
            // The limit is checked after the separator is written, so [1, 2, 3] with separator ","
            // and limit 2 traces to "1,2," plus truncated.
            if (limit >= 0 && count > limit) {
                builder.append(truncated);
                break;
            }
            // Without a transform, each element is written with String.valueOf, so a null element
            // shows as "null".
            builder.append(transform != null ? transform.invoke(element) : String.valueOf(element));
        }
        return builder.append(postfix);
    }
}
