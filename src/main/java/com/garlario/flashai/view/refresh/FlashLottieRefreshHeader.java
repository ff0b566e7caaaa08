/*
 * Drives a Lottie animation frame by frame as a SmartRefreshLayout pull-to-refresh header instead
 * of letting it play on its own. While the user drags, onMoving maps the pull percentage to a
 * frame that sweeps 0 to 300 and back. On release, the current frame and a direction are recorded,
 * and a chain of ValueAnimators then ping-pongs across the frames until the refresh ends. The
 * fields mIsRefreshing, mReleaseFrame and mIsForward are shared by all the callbacks. onFinish and
 * the None/PullDownToRefresh states reset all three and park the animation on frame 0.
 */
package com.garlario.flashai.view.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.garlario.flashai.R;

public class FlashLottieRefreshHeader extends FrameLayout implements RefreshHeader {
    private LottieAnimationView lottieAnimationView;
    private static final String TAG = "FlashLottieRefresh";

    // Animation frame configuration
    private static final int ANIMATION_TOTAL_FRAMES = 300;
    /**
     * Used in onMoving, where percent is divided by this and multiplied back, so each whole unit
     * of percent is one full sweep.
     */
    private static final float DRAG_RATIO_FACTOR = 4;
    private static final float DRAG_FRAMES = ANIMATION_TOTAL_FRAMES; // The ending frame number for drag control: 300
    private static final int REFRESH_START_FRAME = 0;   // The starting frame of refresh loop animation: 0
    private static final int LOOP_START_FRAME = 0;      // Loop animation start frame: 0
    private static final int LOOP_END_FRAME = ANIMATION_TOTAL_FRAMES;  // Loop animation end frame: 300

    /**
     * Blocks drag-driven frames in onMoving and lets the sweep chain keep restarting; set by
     * onReleased or the Refreshing state.
     */
    private boolean mIsRefreshing = false;
    private boolean mNoMoreData = false;
    /**
     * Frame showing when the finger lifted; 0 also means none is recorded, so a release on frame 0
     * starts from the direction's default end.
     */
    private int mReleaseFrame = 0;
    /**
     * Direction of the next sweep; flipped after every completed sweep while refreshing.
     */
    private boolean mIsForward = true;

    /**
     * At most one animator exists at a time; stopFrameAnimator nulls it after cancelling.
     */
    private ValueAnimator mFrameAnimator;
    public FlashLottieRefreshHeader(@NonNull Context context) {
        this ( context, null );
    }

