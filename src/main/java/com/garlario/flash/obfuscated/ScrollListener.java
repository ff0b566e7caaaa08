package com.garlario.flash.obfuscated;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next page of creations when the grid is scrolled to its last row.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final CreationFragment fragment;

    public ScrollListener(CreationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        int count = this.fragment.items.size();
        // A full page of 20 has been shown so far per page; a shorter list is the last page.
        if (count >= this.fragment.pageNum * 20 && layoutManager.findLastVisibleItemPosition() >= count - 1) {
            this.fragment.pageNum++;
            this.fragment.loadCreations();
        }
    }
}
