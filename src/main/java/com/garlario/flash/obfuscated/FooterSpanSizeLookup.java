package com.garlario.flash.obfuscated;

import androidx.recyclerview.widget.GridLayoutManager;

// Footer 跨度大小查找器
public final class FooterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final SelectionAdapter adapter;
    public final GridLayoutManager layoutManager;

    public FooterSpanSizeLookup(SelectionAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getSpanSize(int position) {
        // 视图类型为 1 时占据所有列
        if (adapter.getItemViewType(position) == 1) {
            // Full-width items read the span count at lookup time, so they still fill the row
            // after a column change.
            return layoutManager.getSpanCount();
        }
        // 否则占据一列
        return 1;
    }
}
