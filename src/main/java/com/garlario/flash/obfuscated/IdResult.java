package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.model.user.PointCostRecordBean;
import com.garlario.flashai.ui.activity.CreationValueActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A result holder with several uses: an identifier provider's answer (id, oaid, status, limited,
 * forbidden), a scroll state (value, flag), and the callback of the creation-value records page
 * (activity, refresh), which puts the page's records into the activity's list.
 */
public class IdResult implements Callback<PointCostRecordBean> {
    public Object id;
    public String oaid;
    public int status;
    public boolean limited;
    public boolean forbidden;
    public Object value;
    public boolean flag;
    public CreationValueActivity activity;
    public boolean refresh;

    @Override
    public void onResponse(Call<PointCostRecordBean> call, Response<PointCostRecordBean> response) {
        CreationValueActivity a = activity;
        PointCostRecordBean body = response.body();
        // The first page replaces the list; later pages append to it.
        if (a.page == 1) {
            a.records.clear();
        }
        if (body != null && body.getRecords() != null) {
            a.records.addAll(body.getRecords());
        }
        finish(a);
    }

    @Override
    public void onFailure(Call<PointCostRecordBean> call, Throwable t) {
        finish(activity);
    }

    private static void finish(CreationValueActivity a) {
        a.loadingMore = false;
        if (a.recordAdapter != null) {
            a.recordAdapter.notifyDataSetChanged();
        }
        if (a.emptyView != null) {
            a.emptyView.setVisibility(a.records.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (a.refreshLayout != null) {
            a.refreshLayout.finishRefresh();
        }
    }
}
