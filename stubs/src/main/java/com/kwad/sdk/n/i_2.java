// Stand-in for an internal class of the Kuaishou ad SDK, known only by its shrunk name: a capability check, which the stand-in always denies.
package com.kwad.sdk.n;

public final class i_2 {
    private i_2() {
    }

    public static boolean eM(int code) {
        return false;
    }
}
