/* Stand-in for XPopup's PopupDrawerLayout (com.lxj:xpopup, served by no reachable registry): the drawer that PopupDrawerDragCallback drags. */
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import com.garlario.flash.obfuscated.DrawerEdge;
import com.garlario.flash.obfuscated.PopupDrawerDragCallback;

public class PopupDrawerLayout extends FrameLayout {
    /** State: 1 open, 2 closed. */
    public int a;
    public ViewDragHelper b;
    /** The shadow (first child) and the drawer (second child). */
    public View c;
    public View d;
    public DrawerEdge e = DrawerEdge.Left;
    /** Open fraction, 0..1. */
    public float f;
    /** Whether dragging is enabled. */
    public boolean g = true;
    public boolean n;
    public boolean o;
    /** Whether a tap on the shadow closes the drawer. */
    public boolean p = true;
    /** The listener told of drawer changes. */
    public Object q;

    public PopupDrawerLayout(Context context) {
        this(context, null);
    }

    public PopupDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        b = ViewDragHelper.create(this, new PopupDrawerDragCallback(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        c = getChildAt(0);
        d = getChildAt(1);
    }

    /** Clamps the drawer's left edge to its range for the edge it opens from. */
    public static int a(PopupDrawerLayout layout, int left) {
        int width = layout.d.getMeasuredWidth();
        if (layout.e == DrawerEdge.Left) {
            return Math.max(-width, Math.min(left, 0));
        }
        return Math.max(layout.getMeasuredWidth() - width, Math.min(left, layout.getMeasuredWidth()));
    }

    /** Slides the drawer out. */
    public void close() {
        int target = e == DrawerEdge.Left ? -d.getMeasuredWidth() : getMeasuredWidth();
        b.smoothSlideViewTo(d, target, d.getTop());
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (b.continueSettling(true)) {
            postInvalidate();
        }
    }
}