    public FlashLottieRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this ( context, attrs, 0 );
    }

    public FlashLottieRefreshHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super ( context, attrs, defStyleAttr );
        initView ( context );
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from ( context );
        // Passing this as the parent attaches the inflated layout to the header, so root is this
        // view.
        View root = inflater.inflate ( R.layout.flash_lottie_refresh_header, this );
        lottieAnimationView = root.findViewById ( R.id.loading_animation );
        // Any failure loading the raw animation is swallowed, leaving the view without the refresh
        // animation.
        try {
            lottieAnimationView.setAnimation ( R.raw.refresh_animation );
            lottieAnimationView.setFrame ( REFRESH_START_FRAME );
        } catch (Exception e) {

        }
    }

    /**
     * Static entry that forwards an animator update to the private updateFrame of the given
     * header.
     */
    public static void invokeFrameUpdate(FlashLottieRefreshHeader header, ValueAnimator animation) {
        header.updateFrame(animation);
    }

    private void updateFrame(ValueAnimator animation) {
        if (lottieAnimationView == null) return;
        // The cast relies on the animator being built with ValueAnimator.ofInt, as
        // startFrameAnimator does.
        int frame = ( int ) animation.getAnimatedValue ();
        lottieAnimationView.setFrame ( frame );
    }

    /**
     * Runs a single 2000 ms sweep. For example, a release on frame 220 in reverse runs 220 to 0,
     * then after 100 ms a forward 0 to 300, then 300 to 0, and so on.
     */
    private void startFrameAnimator() {
        if (!mIsRefreshing || lottieAnimationView == null) return;
        // Ensures a new sweep never runs alongside an old animator writing frames.
        stopFrameAnimator ();
        try {
            int startFrame = REFRESH_START_FRAME;
            int endFrame = LOOP_END_FRAME;

            if (mReleaseFrame > 0) {
                // If a release frame was recorded, continue from that frame
                startFrame = mReleaseFrame;
                // Consumed once, so only the first sweep resumes mid-way and later sweeps span the
                // full range.
                mReleaseFrame = 0;
            } else if (mIsForward) {
                // Forward: start from 0
                startFrame = REFRESH_START_FRAME;
            } else {
                // Reverse: start from end position
                startFrame = LOOP_END_FRAME;
            }
            mFrameAnimator = ValueAnimator.ofInt ( startFrame, mIsForward ? endFrame : LOOP_START_FRAME );
            // The duration is fixed regardless of span, so a partial first sweep such as 220 to 0
            // advances frames more slowly than a full one.
            mFrameAnimator.setDuration ( 2000 );
            mFrameAnimator.setInterpolator ( new LinearInterpolator () );
            mFrameAnimator.addUpdateListener ( this::updateFrame );
            mFrameAnimator.addListener ( new AnimatorListenerAdapter () {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // stopFrameAnimator removes this listener before cancelling, so only a sweep
                    // that ends by itself reaches here and schedules the next.
                    if (mIsRefreshing) {
                        mIsForward = !mIsForward;
                        if (mIsForward) {
                            // A Handler bound to the current thread's Looper delays the next sweep
                            // by 100 ms; the runnable re-checks mIsRefreshing because the refresh
                            // may end during the pause.
                            android.os.Handler handler = new android.os.Handler ();
                            handler.postDelayed ( () -> {
                                if (mIsRefreshing) {
                                    startFrameAnimator ();
                                }
                            }, 100 );
                        } else {
                            android.os.Handler handler = new android.os.Handler ();
                            handler.postDelayed ( () -> {
                                if (mIsRefreshing) {
                                    startFrameAnimator ();
                                }
                            }, 100 );
                        }
                    }
                }
            } );
            mFrameAnimator.start ();

        } catch (Exception e) {

        }
    }

    /**
     * Listeners are removed before cancel so the cancellation's end callback cannot schedule
     * another sweep; does nothing when no animator exists.
     */
    private void stopFrameAnimator() {
        if (mFrameAnimator != null) {
            mFrameAnimator.removeAllUpdateListeners ();
            mFrameAnimator.removeAllListeners ();
            mFrameAnimator.cancel ();
            mFrameAnimator = null;
        }
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int extendHeight) {

    }

    /**
     * Example: percent 0.25 gives cycle 0 and frame 75; percent 1.25 gives odd cycle 1 with f
     * 0.25, so frame (1 - 0.25) * 300 = 225, pulling further plays backwards.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight) {
        // Ignored while refreshing so the header sliding back does not overwrite the looping
        // frames.
        if (mIsRefreshing) {
            return;
        }
        if (lottieAnimationView == null) return;
        try {
            float f = percent / DRAG_RATIO_FACTOR;
            float intPart = f * DRAG_RATIO_FACTOR;
            int cycle = ( int ) intPart;
            f = intPart - cycle;
            int frame;
            if (cycle % 2 == 0) {
                // Forward: [LOOP_START_FRAME, LOOP_START_FRAME+DRAG_FRAMES]
                frame = ( int ) (f * DRAG_FRAMES);
            } else {
                // Reverse: [LOOP_START_FRAME+DRAG_FRAMES, LOOP_START_FRAME]
                frame = ( int ) ((1 - f) * DRAG_FRAMES);
            }

            // Ensure frame does not exceed range
            frame = Math.max ( LOOP_START_FRAME, Math.min ( ( int ) DRAG_FRAMES, frame ) );
            lottieAnimationView.setFrame ( frame );
        } catch (Exception e) {
            
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
        // Set before anything else so that startFrameAnimator's guard passes and onMoving stops
        // moving frames.
        mIsRefreshing = true;
        if (lottieAnimationView == null) return;
        try {
            mReleaseFrame = lottieAnimationView.getFrame ();
            
            // Released past the middle of the drag frames: play backwards first
            if (mReleaseFrame > DRAG_FRAMES / 2) {
                mIsForward = false;
            } else {
                mIsForward = true;
            }
            stopFrameAnimator ();
            startFrameAnimator ();
        } catch (Exception e) {

        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Clearing the flag before stopping makes any pending delayed restart do nothing.
        mIsRefreshing = false;
        mReleaseFrame = 0;
        mIsForward = true;
        stopFrameAnimator ();
        if (lottieAnimationView == null) return 0;
        try {
            // Restores the full frame range and frame 0, then cancels any playback Lottie itself
            // may be running.
            lottieAnimationView.setMinAndMaxFrame ( LOOP_START_FRAME, LOOP_END_FRAME );
            lottieAnimationView.setFrame ( LOOP_START_FRAME );
            lottieAnimationView.cancelAnimation ();
            lottieAnimationView.setSpeed ( 1.0f );
        } catch (Exception e) {            
        }
        // SmartRefreshLayout takes this as the milliseconds to wait before closing the header; 0
        // closes it at once.
        return 0;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    public boolean autoOpen(int duration, float dragRate, boolean animating) {
        return false;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (lottieAnimationView == null) return;
        try {
            // A Refreshing state reached after onReleased finds mIsRefreshing already true and
            // keeps that loop; one reached without a release, such as an automatic refresh, starts
            // a forward loop from frame 0.
            switch (newState) {
                case None:
                case PullDownToRefresh:
                    // Idle or start dragging: Reset state
                    mIsRefreshing = false;
                    mReleaseFrame = 0;
                    mIsForward = true;
                    stopFrameAnimator ();

                    // Set to initial position
                    lottieAnimationView.setMinAndMaxFrame ( LOOP_START_FRAME, LOOP_END_FRAME );
                    lottieAnimationView.setFrame ( LOOP_START_FRAME );
                    lottieAnimationView.cancelAnimation ();
                    lottieAnimationView.setSpeed ( 1.0f );
                    break;
                case Refreshing:
                    // Refreshing: start loop animation if not already running
                    if (!mIsRefreshing) {
                        mIsRefreshing = true;
                        mReleaseFrame = 0;
                        mIsForward = true;
                        startFrameAnimator ();
                    }
                    break;
            }
        } catch (Exception e) {
        }
    }
    
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
    }
}
