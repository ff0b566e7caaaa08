package com.garlario.flash.obfuscated;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Loads a category page's next page when the grid is scrolled near its end; the new templates are
 * appended. An empty page means the end was reached: the page number goes back and no request is
 * made again until the list changes.
 */
public final class ScrollLoadListener extends RecyclerView.OnScrollListener implements ListCallback {
    public final InspirationCategoryFragment fragment;
    private int exhaustedAt = -1;

    public ScrollLoadListener(InspirationCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        InspirationCategoryFragment f = fragment;
        if (dy <= 0 || f.isLoading || f.adapter == null || f.api == null || f.items.size() == exhaustedAt) return;
        GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        if (manager.findLastVisibleItemPosition() >= f.items.size() - 4) {
            f.isLoading = true;
            f.pageNum++;
            f.loadTemplates(f.categoryId, this);
        }
    }

    @Override
    public void onListReady(ArrayList list) {
        InspirationCategoryFragment f = fragment;
        f.isLoading = false;
        if (list.isEmpty()) {
            f.pageNum--;
            exhaustedAt = f.items.size();
            return;
        }
        int start = f.items.size();
        f.items.addAll(list);
        f.adapter.items = f.items;
        f.adapter.notifyItemRangeInserted(start, list.size());
    }
}
