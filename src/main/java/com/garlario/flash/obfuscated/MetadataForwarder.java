package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;

/**
 * Drops every metadata event and keeps no state.
 */
public final class MetadataForwarder implements MetadataOutput {
    @Override
    public final void onMetadata(Metadata metadata) {
        // Metadata is dropped: this output only lets renderers be built without a player.
    }
}
