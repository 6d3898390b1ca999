/*
 * Reads a URL's scheme and maps a service component's class to the protocol key it serves.
 */
package com.lorretec;

import android.content.ComponentName;
import android.net.Uri;

public final class ProtocolUtils {
    /** The scheme of the URL, such as p2p. */
    public static String getProtocol(String uri) {
        // Gives null when the text has no scheme.
        return Uri.parse(uri).getScheme();
    }

    /** The protocol that a P2P service serves: P5PService serves p5p, the other engine mitv. */
    public static String getServiceKey(ComponentName componentName) {
        String name = componentName.getClassName();
        // With no dot, lastIndexOf gives -1, so the whole class name is kept.
        String simpleName = name.substring(name.lastIndexOf('.') + 1);
        // For example, "P5PService" gives "p5p", and any name not shaped P, digit, PService gives
        // "mitv".
        return simpleName.matches("P\\dPService") ? simpleName.substring(0, 3).toLowerCase() : "mitv";
    }
}
