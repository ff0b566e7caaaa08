/*
 * RecyclerView item decoration that sets per-item grid offsets from a span count and an edge flag,
 * writing zero into each rect field it touches.
 */
package com.garlario.flash.obfuscated;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spanCount;
    public boolean includeEdge;

    // The spacing is zero, so every offset works out to 0.
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // spanCount must be positive, because zero makes the modulo and the divisions below throw
        // ArithmeticException.
        int spanCount = this.spanCount;
        int column = childAdapterPosition % spanCount;
        if (this.includeEdge) {
            rect.left = 0 - 0 / spanCount;
            rect.right = 0 / spanCount;
            // With edges, only the first row gets a top offset: positions below spanCount, such as
            // 0 to 2 when spanCount is 3.
            if (childAdapterPosition < spanCount) {
                rect.top = 0;
            }
            rect.bottom = 0;
            return;
        }
        rect.left = 0 / spanCount;
        rect.right = 0 - 0 / spanCount;
        // Without edges, top is set only for rows after the first, and bottom is left untouched in
        // this branch.
        if (childAdapterPosition >= spanCount) {
            rect.top = 0;
        }
    }
}
