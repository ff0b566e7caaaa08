/*
 * Measures the VIP header container once after layout and stores its width in
 * VipBenefitConfig.vipColumnWidth. It then refreshes the holder's RecyclerView adapter so the
 * items are rebound after the width is set.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.garlario.flashai.R;

public final class VipHeaderWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    public final VipHeaderHolder holder;

    public VipHeaderWidthListener(View view, VipHeaderHolder vipHeaderHolder) {
        this.rootView = view;
        this.holder = vipHeaderHolder;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        View view = this.rootView;
        // Removing itself first means this runs on only one layout pass, even when the container
        // is missing.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        View findViewById = (LinearLayout) view.findViewById(R.id.vip_user_header_container);
        if (findViewById != null) {
            // A static field, so every reader sees the last width measured by any instance.
            VipBenefitConfig.vipColumnWidth = findViewById.getWidth();
            if (this.holder.recyclerView.getAdapter() != null) {
                // Without an adapter there is nothing to rebind; the width is still stored.
                this.holder.recyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }
}
