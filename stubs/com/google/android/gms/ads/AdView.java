/*
 * Stand-in for the ads SDK's banner view, which no registry reached here serves. It is an empty
 * FrameLayout so that layouts hold it; there is no ad server, so no ad ever loads into it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener is dropped, so no callback ever fires, unlike the SDK view.
     */
    public void setAdListener(AdListener listener) {
    }

    // No ad server: the request is dropped and nothing is shown.
    public void loadAd(AdRequest request) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
