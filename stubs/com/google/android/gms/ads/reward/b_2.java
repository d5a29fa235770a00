package com.google.android.gms.ads.reward;

/**
 * Stand-in for the ads SDK's rewarded-video listener (not served by any registry reached here).
 */
public interface b_2 {
}
