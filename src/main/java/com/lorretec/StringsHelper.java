/*
 * Trims and checks blank text, with CommonHelper.isWhitespace deciding which characters count as
 * space.
 */
package com.lorretec;

public final class StringsHelper {
    /** The text without leading and trailing white space. */
    public static CharSequence trim(String text) {
        int start = 0;
        int end = text.length();
        // For "  ab " the first loop stops at start 2.
        while (start < end && CommonHelper.isWhitespace(text.charAt(start))) {
            start++;
        }
        // The same example gives end 4, so the result is "ab". With all-space text, start has
        // already reached end and this loop never runs, which gives empty.
        while (end > start && CommonHelper.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(start, end);
    }

    public static boolean isBlank(CharSequence text) {
        // A null argument throws NullPointerException at toString.
        return trim(text.toString()).length() == 0;
    }
}
