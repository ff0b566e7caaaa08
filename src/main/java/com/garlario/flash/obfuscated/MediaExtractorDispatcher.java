/*
 * One class implements many ExoPlayer and Material factory and callback interfaces. The int
 * selector given at construction chooses what createExtractors, fromBundle, evaluate and
 * onGenerate do. The corner size, HLS, chunk and progressive factory methods and dataBack never
 * read the selector. A selector value only makes sense for the method it was chosen for, because
 * the same number leads to unrelated branches in different methods; for example, 2 gives Format in
 * fromBundle but OggExtractor in createExtractors.
 */
package com.garlario.flash.obfuscated;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PercentageRating;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.ClampedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.garlario.flashai.FlashDreamApplication;
import com.garlario.flashai.manager.netroom.NetRoomManager;
import com.garlario.flashai.model.video.Image2VideoParams;
import com.garlario.flashai.ui.activity.MainActivity;
import com.garlario.flashai.ui.fragment.HomeFragment;
import com.garlario.flashai.utils.JsonParseUtil;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class MediaExtractorDispatcher implements ExtractorsFactory, Bundleable.Creator, GenerateCallback, Id3Decoder.FramePredicate, NetRoomManager.FetchCallback, ShapeAppearanceModel.CornerSizeUnaryOperator, ChunkExtractor.Factory, ProgressiveMediaExtractor.Factory, HlsExtractorFactory {
    /**
     * Values that match no case in a switch fall to that switch's default branch.
     */
    public final int selector;

    public MediaExtractorDispatcher(int i) {
        this.selector = i;
    }

    @Override // com.google.android.material.shape.ShapeAppearanceModel.CornerSizeUnaryOperator
    public CornerSize apply(CornerSize cornerSize) {
        // Absolute corner sizes are clamped to the shape's bounds; relative ones stay.
        return cornerSize instanceof AbsoluteCornerSize ? ClampedCornerSize.createFromCornerSize((AbsoluteCornerSize) cornerSize) : cornerSize;
    }

    @Override // com.google.android.exoplayer2.source.hls.HlsExtractorFactory
    public HlsMediaChunkExtractor createExtractor(Uri uri, Format format, List list, TimestampAdjuster timestampAdjuster, Map map, ExtractorInput extractorInput, PlayerId playerId) throws IOException {
        // HLS segments are parsed through the platform MediaParser factory instead of the bundled
        // extractors.
        return MediaParserHlsMediaChunkExtractor.FACTORY.createExtractor(uri, format, list, timestampAdjuster, map, extractorInput, playerId);
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public Extractor[] createExtractors() {
        // Each call returns a new array with one extractor. For example, 21 gives Mp3Extractor,
        // and 2, which has no case here, gives OggExtractor.
        switch (this.selector) {
            case 0:
                return new Extractor[]{new FlacExtractor()};
            case 1:
                return new Extractor[]{new FlvExtractor()};
            case 3:
                return new Extractor[]{new FragmentedMp4Extractor()};
            case 12:
                return new Extractor[]{new MatroskaExtractor()};
            case 21:
                return new Extractor[]{new Mp3Extractor()};
            case 23:
                return new Extractor[]{new Mp4Extractor()};
            default:
                return new Extractor[]{new OggExtractor()};
        }
    }

    @Override // com.google.android.exoplayer2.source.ProgressiveMediaExtractor.Factory
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // The progressive source is given a MediaParserExtractorAdapter for the player id,
        // whatever the selector.
        return new MediaParserExtractorAdapter(playerId);
    }

    @Override // com.garlario.flashai.manager.netroom.NetRoomManager.FetchCallback
    public void dataBack(String str) {
        int tag = MainActivity.TAG;
        // A null or empty response leaves the application's shown flag as it was.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // A non-empty response is parsed as a JSON boolean, such as "true", and stored on the
        // application instance.
        FlashDreamApplication.instance.shown = JsonParseUtil.parseObject(str, Boolean.class).booleanValue();
    }

    @Override // com.google.android.exoplayer2.metadata.id3.Id3Decoder.FramePredicate
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Selector 9 uses the library's predicate, which keeps no frames. In the default branch,
        // frame C,O,M,M passes in any version, C,O,M with any fourth value passes only when the
        // major version is 2, and C,O,M,R in version 3 is rejected.
        switch (this.selector) {
            case 9:
                return Id3Decoder.NO_FRAMES_PREDICATE.evaluate(majorVersion, id0, id1, id2, id3);
            default:
                // Keeps only the COMM and MLLT frames (COM and MLL in ID3 v2.2) that Mp3Extractor reads.
                return (id0 == 'C' && id1 == 'O' && id2 == 'M' && (id3 == 'M' || majorVersion == 2))
                        || (id0 == 'M' && id1 == 'L' && id2 == 'L' && (id3 == 'T' || majorVersion == 2));
        }
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        // Each listed selector uses that type's CREATOR. For example, 13 rebuilds a MediaItem, and
        // unlisted values such as 0 or 3 rebuild a Player.PositionInfo.
        switch (this.selector) {
            case 2:
                return Format.CREATOR.fromBundle(bundle);
            case 4:
                return HeartRating.CREATOR.fromBundle(bundle);
            case 13:
                return MediaItem.CREATOR.fromBundle(bundle);
            case 14:
                return MediaItem.ClippingConfiguration.CREATOR.fromBundle(bundle);
            case 15:
                return MediaItem.LiveConfiguration.CREATOR.fromBundle(bundle);
            case 16:
                return MediaItem.RequestMetadata.CREATOR.fromBundle(bundle);
            case 17:
                return MediaMetadata.CREATOR.fromBundle(bundle);
            case 25:
                return PercentageRating.CREATOR.fromBundle(bundle);
            case 26:
                return PlaybackException.CREATOR.fromBundle(bundle);
            case 27:
                return PlaybackParameters.CREATOR.fromBundle(bundle);
            case 28:
                return Player.Commands.CREATOR.fromBundle(bundle);
            default:
                return Player.PositionInfo.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public void onGenerate(Image2VideoParams image2VideoParams) {
        switch (selector) {
            case 6: {
                boolean loaded = HomeFragment.dataLoaded;
                image2VideoParams.getDescription();
                return;
            }
            case 7: {
                boolean loaded = HomeFragment.dataLoaded;
                image2VideoParams.getDescription();
                return;
            }
            default: {
                boolean loaded = HomeFragment.dataLoaded;
                image2VideoParams.getDescription();
                return;
            }
        }
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        int i = this.selector;
        // Extractor creation is delegated to ExtractorHelper with this instance, the URI and the
        // response headers map.
        return ExtractorHelper.createExtractors(this, uri, map);
    }

    @Override // com.google.android.exoplayer2.source.chunk.ChunkExtractor.Factory
    public ChunkExtractor createProgressiveMediaExtractor(int primaryTrackType, Format format, boolean enableEventMessageTrack, List list, TrackOutput trackOutput, PlayerId playerId) {
        // Chunk extraction uses the MediaParser chunk factory with all arguments passed on
        // unchanged, whatever the selector.
        return MediaParserChunkExtractor.FACTORY.createProgressiveMediaExtractor(primaryTrackType, format, enableEventMessageTrack, list, trackOutput, playerId);
    }
}
