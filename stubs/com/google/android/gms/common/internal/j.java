/*
 * Stand-in for the ads SDK's argument checks (not served by any registry reached here).
 */
package com.google.android.gms.common.internal;

public final class j {

    public static void a(Object reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
    }
}
