/*
 * Ties one activity to its banner AdView and to one interstitial, and routes every move to the
 * next screen through goOn. The interstitial's onAdClosed listener calls goOn, so a shown ad
 * delays leaving until it is closed. loadInterstitial must run before showOrFinish for any ad to
 * appear. The pause, resume and destroy methods let the owning screen pass its lifecycle on to the
 * banner.
 */
package privaza.computergkinhindi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Drives a screen's banner (the AdView) and its interstitial (InterstitialAd). showOrFinish goes on to the
 * next screen after a loaded interstitial is closed, or at once when none is loaded.
 */
public class AdHelper {
    // The ads SDK's published sample interstitial unit
    static final String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";

    Activity activity;
    AdView adView;
    InterstitialAd interstitial;
    /**
     * Written by showOrFinish and read by goOn, including from the close callback, which uses
     * whichever intent was stored last.
     */
    Intent nextIntent;

    public AdHelper(Activity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, and that counts as
        // unavailable. So does a network that is present but not connected.
        return info != null && info.isConnected();
    }

    public void loadBanner() {
        adView.loadAd(new AdRequest());
    }

    public void loadInterstitial() {
        // Each call replaces the field with a fresh ad, so showOrFinish always checks the latest
        // load.
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(INTERSTITIAL_ID);
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                goOn();
            }
        });
        interstitial.loadAd(new AdRequest());
    }

    // Shows a loaded interstitial and goes on when it is closed; with none loaded, goes on now.
    public void showOrFinish(Intent intent) {
        nextIntent = intent;
        // Both a null field (loadInterstitial never ran, or destroyInterstitial did) and an ad
        // that is still loading skip the ad and go on at once.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        } else {
            goOn();
        }
    }

    void goOn() {
        // startActivity runs before finish, so the current screen leaves only once the next one
        // has been launched.
        activity.startActivity(nextIntent);
        activity.finish();
    }

    // Without a network the banner is destroyed and hidden.
    public void destroyAds() {
        adView.destroy();
        adView.setVisibility(View.GONE);
    }

    public void destroyBanner() {
        adView.destroy();
    }

    public void destroyInterstitial() {
        // The listener is cleared while the field still points at the ad. After the field is
        // nulled, clearInterstitialListener has nothing left to act on.
        clearInterstitialListener();
        interstitial = null;
    }

    public void clearInterstitialListener() {
        if (interstitial != null) {
            interstitial.setAdListener(null);
        }
    }

    public void clearBannerListener() {
        adView.setAdListener(null);
    }

    public void pauseBanner() {
        adView.pause();
    }

    public void resumeBanner() {
        adView.resume();
    }

    // The interstitial is only shown between screens, so it has nothing running to pause.
    public void pauseInterstitial() {
    }

    public void resumeInterstitial() {
    }
}
