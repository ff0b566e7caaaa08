/*
 * Opens the owner's VIP page when a view is clicked, but only if OnClickUtil.isNormalClick accepts
 * the clicked view's id. The kind value picks a switch branch, yet both branches run the same
 * check and the same call, so every kind behaves the same.
 */
package com.garlario.flash.obfuscated;

import android.view.View;

import com.garlario.flashai.utils.OnClickUtil;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final VipPermissionHelper owner;

    public ClickListener(VipPermissionHelper vipPermissionHelper, int kind) {
        this.kind = kind;
        this.owner = vipPermissionHelper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VipPermissionHelper helper = this.owner;
                // Only the view's id is passed to the check. A rejected click returns without any
                // effect.
                if (OnClickUtil.isNormalClick(view.getId())) {
                    helper.openVipPage();
                    return;
                }
                return;
            default:
                VipPermissionHelper helper2 = this.owner;
                if (OnClickUtil.isNormalClick(view.getId())) {
                    helper2.openVipPage();
                    return;
                }
                return;
        }
    }
}
