/*
 * Stand-in for the ads SDK's interstitial core behind com.google.android.gms.ads.InterstitialAd (not
 * served by any registry reached here). There is no ad server, so a load request never yields an
 * ad: b() stays false and d() has nothing to show.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.ads.reward.AdMetadataListener;

public final class arf {
    private AdListener adListener;

    public arf(Context context) {
    }

    public final AdListener a() {
        return adListener;
    }

    public final void a(AdListener listener) {
        adListener = listener;
    }

    public final void a(aoj listener) {
    }

    // No ad server: the request is dropped and nothing loads.
    public final void a(Bundle request) {
    }

    public final void a(RewardedVideoAdListener listener) {
    }

    public final void a(AdMetadataListener callback) {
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
