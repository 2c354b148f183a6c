// Stand-in for Google Mobile Ads, which no registry reachable here serves: no ad network is asked.
package com.google.android.gms.ads;

/** Hears what happens to an ad; the game only cares that an interstitial was closed. */
public abstract class AdListener {
    /**
     * Only onAdClosed here; Google's AdListener has more callbacks.
     */
    public void onAdClosed() {
    }
}
