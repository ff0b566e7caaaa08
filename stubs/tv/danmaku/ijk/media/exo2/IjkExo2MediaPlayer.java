// Stand-in for GSYVideoPlayer's IjkExo2MediaPlayer (tv.danmaku.ijk.media.exo2, not served): the IMediaPlayer
// face of the served ExoPlayer 2.19.1. Decoding and drawing are the host's: the player is built with a sample-consuming renderer and no
// decoder (SampleDiscardRenderer), so ExoPlayer loads and parses the media at the URL and runs its state machine (prepare, play,
// pause, seek, end, error) on its own clock; the state changes go to the IMediaPlayer listeners.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.video.VideoSize;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Covers only the IMediaPlayer calls declared here, with no surface, speed, cache or header
 * support as GSYVideoPlayer's IjkExo2MediaPlayer has; the data source is just a URL string, parsed
 * only when prepareAsync runs, and a null one becomes an empty URI.
 */
public class IjkExo2MediaPlayer implements IMediaPlayer, Player.Listener {
    private final ExoPlayer player;
    private String dataSource;
    private boolean prepared;
    private boolean seeking;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnBufferingUpdateListener onBufferingUpdate;
    private OnSeekCompleteListener onSeekComplete;
    private OnVideoSizeChangedListener onVideoSizeChanged;
    private OnErrorListener onError;
    private OnInfoListener onInfo;

    public IjkExo2MediaPlayer(Context context) {
        player = new ExoPlayer.Builder(context, (handler, video, audio, text, metadata) -> new Renderer[]{new SampleDiscardRenderer()}).build();
        player.addListener(this);
    }

    @Override
    public void setDataSource(String path) {
        dataSource = path;
    }

    @Override
    public void prepareAsync() {
        player.setMediaItem(MediaItem.fromUri(Uri.parse(dataSource == null ? "" : dataSource)));
        player.prepare();
    }

    @Override
    public void start() {
        player.play();
    }

    @Override
    public void pause() {
        player.pause();
    }

    @Override
    public void seekTo(long msec) {
        seeking = true;
        player.seekTo(msec);
    }

    @Override
    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        long duration = player.getDuration();
        return duration == C.TIME_UNSET ? 0 : duration;
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public void setLooping(boolean looping) {
        player.setRepeatMode(looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
    }

    @Override
    public void setVolume(float left, float right) {
        player.setVolume((left + right) / 2);
    }

    @Override
    public void release() {
        player.removeListener(this);
        player.release();
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        // No surface here: the screen is the host's.
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Buffering info goes out here only once prepared, and BUFFERING_END comes on every later
        // READY even with no START before it; GSYVideoPlayer's player sends START on any buffering
        // state and END only after a START.
        if (state == Player.STATE_BUFFERING && prepared && onInfo != null) {
            onInfo.onInfo(this, MEDIA_INFO_BUFFERING_START, player.getBufferedPercentage());
        } else if (state == Player.STATE_READY) {
            if (!prepared) {
                prepared = true;
                if (onPrepared != null) onPrepared.onPrepared(this);
            } else if (onInfo != null) {
                onInfo.onInfo(this, MEDIA_INFO_BUFFERING_END, player.getBufferedPercentage());
            }
            if (seeking) {
                seeking = false;
                if (onSeekComplete != null) onSeekComplete.onSeekComplete(this);
            }
            if (onBufferingUpdate != null) onBufferingUpdate.onBufferingUpdate(this, player.getBufferedPercentage());
        } else if (state == Player.STATE_ENDED && onCompletion != null) {
            onCompletion.onCompletion(this);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (onError != null) onError.onError(this, MEDIA_ERROR_IO, error.errorCode);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (onVideoSizeChanged != null) {
            onVideoSizeChanged.onVideoSizeChanged(this, videoSize.width, videoSize.height, 1, 1);
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdate = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekComplete = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChanged = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }
}
