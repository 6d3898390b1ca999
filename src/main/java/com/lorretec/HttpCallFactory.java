/*
 * A marker interface that declares no methods.
 */
package com.lorretec;

public interface HttpCallFactory {
}
