/*
 * Handles the detail screen's two buttons, both through DownloadAuthCallback. Kind 0 invokes it
 * directly with true, and kind 1 sends a copy request and lets it handle the response.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.network.api.AIDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.ui.activity.CreationDetailActivity;

/**
 * The creation detail buttons: 0 saves the work to Downloads, 1 makes it again
 * (user/copyCreate; DownloadAuthCallback opens my creations when the copy is made).
 */
public final class DetailClickListener implements View.OnClickListener {
    public final CreationDetailActivity activity;
    public final int kind;

    public DetailClickListener(CreationDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CreationDetailActivity activity = this.activity;
        // Until the records are loaded, both buttons do nothing.
        if (activity.records == null) {
            return;
        }
        if (this.kind == 0) {
            // No request is made on this path; the callback gets true at once.
            new DownloadAuthCallback(activity).onResult(true);
            return;
        }
        // Every kind other than 0 ends here. The loading dialog shows before the request is
        // queued.
        activity.loadingDialog.showLoading();
        NetworkManager.getIns().createService(AIDataApi.class).copyCreate(activity.records.getCreatorRecordId()).enqueue(new DownloadAuthCallback(activity));
    }
}
