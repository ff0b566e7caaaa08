package com.garlario.flash.obfuscated;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives the share image loaded in the background: it becomes the dialog's thumbnail (used by
 * the WeChat card and by "save to album").
 */
public final class ShareImageTarget extends CustomTarget<Bitmap> {
    public final ShareDialogFragment dialog;
    public final String url;

    public ShareImageTarget(ShareDialogFragment dialog, String url) {
        this.dialog = dialog;
        this.url = url;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        this.dialog.thumbnail = resource;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
