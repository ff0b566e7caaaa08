/*
 * A three-argument function that gives a grid span size. It takes a GridLayoutManager, the lookup
 * previously in use, and an adapter position, and answers from the PopupAdapter's view type at
 * that position.
 */
package com.garlario.flash.obfuscated;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SpanSizeCalculator extends LambdaBase implements TriFunction
{
    public final PopupAdapter adapter;

    public SpanSizeCalculator(final PopupAdapter adapter) {
        // 3 is the function's arity, matching the three arguments that invoke casts.
        super(3);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(final Object o, final Object o2, final Object o3) {
        final GridLayoutManager gridLayoutManager = (GridLayoutManager)o;
        final GridLayoutManager.SpanSizeLookup spanSizeLookup = (GridLayoutManager.SpanSizeLookup)o2;
        final int intValue = ((Number)o3).intValue();
        Checks.checkNotNullArgument(gridLayoutManager, "layoutManager");
        Checks.checkNotNullArgument(spanSizeLookup, "oldLookup");
        final PopupAdapter adapter = this.adapter;
        final int itemViewType = adapter.getItemViewType(intValue);
        // Header and footer views span the whole row
        if (adapter.headers.get(itemViewType) != null) {
            return gridLayoutManager.getSpanCount();
        }
        if (adapter.footers.get(itemViewType) != null) {
            return gridLayoutManager.getSpanCount();
        }
        // Other positions keep the earlier lookup's answer: with a span count of 4, a header gets
        // 4, while an ordinary item gets whatever oldLookup returns.
        return spanSizeLookup.getSpanSize(intValue);
    }
}
