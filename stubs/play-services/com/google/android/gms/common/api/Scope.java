// Stand-in for Google Play services, which no registry reachable here serves.
package com.google.android.gms.common.api;

/** An OAuth scope that the player grants at sign-in. */
public final class Scope {
    /**
     * The uri is dropped, while the real Scope keeps it.
     */
    public Scope(String uri) {
    }
}
