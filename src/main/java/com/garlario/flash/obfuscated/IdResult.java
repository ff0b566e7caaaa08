package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.model.user.PointCostRecordBean;
import com.garlario.flashai.ui.activity.CreationValueActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer of one ledger page: page 1 replaces the list, later pages append; the empty state
 * shows when nothing is left.
 */
public final class IdResult implements Callback {
    public CreationValueActivity activity;
    public boolean refresh;

    @Override
    public final void onResponse(Call call, Response response) {
        CreationValueActivity activity = this.activity;
        activity.loadingMore = false;
        PointCostRecordBean bean = (PointCostRecordBean) response.body();
        if (activity.page == 1) {
            activity.records.clear();
        }
        if (bean != null && bean.getRecords() != null) {
            activity.records.addAll(bean.getRecords());
        }
        activity.recordAdapter.notifyDataSetChanged();
        showEmptyState();
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        CreationValueActivity activity = this.activity;
        activity.loadingMore = false;
        // A page without data comes here too: on the first page the list is then empty.
        if (activity.page == 1) {
            activity.records.clear();
            activity.recordAdapter.notifyDataSetChanged();
        }
        showEmptyState();
    }

    private void showEmptyState() {
        boolean empty = this.activity.records.isEmpty();
        this.activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        this.activity.recordList.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
