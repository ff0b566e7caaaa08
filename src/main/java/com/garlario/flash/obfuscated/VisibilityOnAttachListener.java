/*
 * Makes a view visible whenever it is attached to a window. Detaching does nothing, so the view
 * keeps its visibility. This listener does not remove itself, so each later attach sets VISIBLE
 * again.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

public final class VisibilityOnAttachListener implements View.OnAttachStateChangeListener {
    public final View $this_doOnAttach$inlined;

    public VisibilityOnAttachListener(View view) {
        this.$this_doOnAttach$inlined = view;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View v) {
        this.$this_doOnAttach$inlined.setVisibility(View.VISIBLE);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View v) {
    }
}
