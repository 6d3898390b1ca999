/*
 * all is true when nothing was denied; never marks a denial that cannot be asked again.
 */
package com.lorretec;

import java.util.List;

public interface PermissionCallback {
    void onGranted(List<String> granted, boolean all);

    void onDenied(List<String> denied, boolean never);
}
