package com.garlario.flash.obfuscated;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.ui.activity.CreationValueActivity;

/**
 * Loads the next ledger page when the list is scrolled to its last row and the pages so far were
 * full (20 records each).
 */
public final class RecordScrollListener extends RecyclerView.OnScrollListener {
    public final CreationValueActivity activity;

    public RecordScrollListener(CreationValueActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        CreationValueActivity activity = this.activity;
        if (dy <= 0 || activity.loadingMore || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int count = activity.records.size();
        if (count >= activity.page * 20 && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() >= count - 1) {
            activity.loadingMore = true;
            activity.page++;
            activity.loadRecords(false);
        }
    }
}
