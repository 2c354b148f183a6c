// Stand-in for Google+ sign-in, which no registry reachable here serves: only what the launcher asks for.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class Plus {
    /**
     * Google's Plus.API is typed Api<Plus.PlusOptions>; this stub uses Void.
     */
    public static final Api<Void> API = new Api<Void>();
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

    private Plus() {
    }
}
