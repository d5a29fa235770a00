package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's internal click listener role (not served by any registry reached
 * here).
 */
public interface aoj {
}
