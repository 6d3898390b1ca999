/*
 * A single shared instance holding the app's inBackground flag.
 */
package com.lorretec;

public final class AppState {
    public static final AppState instance = new AppState();

    public boolean inBackground;
}
