package com.garlario.flash.obfuscated;

import androidx.recyclerview.widget.GridLayoutManager;

// 系列跨度大小查找器
public final class SeriesSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final InspirationAdapter adapter;
    public final GridLayoutManager layoutManager;

    public SeriesSpanSizeLookup(InspirationAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        // 视图类型为 1 时占据所有列
        if (adapter.getItemViewType(position) == 1) {
            // Full-width rows read the span count at lookup time, so they still fill the row if
            // the grid's column count changes.
            return layoutManager.getSpanCount();
        }
        // 否则占据一列
        return 1;
    }
}
