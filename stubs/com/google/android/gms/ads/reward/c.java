/*
 * Stand-in for the ads SDK's reward callback (not served by any registry reached here).
 */
package com.google.android.gms.ads.reward;

public interface c {
}
