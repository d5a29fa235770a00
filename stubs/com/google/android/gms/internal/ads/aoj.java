/*
 * Stand-in for the ads SDK's internal click listener role (not served by any registry reached
 * here).
 */
package com.google.android.gms.internal.ads;

public interface aoj {
}
