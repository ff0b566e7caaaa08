package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.text.TextOutput;

import java.util.List;

/**
 * The two onCues overloads go to different handlers: lists go to NoOpTextOutputs and CueGroups are
 * dropped.
 */
public final class SubtitleCueOutput implements TextOutput {
    @Override // com.google.android.exoplayer2.text.TextOutput
    public final void onCues(List list) {
        NoOpTextOutputs.onCues(this, list);
    }

    @Override // com.google.android.exoplayer2.text.TextOutput
    public final void onCues(CueGroup cueGroup) {
        // Cues are dropped: this output only lets renderers be built without a player.
    }
}
