/*
 * Stand-in for the ads SDK's ad metadata listener (not served by any registry reached here).
 */
package com.google.android.gms.ads.reward;

/**
 * Declares no onAdMetadataChanged, which the SDK type has.
 */
public interface AdMetadataListener {
}
