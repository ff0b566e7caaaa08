/*
 * One class implements four unrelated interfaces: an easing interpolator, an ExoPlayer extractor
 * factory, an ExoPlayer Bundleable creator and a text-field length counter. type picks the
 * behavior in each of them. Each switch has its own case values and a default branch, so a type
 * meant for one interface still gives a default result from the others; for example, type 14
 * yields a WavExtractor from createExtractors. countLength does not use type, and the two-argument
 * createExtractors hands this factory to ExtractorHelper.
 */
package com.garlario.flash.obfuscated;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.motion.utils.Easing;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Rating;
import com.google.android.exoplayer2.StarRating;
import com.google.android.exoplayer2.ThumbRating;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

public final class TypedFactory implements ExtractorsFactory, Bundleable.Creator, TextInputLayout.LengthCounter, Interpolator {
    /**
     * Selects the branch in each switch below; the value is never validated.
     */
    public final int type;

    public TypedFactory(int i) {
        this.type = i;
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float f) {
        // Types 14 to 19 select named curves from ConstraintLayout Easing, and any other type uses
        // accelerate. The curve is looked up by its string on every call, and the double result is
        // narrowed to float.
        switch (this.type) {
            case 14:
                return (float) Easing.getInterpolator("standard").get(f);
            case 15:
                // A spline through the listed values, which reaches 1.0 midway, dips to 0.8 and
                // ends at 1.0.
                return (float) Easing.getInterpolator("spline(0.0, 0.2, 0.4, 0.6, 0.8 ,1.0, 0.8, 1.0, 0.9, 1.0)").get(f);
            case 16:
                return (float) Easing.getInterpolator("anticipate").get(f);
            case 17:
                return (float) Easing.getInterpolator("linear").get(f);
            case 18:
                return (float) Easing.getInterpolator("decelerate").get(f);
            case 19:
                return (float) Easing.getInterpolator("overshoot").get(f);
            default:
                return (float) Easing.getInterpolator("accelerate").get(f);
        }
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public Extractor[] createExtractors() {
        // Type 0 gives a PS extractor, type 21 a TS extractor and every other type a WAV
        // extractor. Each call builds a new array with fresh instances.
        switch (this.type) {
            case 0:
                return new Extractor[] {new PsExtractor()};
            case 21:
                return new Extractor[] {new TsExtractor()};
            default:
                return new Extractor[] {new WavExtractor()};
        }
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // Types 1, 2 and 4 to 13 map to the matching ExoPlayer parser. Type 3 and any unlisted
        // value fall through to VideoSize, so an unmapped type still parses the bundle as a
        // VideoSize.
        switch (this.type) {
            case 1:
                return Rating.CREATOR.fromBundle(bundle);
            case 2:
                return StarRating.CREATOR.fromBundle(bundle);
            case 4:
                return ThumbRating.CREATOR.fromBundle(bundle);
            case 5:
                return Timeline.CREATOR.fromBundle(bundle);
            case 6:
                return Timeline.Period.CREATOR.fromBundle(bundle);
            case 7:
                return Timeline.Window.CREATOR.fromBundle(bundle);
            case 8:
                return TrackGroup.CREATOR.fromBundle(bundle);
            case 9:
                return TrackGroupArray.CREATOR.fromBundle(bundle);
            case 10:
                return TrackSelectionOverride.CREATOR.fromBundle(bundle);
            case 11:
                // TrackSelectionParameters is read through its static fromBundle method rather
                // than a CREATOR field.
                return TrackSelectionParameters.fromBundle(bundle);
            case 12:
                return Tracks.CREATOR.fromBundle(bundle);
            case 13:
                return Tracks.Group.CREATOR.fromBundle(bundle);
            default:
                return VideoSize.CREATOR.fromBundle(bundle);
        }
    }

    @Override // com.google.android.material.textfield.TextInputLayout.LengthCounter
    public int countLength(Editable editable) {
        // Null text counts as length 0; otherwise the plain character count is returned.
        return editable != null ? editable.length() : 0;
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        int unused = this.type;
        // ExtractorHelper.createExtractors receives this factory together with the URI and the
        // response headers map.
        return ExtractorHelper.createExtractors(this, uri, map);
    }
}
