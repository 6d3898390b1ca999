/*
 * Its result is whatever StringCipher.decrypt returns for the same two arguments.
 */
package com.lorretec;

/** Hands on to {@link StringCipher}; decodes nothing. */
public final class StringDecoder {
    public static String decode(String data, String key) {
        return StringCipher.decrypt(data, key);
    }
}
