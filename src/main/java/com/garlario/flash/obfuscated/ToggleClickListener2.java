package com.garlario.flash.obfuscated;

import android.view.View;

public final class ToggleClickListener2 implements View.OnClickListener {
    public final ItemAdapter adapter;
    public final String value;
    public final String label;
    public final int position;
    public final VoiceActorViewHolder holder;
    public final String extra;

    public ToggleClickListener2(ItemAdapter adapter, String value, VoiceActorViewHolder holder, int position, String label, String extra) {
        this.adapter = adapter;
        this.value = value;
        this.holder = holder;
        this.position = position;
        this.label = label;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Tapping a different item selects it and resets playState to 1. Tapping the selected
            // item toggles playState between 1 and 2.
            if (!value.equals(adapter.selectedValue)) {
                String oldPronunciation = adapter.selectedValue;
                adapter.selectedValue = value;
                adapter.playState = 1; 

                // Leaving "静音" needs only row 0 and this row redrawn. Any other previous choice
                // redraws the whole list.
                if ("静音".equals(oldPronunciation)) {
                    adapter.notifyItemChanged(0);
                    adapter.notifyItemChanged(position);
                } else {
                    adapter.notifyDataSetChanged();
                }

            } else {
                if(adapter.playState == 1 ){
                    adapter.playState = 2;
                    ItemAdapter.applyPlayState(holder, 2);
                }else if(adapter.playState == 2 ) {
                    adapter.playState = 1;
                    ItemAdapter.applyPlayState(holder, 1 );
                } else {
                    // Any state other than 1 or 2 restarts at 1.
                    adapter.playState = 1;
                    ItemAdapter.applyPlayState(holder, 1 );
                }
            }


            // The listener hears every tap, including repeat taps on the selected item.
            if (adapter.listener != null) {
                adapter.listener.applyAudioSource(value, label, extra);

            }
        } catch (Exception e) {
            // Any exception ends the click silently. If it comes before this point, the listener
            // is never told.
            e.getMessage();
        }
    }
}
