// Stand-in for the QQ open SDK (com.tencent.tauth): takes the privacy consent; no QQ sign-in or share is reachable.
package com.tencent.tauth;

public final class Tencent {
    private static boolean sPermissionGranted;

    private Tencent() {
    }

    /** Whether the user agreed that the SDK may read device data. */
    public static void setIsPermissionGranted(boolean granted) {
        sPermissionGranted = granted;
    }

    public static boolean isPermissionNotGranted() {
        return !sPermissionGranted;
    }
}
