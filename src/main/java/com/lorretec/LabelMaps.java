/*
 * Fills a label map one entry per call, returning the key the next call should use.
 */
package com.lorretec;

import java.util.HashMap;

public final class LabelMaps {
    /** Stores the decoded label under key and returns the next key. */
    public static int putDecoded(String data, String cipherKey, HashMap<Integer, String> map, int key, int nextKey) {
        map.put(key, StringDecoder.decode(data, cipherKey));
        return nextKey;
    }
}
