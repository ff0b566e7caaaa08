package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.ui.activity.FullscreenPlayerActivity;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;

/** One callback object for several owners; the case picks the behaviour. */
public final class CallbackAction implements LockClickListener {
    public final Object owner;
    public final int action;

    public CallbackAction(Object owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void onClick(View view, boolean lock) {
        switch (action) {
            case 10:
                // A locked player must not rotate.
                ((FullscreenPlayerActivity) owner).orientationUtils.setEnable(!lock);
                break;
            default:
                break;
        }
    }
}
