package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.reward.c;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.aoj;
import com.google.android.gms.internal.ads.arf;

/**
 * Thin wrapper that forwards every call to the single arf instance.
 */
public final class g {
    private final arf a;

    public g(Context context) {
        this.a = new arf(context);
        Preconditions.checkNotNull(context, "Context cannot be null");
    }

    public final a_2 a() {
        return this.a.a();
    }

    public final void a(a_2 listener) {
        this.a.a(listener);
        // A listener that also implements aoj is registered a second time in that role. A null
        // listener clears both registrations.
        if (listener != null && (listener instanceof aoj)) {
            this.a.a((aoj) listener);
        } else if (listener == null) {
            this.a.a((aoj) null);
        }
    }

    public final void a(c_2 request) {
        this.a.a(request.a());
    }

    public final void a(com.google.android.gms.ads.reward.b_2 rewardListener) {
        this.a.a(rewardListener);
    }

    public final void a(c rewardCallback) {
        this.a.a(rewardCallback);
    }

    public final void a(String adUnitId) {
        this.a.a(adUnitId);
    }

    // the argument is ignored; true is always passed on
    public final void a(boolean enabled) {
        this.a.a(true);
    }

    public final void b(boolean useServerSideVerification) {
        this.a.b(useServerSideVerification);
    }

    public final boolean b() {
        return this.a.b();
    }

    /**
     * c() forwards to arf's d(), and d() returns arf's c(). The names do not line up.
     */
    public final void c() {
        this.a.d();
    }

    public final Bundle d() {
        return this.a.c();
    }

}
