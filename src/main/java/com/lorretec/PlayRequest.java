/*
 * Holds a play address and a mutable header map that callers fill after construction.
 */
package com.lorretec;

import java.util.HashMap;

public class PlayRequest {
    public final String url;
    public final HashMap<String, String> headers = new HashMap<>();

    public PlayRequest(String url) {
        this.url = url;
    }
}
