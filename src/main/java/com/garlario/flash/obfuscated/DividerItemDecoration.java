/*
 * Gives RecyclerView rows a gap and draws the divider drawable taken from the theme's listDivider
 * attribute into it. getItemOffsets reserves space at the end of each item equal to the drawable's
 * intrinsic size, and onDraw paints the drawable into that same space, so both must read the same
 * size. With no divider in the theme, items get no gap and nothing is drawn.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the theme's list divider after every child except the last. The orientation is fixed at
 * VERTICAL, so only the vertical-list branches run.
 */
public final class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Single-attribute array for obtainStyledAttributes; index 0 of the returned TypedArray
     * corresponds to listDivider.
     */
    public static final int[] dividerAttrs = new int[]{android.R.attr.listDivider};
    /**
     * Scratch rectangle refilled for each child in onDraw, so no Rect is allocated while drawing.
     */
    public final Rect bounds = new Rect();
    public Drawable divider;
    public final int orientation;

    public DividerItemDecoration(Context context) {
        // The drawable is read before recycle because a recycled TypedArray must not be read
        // again.
        TypedArray value = context.obtainStyledAttributes(dividerAttrs);
        this.divider = value.getDrawable(0);
        value.recycle();
        this.orientation = LinearLayout.VERTICAL;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A null divider collapses the offsets to zero so rows sit flush.
        if (this.divider == null) {
            outRect.set(0, 0, 0, 0);
        } else if (this.orientation == LinearLayout.VERTICAL) {
            // Reserves bottom space equal to the divider height for every row, the last included:
            // a 2px drawable adds 2px under each row, and onDraw leaves the last row's gap blank.
            outRect.set(0, 0, 0, this.divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, this.divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() != null && this.divider != null) {
            int childCount;
            int index;
            int top;
            View child;
            int left;
            int right;
            if (this.orientation == LinearLayout.VERTICAL) {
                c.save();
                // When the list clips to its padding, dividers are inset by the horizontal padding
                // and clipped to the padded area; otherwise they span the full width.
                if (parent.getClipToPadding()) {
                    left = parent.getPaddingLeft();
                    right = parent.getWidth() - parent.getPaddingRight();
                    c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
                } else {
                    right = parent.getWidth();
                    left = 0;
                }
                childCount = parent.getChildCount();
                index = 0;
                // The last child gets no divider
                while (index < childCount && index != childCount - 1) {
                    child = parent.getChildAt(index);
                    parent.getDecoratedBoundsWithMargins(child, this.bounds);
                    // Anchors the divider to the bottom of the decorated bounds and follows any
                    // running translation: bottom 200, translationY 0 and height 2 give a divider
                    // from 198 to 200, which is the gap reserved by getItemOffsets.
                    top = this.bounds.bottom + Math.round(child.getTranslationY());
                    top -= this.divider.getIntrinsicHeight();
                    this.divider.setBounds(left, top, right, top + this.divider.getIntrinsicHeight());
                    this.divider.draw(c);
                    index++;
                }
                // Pairs with the save above, so the clip does not carry over into later drawing on
                // the same canvas.
                c.restore();
                return;
            }
            c.save();
            int bottom;
            if (parent.getClipToPadding()) {
                top = parent.getPaddingTop();
                bottom = parent.getHeight() - parent.getPaddingBottom();
                c.clipRect(parent.getPaddingStart(), top, parent.getWidth() - parent.getPaddingEnd(), bottom);
            } else {
                bottom = parent.getHeight();
                top = 0;
            }
            childCount = parent.getChildCount();
            index = 0;
            // With childCount 0 or 1 the loop draws nothing; otherwise each divider sits at the
            // right edge of the decorated bounds and spans the padded or full height.
            while (index < childCount && index != childCount - 1) {
                child = parent.getChildAt(index);
                parent.getLayoutManager().getDecoratedBoundsWithMargins(child, this.bounds);
                int dividerRight = this.bounds.right + Math.round(child.getTranslationX());
                this.divider.setBounds(dividerRight - this.divider.getIntrinsicWidth(), top, dividerRight, bottom);
                this.divider.draw(c);
                index++;
            }
            c.restore();
        }
    }
}
