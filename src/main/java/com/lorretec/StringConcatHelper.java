/*
 * concat("ch", 5, ".ts") gives "ch5.ts"; a null before or after is written as "null".
 */
package com.lorretec;

public final class StringConcatHelper {
    public static String concat(String before, int value, String after) {
        return before + value + after;
    }
}
