/*
 * RecyclerView holder for a voice actor row. It looks up the name text, the silence and play
 * icons, the selection overlay and the container once at construction, so binding code can use the
 * fields without repeated findViewById calls. An id missing from the inflated layout leaves that
 * field null.
 */
package com.garlario.flash.obfuscated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlario.flashai.R;

public final class VoiceActorViewHolder extends RecyclerView.ViewHolder {
    public final ImageView silenceIcon;

    public final ImageView playIcon;
    public final TextView nameView;

    public final View selectedOverlay;
    public final View voiceActorContainer;

    public VoiceActorViewHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.tv_name);
        this.silenceIcon = (ImageView) view.findViewById(R.id.iv_silence);
        this.playIcon = (ImageView) view.findViewById(R.id.iv_play);
        this.selectedOverlay = view.findViewById(R.id.selected_overlay);
        this.voiceActorContainer = view.findViewById(R.id.voice_actor_container);
    }
}
