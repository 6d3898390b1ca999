/*
 * Holds the shared CacheDao statically; it is null until App.onCreate runs.
 */
package com.lorretec;

public final class AppCache {
    public static final class Holder {
        /** Set by App at start. */
        public static CacheDao dao;
    }
}
