// Stand-in for Google Play services, which no registry reachable here serves.
package com.google.android.gms.common.api;

/** An API that a GoogleApiClient asks for; O is the type of its options. */
public final class Api<O> {
}
