// Stand-in for Google Mobile Ads, which no registry reachable here serves: no ad network is asked.
package com.google.android.gms.ads;

/** A request for an ad; it carries no targeting here. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
