/*
 * Serializable message that pairs a type code, meant to be one of the SERVER_ constants though any
 * int is accepted, with an optional payload that the one-argument constructor leaves null.
 */
package com.lorretec;

import java.io.Serializable;

public class ServerMessage implements Serializable {
    public static final int SERVER_SUCCESS = 0;
    public static final int SERVER_CONNECTION = 1;
    public static final int SERVER_SEARCH = 2;

    public int type;
    public Object obj;

    public ServerMessage(int type) {
        this.type = type;
    }

    public ServerMessage(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
