/*
 * Forwards a chosen list position to a bottom list popup. When the popup's v is not -1, the
 * position is stored there and the adapter rebinds its rows. When v is -1, neither happens. b() is
 * called on the popup in every case.
 */
package com.garlario.flash.obfuscated;

import com.lxj.xpopup.impl.BottomListPopupView;

public final class BottomListSelectListener extends ItemSelectListener {
    public final BottomListPopupView view;
    public final PopupAdapter adapter;

    public BottomListSelectListener(BottomListPopupView view, PopupAdapter adapter) {
        this.view = view;
        this.adapter = adapter;
    }

    @Override
    public final void onItemSelected(int i) {
        BottomListPopupView bottomListPopupView = view;
        int staticWidth = BottomListPopupView.w;
        if (bottomListPopupView.v != -1) {
            bottomListPopupView.v = i;
            adapter.notifyDataSetChanged();
        }
        bottomListPopupView.b();
    }
}
