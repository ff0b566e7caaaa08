/*
 * Routes an animator's per-frame updates to one of two targets, chosen by a type code fixed at
 * construction. Type 0 passes the frame and a Rect argument to an ExpandCollapseAnimationHelper;
 * any other value passes the View argument to a ViewPropertyAnimatorUpdateListener. Target and
 * argument are stored as plain Objects, so their runtime types must match the type code or the
 * casts throw ClassCastException.
 */
package com.garlario.flash.obfuscated;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.internal.ExpandCollapseAnimationHelper;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;
    public final Object arg;

    public AnimatorUpdateDispatcher(int i, Object obj, Object obj2) {
        type = i;
        target = obj;
        arg = obj2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int dispatchType = type;
        switch (dispatchType) {
            case 0:
                // The helper's own update step of its expand/collapse animator (a private member of the library).
                try {
                    // The method is looked up again on every frame. A lookup or access failure, or
                    // an exception thrown inside the invoked method, is rethrown unchecked as
                    // IllegalStateException rather than being swallowed.
                    java.lang.reflect.Method update = ExpandCollapseAnimationHelper.class.getDeclaredMethod("lambda$getExpandCollapseAnimator$0", Rect.class, ValueAnimator.class);
                    update.setAccessible(true);
                    update.invoke((ExpandCollapseAnimationHelper) target, (Rect) arg, valueAnimator);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            default:
                ((ViewPropertyAnimatorUpdateListener) target).onAnimationUpdate((View) arg);
        }
    }
}
