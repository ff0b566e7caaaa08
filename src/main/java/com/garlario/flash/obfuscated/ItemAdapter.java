/*
 * RecyclerView adapter with a silence row before the shared static items list, so adapter position
 * n shows items[n-1]. With 3 voices, getItemCount is 4 and row 2 shows items[1]. A row is selected
 * when its voice actor name matches selectedValue, and the play icon appears only on the selected
 * row.
 */
package com.garlario.flash.obfuscated;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;
import com.garlario.flashai.model.common.VoiceBean;

import java.util.ArrayList;

/**
 * Voice actor grid of the storyboard render page: row 0 is "静音" (no voice), then the voices of
 * common/getVoiceList. Tapping a voice selects it; tapping it again plays or pauses its sample. Each
 * pick goes to the listener.
 */
public final class ItemAdapter extends RecyclerView.Adapter<VoiceActorViewHolder> {
    /** The voices of common/getVoiceList (cached copy, then the server's). */
    public static final ArrayList items = new ArrayList<>();

    public final OpenIdRequestTask listener;
    /**
     * Holds a voice actor name, or "静音" for the silence row; null selects no row.
     */
    public String selectedValue;
    public int selectedIndex;
    public int selectedPosition;
    /** 1 paused, 2 playing. */
    public int playState = 1;

    public ItemAdapter(ArrayList voices, String selectedValue, OpenIdRequestTask listener) {
        this.selectedValue = selectedValue;
        this.listener = listener;
    }

    public static void applyPlayState(VoiceActorViewHolder holder, int state) {
        // A holder without a play icon is left unchanged.
        if (holder.playIcon != null) {
            // Only state 2 shows the playing animation; 1 or any other value shows the play icon.
            holder.playIcon.setImageResource(state == 2 ? R.drawable.avd_audio_playing : R.drawable.ic_audio_play);
        }
    }

    @Override
    public final VoiceActorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VoiceActorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_voice_actor, parent, false));
    }

    @Override
    public final void onBindViewHolder(VoiceActorViewHolder holder, int position) {
        if (position == 0) {
            holder.nameView.setText("静音");
            holder.silenceIcon.setVisibility(View.VISIBLE);
            holder.playIcon.setVisibility(View.GONE);
            // The silence row has no sample, so its play icon is hidden and its click goes to
            // ClickDispatcher2 with kind 13.
            holder.selectedOverlay.setVisibility("静音".equals(selectedValue) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(new ClickDispatcher2(this, 13));
            return;
        }
        // Shifted by one because row 0 is the silence row.
        VoiceBean voice = (VoiceBean) items.get(position - 1);
        boolean selected = voice.getVoiceActor().equals(selectedValue);
        holder.nameView.setText(voice.getVoiceActor());
        holder.silenceIcon.setVisibility(View.GONE);
        holder.playIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        // Unselected rows always show the paused icon, so only the selected row reflects
        // playState.
        applyPlayState(holder, selected ? playState : 1);
        holder.selectedOverlay.setVisibility(selected ? View.VISIBLE : View.GONE);
        // The listener captures the name, holder, position, reference text and URL, and is set
        // again on every bind because holders are recycled.
        holder.itemView.setOnClickListener(new ToggleClickListener2(this, voice.getVoiceActor(), holder, position,
                voice.getVoiceReferenceText(), voice.getVoiceUrl()));
    }

    @Override
    public final int getItemCount() {
        // The extra row is the silence row, so an empty voice list still shows one row.
        return items.size() + 1;
    }
}
