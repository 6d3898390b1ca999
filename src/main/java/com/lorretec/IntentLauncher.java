/*
 * Null checks that throw NullPointerException with a descriptive message, null-safe equality, and
 * starting an activity by class name.
 */
package com.lorretec;

import android.app.Activity;
import android.content.Intent;

public final class IntentLauncher {
    public static void checkNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullExpression(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNullCast(Object value, String type) {
        if (value == null) {
            throw new NullPointerException("null cannot be cast to non-null type " + type);
        }
    }

    public static boolean equalsCheck(Object first, Object second) {
        // Two nulls are equal; a null and a non-null are not.
        return first == null ? second == null : first.equals(second);
    }

    /** Starts the activity whose class name is given. */
    public static void launch(Activity activity, String className) {
        // setClassName with the activity resolves the class in the app's own package; a class that
        // does not exist makes startActivity throw.
        activity.startActivity(new Intent().setClassName(activity, className));
    }
}
