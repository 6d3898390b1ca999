/*
 * Derives a short password from two strings by taking SHA-256 over first + ":" + second in UTF-8
 * and keeping the first three bytes.
 */
package com.lorretec;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The password that opens every locked group of this device: derived from the device's key parts. */
public final class MasterPassword {
    public static String generate(String first, String second) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((first + ":" + second).getBytes(StandardCharsets.UTF_8));
            StringBuilder password = new StringBuilder();
            for (int i = 0; i < 3; i++) {
                // %02x writes each byte as two lowercase hex digits, so the result is always six
                // characters.
                password.append(String.format("%02x", digest[i]));
            }
            return password.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
