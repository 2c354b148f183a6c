// Stand-in for Google Mobile Ads, which no registry reachable here serves: no ad network is asked,
// a load succeeds at once and showing opens a blank full-screen ad that closes straight away.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

public final class InterstitialAd {
    /** The action of the full-screen ad screen that show() opens. */
    public static final String ACTION_SHOW = "stub.ads.INTERSTITIAL";

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // The ad counts as loaded at once and the request is ignored, unlike Google's, which loads
        // asynchronously.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Uses the loaded ad up: opens its screen, and the player closes it. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        context.startActivity(new Intent(ACTION_SHOW).putExtra("adUnitId", adUnitId));
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
