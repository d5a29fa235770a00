/*
 * Wraps one arf, built from the constructor's Context and kept for the object's whole life, and
 * passes each public call straight to it without keeping any state of its own. Setters register
 * the listeners and the ad unit id, and loadAd hands over what the request's a() returns.
 * isLoaded, show and getAdMetadata all act on that same arf. AdHelper follows this order: it sets
 * the unit id and listener, loads, and checks isLoaded before show.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.reward.AdMetadataListener;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.aoj;
import com.google.android.gms.internal.ads.arf;

/**
 * Thin wrapper that forwards every call to the single arf instance.
 */
public final class InterstitialAd {
    private final arf delegate;

    public InterstitialAd(Context context) {
        this.delegate = new arf(context);
        Preconditions.checkNotNull(context, "Context cannot be null");
    }

    public final AdListener getAdListener() {
        return this.delegate.a();
    }

    /**
     * The listener is first registered as an AdListener. When it is non-null but not an aoj, no
     * aoj call is made at all.
     */
    public final void setAdListener(AdListener listener) {
        this.delegate.a(listener);
        // A listener that also implements aoj is registered a second time in that role. A null
        // listener clears both registrations.
        if (listener != null && (listener instanceof aoj)) {
            this.delegate.a((aoj) listener);
        } else if (listener == null) {
            this.delegate.a((aoj) null);
        }
    }

    public final void loadAd(AdRequest request) {
        // request.a() is called here, so a null request throws NullPointerException.
        this.delegate.a(request.a());
    }

    public final void setRewardedVideoAdListener(RewardedVideoAdListener rewardListener) {
        this.delegate.a(rewardListener);
    }

    public final void setAdMetadataListener(AdMetadataListener metadataListener) {
        this.delegate.a(metadataListener);
    }

    public final void setAdUnitId(String adUnitId) {
        this.delegate.a(adUnitId);
    }

    // the argument is ignored; true is always passed on
    public final void setImmersiveMode(boolean enabled) {
        this.delegate.a(true);
    }

    public final void b(boolean useServerSideVerification) {
        this.delegate.b(useServerSideVerification);
    }

    public final boolean isLoaded() {
        return this.delegate.b();
    }

    public final void show() {
        this.delegate.d();
    }

    public final Bundle getAdMetadata() {
        return this.delegate.c();
    }

}
