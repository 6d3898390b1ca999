/*
 * A mutable int box that can be handed to an object that reads it later.
 */
package com.lorretec;

public final class IntRef {
    public int element;
}
