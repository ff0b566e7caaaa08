/*
 * Its single static method returns false for every listener and event, without reading either.
 */
package com.garlario.flash.obfuscated;

import android.view.MotionEvent;

import com.google.android.exoplayer2.video.spherical.TouchTracker;

public abstract class SphericalTouchHelper {
    public static boolean onTouchEvent(TouchTracker.Listener listener, MotionEvent motionEvent) {
        return false;
    }
}
