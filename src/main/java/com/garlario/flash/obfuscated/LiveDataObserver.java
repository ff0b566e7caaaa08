package com.garlario.flash.obfuscated;

import androidx.lifecycle.Observer;

import com.garlario.flashai.ui.activity.CreationValueActivity;
import com.garlario.flashai.ui.activity.VipCenterActivity;

/**
 * LiveDataBus observers; the type picks the owner's reaction.
 * 0 (CreationValueActivity, "payStatus"): a recharge payment came back; a paid one is checked
 * with the server.
 * 1 (ProfileFragment, "refresh"): login or logout happened, the profile and its list reload.
 * 2 (VipCenterActivity, "payStatus"): a VIP payment came back; a paid one is checked with the
 * server.
 */
public final class LiveDataObserver implements Observer {
    public final Object owner;
    public final int type;

    public LiveDataObserver(Object owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0: {
                CreationValueActivity activity = (CreationValueActivity) this.owner;
                if (Integer.valueOf(1).equals(value)) {
                    activity.orderPending = false;
                    activity.checkOrderStatus();
                }
                return;
            }
            case 1: {
                ProfileFragment fragment = (ProfileFragment) this.owner;
                if (fragment.getView() == null) {
                    return;
                }
                fragment.updateUserInfo();
                fragment.refreshUserData();
                fragment.pageNum = 1;
                fragment.loadCreations();
                return;
            }
            case 2:
                if (Integer.valueOf(1).equals(value)) {
                    ((VipCenterActivity) this.owner).queryPayStatus();
                }
                return;
            default:
                return;
        }
    }
}
