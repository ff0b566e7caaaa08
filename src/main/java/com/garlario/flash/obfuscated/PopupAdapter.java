package com.garlario.flash.obfuscated;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the popups' list adapters: header and footer views (keyed by view type) around the items,
 * and the listener told which item was picked.
 */
public abstract class PopupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SparseArray<View> headers = new SparseArray<>();
    public final SparseArray<View> footers = new SparseArray<>();
    public ItemSelectListener listener;
}
