// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served): the player view with its controls
// (start/pause, back, full screen, thumbnail, title, lock) over GSYVideoView's playback states.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import moe.codeest.enviews.ENPlayView;

public class StandardGSYVideoPlayer extends GSYVideoView {
    protected ImageView thumbImageView;
    protected ENPlayView startButton;
    protected ImageView backButton;
    protected ImageView fullscreenButton;
    protected ImageView lockScreen;
    protected TextView titleTextView;
    protected boolean isTouchWiget = true;
    protected boolean locked;
    protected boolean rotateViewAuto = true;
    protected boolean lockLand;
    protected boolean autoFullWithSize;
    protected boolean showFullAnimation = true;
    protected boolean needLockFull;
    protected int dismissControlTime = 2500;
    protected LockClickListener lockClickListener;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private ImageView button(Context context, int color, int gravity) {
        ImageView view = new ImageView(context);
        // Each control here is a plain colored 96-pixel square, unlike the library's icons laid
        // out from its own XML layout.
        view.setImageDrawable(new ColorDrawable(color));
        addView(view, new FrameLayout.LayoutParams(96, 96, gravity));
        return view;
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new FrameLayout.LayoutParams(-1, -1));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        addView(titleTextView, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        backButton = button(context, Color.DKGRAY, Gravity.TOP | Gravity.START);
        fullscreenButton = button(context, Color.GRAY, Gravity.BOTTOM | Gravity.END);
        lockScreen = button(context, Color.LTGRAY, Gravity.CENTER_VERTICAL | Gravity.START);
        lockScreen.setVisibility(View.GONE);
        // locked only flips and is reported here; nothing else in this stub reads it, while the
        // library's lock blocks touch controls in full screen.
        lockScreen.setOnClickListener(v -> {
            locked = !locked;
            if (lockClickListener != null) lockClickListener.onClick(v, locked);
        });
        startButton = new ENPlayView(context, null);
        addView(startButton, new FrameLayout.LayoutParams(144, 144, Gravity.CENTER));
        startButton.setOnClickListener(v -> clickStartIcon());
    }

    /** Start, pause or resume, as the current state asks. */
    protected void clickStartIcon() {
        if (currentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (currentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else {
            startPlayLogic();
        }
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        if (startButton != null) {
            // The icon jumps straight to play or pause in this stub; the library animates
            // ENPlayView between the two.
            startButton.mFraction = state == CURRENT_STATE_PLAYING ? 1f : 0f;
            startButton.invalidate();
        }
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        boolean set = super.setUp(url, cacheWithPlay, title);
        titleTextView.setText(title);
        return set;
    }

    @Override
    public void setIfCurrentIsFullscreen(boolean fullscreen) {
        super.setIfCurrentIsFullscreen(fullscreen);
        lockScreen.setVisibility(fullscreen && needLockFull ? View.VISIBLE : View.GONE);
    }

    public View getThumbImageView() {
        return thumbImageView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public View getStartButton() {
        return startButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /**
     * This stub never reads isTouchWiget, rotateViewAuto, lockLand, autoFullWithSize,
     * showFullAnimation or dismissControlTime; the library uses them for touch gestures, rotation,
     * full-screen entry and timed hiding of the controls.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    public void setDismissControlTime(int dismissControlTime) {
        this.dismissControlTime = dismissControlTime;
    }

    public void setLockClickListener(LockClickListener lockClickListener) {
        this.lockClickListener = lockClickListener;
    }
}
