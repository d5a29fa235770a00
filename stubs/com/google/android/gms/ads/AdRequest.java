/*
 * Stand-in for the ads SDK's ad request (not served by any registry reached here). a() hands on
 * the request's extras to the loader.
 */
package com.google.android.gms.ads;

import android.os.Bundle;

/**
 * Unlike the SDK, there is no AdRequest.Builder; a bare constructor makes it.
 */
public final class AdRequest {
    private final Bundle extras = new Bundle();

    public final Bundle a() {
        return extras;
    }
}
