package com.garlario.flash.obfuscated;

import android.view.View;

import androidx.constraintlayout.motion.widget.ViewTransition;

import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.garlario.flashai.view.vip.VipCenterBannerView;

import java.io.Serializable;

/**
 * Defers one static call. kind selects the call and the casts of target and arg, and any kind
 * above 2 goes to the banner view. A type mismatch throws only when run.
 */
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
                VideoRendererEventListener.EventDispatcher.j((VideoRendererEventListener.EventDispatcher) this.target, (String) this.arg);
                return;
            case 1:
                VideoRendererEventListener.EventDispatcher.b((VideoRendererEventListener.EventDispatcher) this.target, (Exception) this.arg);
                return;
            case 2:
                ViewTransition.a((ViewTransition) this.target, (View[]) this.arg);
                return;
            default:
                VipCenterBannerView.selectLevelAndNotify((VipCenterBannerView) this.target, (String) this.arg);
                return;
        }
    }
}
