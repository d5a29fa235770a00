/*
 * Stand-in for the ads SDK's ad listener (not served by any registry reached here). Subclasses
 * override the events they want.
 */
package com.google.android.gms.ads;

/**
 * Unlike the SDK class, only onAdClosed is declared here; onAdLoaded and the others are absent.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
