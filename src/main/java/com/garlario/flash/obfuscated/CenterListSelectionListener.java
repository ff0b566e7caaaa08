/*
 * Handles a pick in a centred list popup: it may store the picked position and refresh the list,
 * then calls the popup's b() method.
 */
package com.garlario.flash.obfuscated;

import com.lxj.xpopup.impl.CenterListPopupView;

/**
 * 中心列表选择监听器
 */
public final class CenterListSelectionListener extends ItemSelectListener {
    public final CenterListPopupView popupView;
    public final PopupAdapter adapter;

    public CenterListSelectionListener(CenterListPopupView centerListPopupView, PopupAdapter popupAdapter) {
        this.popupView = centerListPopupView;
        this.adapter = popupAdapter;
    }

    @Override
    public final void onItemSelected(int position) {
        int ignored = CenterListPopupView.u;
        CenterListPopupView centerListPopupView = this.popupView;
        centerListPopupView.getClass();
        PopupAdapter popupAdapter = this.adapter;
        // The position is stored and the adapter refreshed only when t is not -1; when t is -1 it
        // stays unchanged, and b() is called in both cases.
        if (centerListPopupView.t != -1) {
            centerListPopupView.t = position;
            popupAdapter.notifyDataSetChanged();
        }
        centerListPopupView.a_4.getClass();
        centerListPopupView.b();
    }
}
