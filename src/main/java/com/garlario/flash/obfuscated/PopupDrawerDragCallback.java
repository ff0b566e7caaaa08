/*
 * ViewDragHelper callback for a PopupDrawerLayout that reads and writes the layout's fields
 * directly, so all state lives in the layout. Every move goes through onViewPositionChanged. A
 * drag of c is turned into a move of d, and updateDrawerOffset then turns d's left edge into f and
 * pushes f into the background color of the DrawerPopupView behind q. On release it picks a target
 * left edge for d and starts a settle. The field a is set to 1 or 2 here, and capture is refused
 * while a is 2.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.lxj.xpopup.core.DrawerPopupView;
import com.lxj.xpopup.widget.PopupDrawerLayout;

public final class PopupDrawerDragCallback extends ViewDragHelper.Callback {

    public final PopupDrawerLayout layout;

    public PopupDrawerDragCallback(PopupDrawerLayout layout) {
        this.layout = layout;
    }

    @Override
    public int clampViewPositionHorizontal(View view, int left, int dx) {
        // Drags of c are returned unclamped because c itself is laid back at 0,0 in
        // onViewPositionChanged.
        if (view == layout.c) {
            return left;
        }
        // Any other view has its proposed left passed through PopupDrawerLayout.a.
        return PopupDrawerLayout.a(layout, left);
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        // Returning a positive range lets ViewDragHelper treat any child as horizontally draggable
        // when it checks the touch slop.
        return 1;
    }

    /**
     * Recomputes f from a left edge of d and reacts to the new value; it is called after every
     * position change.
     */
    public void updateDrawerOffset(int left) {
        PopupDrawerLayout popupDrawerLayout = this.layout;
        DrawerEdge edge = popupDrawerLayout.e;

        if (edge == DrawerEdge.Left) {
            // For the Left edge, f = (width of d + left) / width of d. A left of -width gives 0
            // and a left of 0 gives 1; for example, width 600 and left -150 give 0.75.
            popupDrawerLayout.f = 1.0f * (popupDrawerLayout.d.getMeasuredWidth() + left) / popupDrawerLayout.d.getMeasuredWidth();
            // When d's left reaches exactly -width, a is set to 2 and c() is called on the
            // DrawerPopupView behind q. The a != 2 check makes this happen once, not on every
            // frame at rest.
            if (left == -popupDrawerLayout.d.getMeasuredWidth() && popupDrawerLayout.q != null && popupDrawerLayout.a != 2) {
                popupDrawerLayout.a = 2;
                ((DrawerPopupView) ((ActivityActionListener) popupDrawerLayout.q).target).c();
            }
        } else if (edge == DrawerEdge.Right) {
            // For the Right edge, f = (layout width - left) / width of d. With a layout of 1080
            // and d of 600, a left of 480 gives 1 and a left of 1080 gives 0.
            popupDrawerLayout.f = 1.0f * (popupDrawerLayout.getMeasuredWidth() - left) / popupDrawerLayout.d.getMeasuredWidth();
            if (left == popupDrawerLayout.getMeasuredWidth() && popupDrawerLayout.q != null && popupDrawerLayout.a != 2) {
                popupDrawerLayout.a = 2;
                ((DrawerPopupView) ((ActivityActionListener) popupDrawerLayout.q).target).c();
            }
        }

        // f is forwarded only when q is set. q's target is cast to DrawerPopupView, so any other
        // target type throws ClassCastException.
        if (popupDrawerLayout.q != null) {
            float fraction = popupDrawerLayout.f;
            DrawerPopupView popupView = (DrawerPopupView) ((ActivityActionListener) popupDrawerLayout.q).target;
            if (popupView.a_4 != null) {
                // Fade the shadow background with the drawer's open fraction
                ShadowBackgroundAnimator shadowAnimator = popupView.c;
                // ArgbEvaluator blends from 0, a fully transparent color, to shadowColor by f, so
                // the background goes from clear at f = 0 to full shadowColor at f = 1.
                shadowAnimator.targetView.setBackgroundColor(
                        (Integer) shadowAnimator.argbEvaluator.evaluate(fraction, 0, shadowAnimator.shadowColor));
                popupView.postInvalidate();
            }

            // a becomes 1 only when f is exactly 1.0, as when d settles at left 0 on the Left
            // edge.
            if (popupDrawerLayout.f == 1.0f && popupDrawerLayout.a != 1) {
                popupDrawerLayout.a = 1;
            }
        }
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        super.onViewPositionChanged(changedView, left, top, dx, dy);

        PopupDrawerLayout popupDrawerLayout = this.layout;
        if (changedView == popupDrawerLayout.c) {
            // c is forced back to 0,0 so it never moves on screen; its drag delta dx is applied to
            // d instead.
            popupDrawerLayout.c.layout(0, 0, popupDrawerLayout.c.getMeasuredWidth(), popupDrawerLayout.c.getMeasuredHeight());

            int newLeft = popupDrawerLayout.d.getLeft() + dx;
            // The shifted left is clamped by PopupDrawerLayout.a before d is laid out. For
            // example, d at -200 plus a dx of 50 gives -150, which is then clamped.
            newLeft = PopupDrawerLayout.a(popupDrawerLayout, newLeft);
            popupDrawerLayout.d.layout(newLeft, popupDrawerLayout.d.getTop(), newLeft + popupDrawerLayout.d.getMeasuredWidth(), popupDrawerLayout.d.getBottom());
            // f is computed from d's clamped left, not from c's raw left.
            updateDrawerOffset(newLeft);
        } else {
            updateDrawerOffset(left);
        }
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        super.onViewReleased(releasedChild, xvel, yvel);
        PopupDrawerLayout popupDrawerLayout = this.layout;

        // A release of c with zero horizontal velocity starts no settle. A DrawerActionRunnable
        // with action 1 is posted only if p is true.
        if (releasedChild == popupDrawerLayout.c && xvel == 0) {
            if (popupDrawerLayout.p) {
                popupDrawerLayout.post(new DrawerActionRunnable(popupDrawerLayout, 1));
            }
            return;
        }

        // A leftward release of d faster than 500 px/s posts the same runnable when n is true and
        // o is false, and skips the settle logic below.
        if (releasedChild == popupDrawerLayout.d && popupDrawerLayout.n && !popupDrawerLayout.o && xvel < -500) {
            popupDrawerLayout.post(new DrawerActionRunnable(popupDrawerLayout, 1));
            return;
        }

        int finalLeft;
        // Left edge: a leftward fling faster than 1000 px/s, or a left below -width/2, targets
        // -width; otherwise the target is 0. With width 600 the midpoint is -300, so a left of
        // -310 goes to -600 and a left of -290 goes to 0.
        if (popupDrawerLayout.e == DrawerEdge.Left) {
            if (xvel < -1000) {
                finalLeft = -popupDrawerLayout.d.getMeasuredWidth();
            } else if (popupDrawerLayout.d.getLeft() < (-popupDrawerLayout.d.getMeasuredWidth()) / 2) {
                finalLeft = -popupDrawerLayout.d.getMeasuredWidth();
            } else {
                finalLeft = 0;
            }
        } else {
            // Right edge: a rightward fling faster than 1000 px/s targets the layout width.
            // Otherwise a left below layoutWidth - width/2 targets layoutWidth - width. With 1080
            // and 600 the midpoint is 780, so a left of 700 goes to 480 and a left of 800 goes to
            // 1080.
            if (xvel > 1000) {
                finalLeft = popupDrawerLayout.getMeasuredWidth();
            } else if (popupDrawerLayout.d.getLeft() < popupDrawerLayout.getMeasuredWidth() - popupDrawerLayout.d.getMeasuredWidth() / 2) {
                finalLeft = popupDrawerLayout.getMeasuredWidth() - popupDrawerLayout.d.getMeasuredWidth();
            } else {
                finalLeft = popupDrawerLayout.getMeasuredWidth();
            }
        }

        // d is the view settled on every path that reaches here, even when c was released, and its
        // top is kept at the released child's top. postInvalidateOnAnimation requests a redraw on
        // the next animation frame.
        popupDrawerLayout.b.smoothSlideViewTo(popupDrawerLayout.d, finalLeft, releasedChild.getTop());
        ViewCompat.postInvalidateOnAnimation(popupDrawerLayout);
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        PopupDrawerLayout popupDrawerLayout = this.layout;
        // The child argument is ignored. Capture needs g to be true, no settle in progress, and a
        // not equal to 2; continueSettling(true) also advances any running settle as a side
        // effect.
        return popupDrawerLayout.g && !popupDrawerLayout.b.continueSettling(true) && popupDrawerLayout.a != 2;
    }
}
