/*
 * Empty interface with no methods; implementing it adds only the type.
 */
package com.lorretec;

public interface MarkerInterface {
}
