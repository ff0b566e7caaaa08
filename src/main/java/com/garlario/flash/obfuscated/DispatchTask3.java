/*
 * Packages one of four calls as a Runnable. The kind code picks how target and arg are cast and
 * which call is made. Kinds 0 and 1 report a decoder release or a codec error to an ExoPlayer
 * video event dispatcher. Kind 2 tags views after a ViewTransition, and any other kind selects a
 * level on a VipCenterBannerView.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import androidx.constraintlayout.motion.widget.ViewTransition;

import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.garlario.flashai.view.vip.VipCenterBannerView;

import java.io.Serializable;

public final class DispatchTask3 implements Runnable {
    public final Serializable arg;
    public final int kind;
    public final Object target;

    public DispatchTask3(Object obj, Serializable serializable, int i) {
        this.kind = i;
        this.target = obj;
        this.arg = serializable;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((VideoRendererEventListener.EventDispatcher) this.target).decoderReleased((String) this.arg);
                return;
            case 1:
                ((VideoRendererEventListener.EventDispatcher) this.target).videoCodecError((Exception) this.arg);
                return;
            case 2:
                // ViewTransition's own step after a transition: sets and clears its tags on the views
                // (its tag ids are private, so they are read by reflection).
                try {
                    for (String name : new String[] {"mSetsTag", "mClearsTag"}) {
                        java.lang.reflect.Field field = ViewTransition.class.getDeclaredField(name);
                        field.setAccessible(true);
                        // A tag id of -1 skips that tag entirely, so no view is touched for it.
                        int tag = field.getInt(this.target);
                        if (tag != -1) {
                            for (View view : (View[]) this.arg) {
                                // For mSetsTag, each view gets the current System.nanoTime() as a
                                // Long; for mClearsTag, the tag is set to null. arg has to be a
                                // View[], or the cast throws ClassCastException.
                                view.setTag(tag, name.equals("mSetsTag") ? Long.valueOf(System.nanoTime()) : null);
                            }
                        }
                    }
                } catch (ReflectiveOperationException e) {
                    // Reflection failures are turned into an unchecked exception, so run() keeps
                    // the Runnable signature.
                    throw new IllegalStateException(e);
                }
                return;
            default:
                ((VipCenterBannerView) this.target).selectLevelAndNotify((String) this.arg);
                return;
        }
    }
}
