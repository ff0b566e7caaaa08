/*
 * When a MediaPlayer finishes playing, sets the adapter's playState to 1 and calls
 * notifyDataSetChanged so every bound row is rebound with that state.
 */
package com.garlario.flash.obfuscated;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final ItemAdapter adapter;

    public MediaCompletionListener(ItemAdapter itemAdapter) {
        this.adapter = itemAdapter;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        ItemAdapter adapter = this.adapter;
        adapter.playState = 1;
        adapter.notifyDataSetChanged();
    }
}
