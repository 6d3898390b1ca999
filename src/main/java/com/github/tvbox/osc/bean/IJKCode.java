/*
 * Wraps a name that LiveController passes to each new IjkPlayer.
 */
package com.github.tvbox.osc.bean;

public class IJKCode {
    private final String name;

    public IJKCode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
