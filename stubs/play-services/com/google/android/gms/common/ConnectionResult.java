// Stand-in for Google Play services, which no registry reachable here serves.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

/** Why a connection failed; SIGN_IN_REQUIRED is resolved by the sign-in screen. */
public final class ConnectionResult {
    public static final int SIGN_IN_REQUIRED = 4;
    /** The action of the sign-in screen that a resolution opens. */
    public static final String ACTION_SIGN_IN = "stub.gms.SIGN_IN";

    private final int errorCode;
    private final boolean resolution;

    public ConnectionResult(int errorCode, boolean resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return resolution;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (!resolution) {
            throw new IntentSender.SendIntentException("no resolution for error " + errorCode);
        }
        // Starts a plain activity, where the real one starts a pending intent.
        activity.startActivityForResult(new Intent(ACTION_SIGN_IN), requestCode);
    }
}
