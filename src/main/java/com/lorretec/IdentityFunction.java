/*
 * Returns its argument unchanged; it holds no state, so one shared instance is enough.
 */
package com.lorretec;

public final class IdentityFunction implements UnaryFunction<Object, Object> {
    public static final IdentityFunction INSTANCE = new IdentityFunction();

    @Override
    public Object invoke(Object value) {
        return value;
    }
}
