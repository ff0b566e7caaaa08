/*
 * Abstraction over a toast: callers set its text, timing, placement or a custom view, then show or
 * cancel it through an implementation.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

public interface ToastController {

    public abstract void setText(CharSequence charSequence);

    public abstract void setDuration(int duration);

    public abstract void setGravity(int gravity, int xOffset, int yOffset);

    public abstract void setMargin(float horizontalMargin, float verticalMargin);

    public abstract void show();

    public abstract void cancel();

    public abstract void setView(View view);
}
