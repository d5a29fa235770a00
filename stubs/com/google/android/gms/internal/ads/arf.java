/*
 * Stand-in for the ads SDK's interstitial core behind com.google.android.gms.ads.g (not served by
 * any registry reached here). There is no ad server, so a load request never yields an ad:
 * b() stays false and d() has nothing to show.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.reward.b_2;
import com.google.android.gms.ads.reward.c;

public final class arf {
    private a_2 adListener;

    public arf(Context context) {
    }

    public final a_2 a() {
        return adListener;
    }

    public final void a(a_2 listener) {
        adListener = listener;
    }

    public final void a(aoj listener) {
    }

    // No ad server: the request is dropped and nothing loads.
    public final void a(Bundle request) {
    }

    public final void a(b_2 listener) {
    }

    public final void a(c callback) {
    }

    public final void a(String adUnitId) {
    }

    public final void a(boolean immersive) {
    }

    public final void b(boolean useServerSideVerification) {
    }

    public final boolean b() {
        return false;
    }

    public final Bundle c() {
        return new Bundle();
    }

    // Shows the loaded ad; none ever loads here.
    public final void d() {
    }
}
