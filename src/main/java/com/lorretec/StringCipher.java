/*
 * Two static entry points share one body: decode forwards to decrypt, and neither one reads the
 * key argument.
 */
package com.lorretec;

/** Stand-in for the hidden-string decoder: it decodes nothing and hands back its first argument. */
public final class StringCipher {
    public static String decrypt(String data, String key) {
        return data;
    }

    public static String decode(String data, String key) {
        return decrypt(data, key);
    }
}
