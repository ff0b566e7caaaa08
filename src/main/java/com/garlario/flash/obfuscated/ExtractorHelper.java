/*
 * Static helpers for getting extractor arrays: one delegates to a factory, the other returns a
 * fresh empty array.
 */
package com.garlario.flash.obfuscated;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.Map;

public abstract class ExtractorHelper {
    public static Extractor[] createExtractors(ExtractorsFactory extractorsFactory, Uri uri, Map map) {
        // The result comes entirely from the factory's no-argument createExtractors.
        return extractorsFactory.createExtractors();
    }

    public static Extractor[] emptyExtractors() {
        return new Extractor[0];
    }
}
