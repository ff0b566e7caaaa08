/* Stand-in for XPopup's SmartDragLayout (com.lxj:xpopup, served by no reachable registry): a bottom sheet that scrolls open and shut. */
package com.lxj.xpopup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.OverScroller;

public class SmartDragLayout extends FrameLayout {
    public OverScroller b;
    /** State: 3 opening, 4 closing. */
    public int g;
    /** The scroll height when open. */
    public int i;

    public SmartDragLayout(Context context) {
        this(context, null);
    }

    public SmartDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        b = new OverScroller(context);
    }

    /** Scrolls by dy, smoothly over the scroller. */
    public static void a(SmartDragLayout layout, int dy, boolean opening) {
        layout.b.startScroll(layout.getScrollX(), layout.getScrollY(), 0, dy, opening ? 400 : 300);
        layout.postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (b.computeScrollOffset()) {
            scrollTo(b.getCurrX(), b.getCurrY());
            postInvalidateOnAnimation();
        }
    }
}
