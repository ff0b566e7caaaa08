/*
 * Default hooks for an ExoTrackSelection: the play-when-ready, enable and disable hooks do
 * nothing, and canCancelLoad always answers false, so no ongoing chunk load is ever cancelled
 * through it.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import java.util.List;

public abstract class TrackSelectionHelper {
    public static void onPlayWhenReadyChanged(ExoTrackSelection selection, boolean playWhenReady) {
    }

    public static void onEnabled(ExoTrackSelection selection) {
    }

    public static void onDisabled(ExoTrackSelection selection) {
    }

    public static boolean canCancelLoad(ExoTrackSelection selection, long fromTimeMs, Chunk chunk, List mediaChunks) {
        return false;
    }
}
