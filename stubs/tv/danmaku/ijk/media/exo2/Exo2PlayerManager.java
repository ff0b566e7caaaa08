// Stand-in for GSYVideoPlayer's Exo2PlayerManager (not served): the engine the app picks with
// PlayerFactory.setPlayManager(Exo2PlayerManager.class); it plays through the served ExoPlayer
// (IjkExo2MediaPlayer).
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.os.Message;

import com.garlario.flash.obfuscated.MediaCache;
import com.shuyu.gsyvideoplayer.model.GSYModel;
import com.shuyu.gsyvideoplayer.player.BasePlayerManager;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Builds an IjkExo2MediaPlayer from only the model's URL and looping flag, ignoring the option
 * list and cache manager, where GSYVideoPlayer's manager also applies headers and caching.
 */
public class Exo2PlayerManager extends BasePlayerManager {
    private IjkExo2MediaPlayer mediaPlayer;
    private boolean needMute;

    @Override
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void initVideoPlayer(Context context, Message msg, List<?> optionModelList, MediaCache cacheManager) {
        GSYModel model = (GSYModel) msg.obj;
        mediaPlayer = new IjkExo2MediaPlayer(context.getApplicationContext());
        mediaPlayer.setLooping(model.looping);
        mediaPlayer.setDataSource(model.url);
        setNeedMute(needMute);
        initSuccess(mediaPlayer);
    }

    @Override
    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(needMute ? 0f : 1f, needMute ? 0f : 1f);
        }
    }

    @Override
    public void releaseSurface() {
        // No surface is attached here.
    }

    @Override
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
