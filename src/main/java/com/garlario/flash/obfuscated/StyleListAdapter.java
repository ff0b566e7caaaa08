/*
 * Shows the editor's styles in a grid and keeps one selected position. refreshItems requests the
 * style list from the local cache and then from the server, both keyed by the string substringHost
 * takes from the request URL. Both callbacks receive this adapter. selectStyle moves the
 * selection, redraws the old and new cards and tells the listener. Each bind colours the name and
 * shows or hides the selection views by comparing its position with selected.
 */
package com.garlario.flash.obfuscated;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garlario.flashai.R;
import com.garlario.flashai.manager.netroom.NetRoomManager;
import com.garlario.flashai.model.Style;
import com.garlario.flashai.network.api.CommonDataApi;
import com.garlario.flashai.network.base.NetworkManager;
import com.garlario.flashai.ui.adapter.AdapterFetchCallback;
import com.garlario.flashai.utils.StringUtils;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Style grid of the editor: the styles of common/getStyleList (cached copy first, then the server's),
 * one selected at a time.
 */
public final class StyleListAdapter extends RecyclerView.Adapter<StyleViewHolder> {
    public Context context;
    public RecyclerView recyclerView;
    public ArrayList<Style> items;
    /**
     * Starts at 0, so the first style shows as selected as soon as items arrive.
     */
    public int selected = 0;
    public Style.StyleSelectionListener listener;

    /** Loads the style list the same way the count grid loads common/getLens. */
    public final void refreshItems() {
        Call styles = NetworkManager.getIns().createService(CommonDataApi.class).getStyleList();
        String host = StringUtils.substringHost(styles.request().url().toString());
        // The cached copy is asked for first, so the grid can fill before the network call
        // enqueued below returns.
        NetRoomManager.getInstance().fetchLocalData(host, new AdapterFetchCallback(1, this));
        styles.enqueue(new OpenIdRequestTask(3, this, host));
    }

    public final void selectStyle(int position) {
        // Out-of-range positions and taps on the current selection return early, so the listener
        // fires only for a real change.
        if (position < 0 || position >= items.size() || position == selected) return;
        int oldPos = selected;
        selected = position;
        // Both positions are redrawn. For example, moving from 2 to 5 refreshes card 2 to drop its
        // highlight and card 5 to show it.
        notifyItemChanged(oldPos);
        notifyItemChanged(position);
        if (listener != null) listener.onStyleSelected(items.get(position));
    }

    @Override
    public final StyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style_card, parent, false);
        return new StyleViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(StyleViewHolder holder, int position) {
        Style style = items.get(position);
        boolean isSelected = position == selected;
        if (holder.name != null) {
            holder.name.setText(style.getName());
            holder.name.setTextColor(Color.parseColor(isSelected ? "#8369E8" : "#FFFFFF"));
        }
        if (holder.image != null) {
            Glide.with(holder.image).load(style.getImgUrl()).placeholder(R.drawable.placeholder_image).into(holder.image);
        }
        if (holder.selectedContainer != null) {
            holder.selectedContainer.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
        if (holder.indicatorContainer != null) {
            holder.indicatorContainer.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
        // The listener is set on each bind and gets the holder rather than a fixed position, so a
        // recycled card reports where it is now.
        holder.itemView.setOnClickListener(new ViewHolderClickListener(this, holder, 1));
    }

    @Override
    public final int getItemCount() {
        // items has no initial value, so the count is 0 until a list is loaded.
        return items == null ? 0 : items.size();
    }
}
