// Stand-in for the renderer's start-up check: EGL has no natives under Robolectric, so the check
// that the device offers OpenGL ES 2.0 answers yes. Registered in robolectric.properties.
package com.calveTo.NinjaJump;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
