/*
 * Runnable that ends a SmartRefreshLayout refresh in up to two runs, with step recording which run
 * is next. The first run settles the layout's state and reposts itself after delayMillis only when
 * the state is Refreshing. The delayed run asks the layout's AnimatorCallback for an extra delay,
 * replays pending synthetic touches and animates back to 0. A null notifyState makes no p call.
 * TRUE calls p(true) at the end of the first run. FALSE calls p(false) only on the Refreshing
 * branch.
 */
package com.garlario.flash.obfuscated;

import com.scwang.smart.refresh.layout.constant.RefreshState;
import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SmartRefreshFinishTask implements Runnable {
  public final SmartRefreshLayout layout;
  public final int delayMillis;
  public final Boolean notifyState;
  public final boolean success;
  /**
   * Starts at 0 and is incremented only on the Refreshing branch, so a first run that takes any
   * other branch is never reposted.
   */
  public int step;

  public SmartRefreshFinishTask(
      SmartRefreshLayout layout, int delayMillis, Boolean notifyState, boolean success) {
    this.layout = layout;
    this.delayMillis = delayMillis;
    this.notifyState = notifyState;
    this.success = success;
    step = 0;
  }

  @Override
  public final void run() {
    // The first pass finishes the refresh state and reposts itself; the second pass
    // lets the header finish and animates the layout back.
    if (step == 0) {
      RefreshState state = layout.aw;
      // Only layout.ax is reset here, for the case where layout.aw is already None but ax is still
      // Refreshing.
      if (state == RefreshState.None && layout.ax == RefreshState.Refreshing) {
        layout.ax = RefreshState.None;
      } else {
        ValueAnimator bounceAnimator = layout.bi;
        // A header drag, or a released pull, with the layout.bi animator still running: the
        // animator is ended at once and dropped before the state changes.
        if (bounceAnimator != null
            && state.isHeader
            && (state.isDragging || state == RefreshState.RefreshReleased)) {
          bounceAnimator.setDuration(0);
          layout.bi.cancel();
          layout.bi = null;
          // The new state depends only on whether layout.av.g(0) returns null.
          if (layout.av.g(0) == null) {
            layout.n(RefreshState.None);
          } else {
            layout.n(RefreshState.PullDownCanceled);
          }
        } else if (state == RefreshState.Refreshing) {
          // step is incremented before the run is reposted, so the delayed run takes the second
          // branch.
          step++;
          layout.au.postDelayed(this, delayMillis);
          layout.n(RefreshState.RefreshFinish);
          // Compared by identity with the Boolean constants, so a null notifyState matches neither
          // this check nor the TRUE check below.
          if (notifyState == Boolean.FALSE) {
            layout.p(false);
          }
        }
      }
      if (notifyState == Boolean.TRUE) {
        layout.p(true);
      }
    } else {
      AnimatorCallback callback = layout.aq;
      // Without a callback the delay is 0; a returned Integer.MAX_VALUE skips all of the work
      // below.
      int delay = callback != null ? callback.onFinish(layout, success) : 0;
      if (delay < Integer.MAX_VALUE) {
        // Either flag makes this run dispatch synthetic touch events, all stamped with the same
        // current time.
        if (layout.n || layout.ab) {
          long time = System.currentTimeMillis();
          if (layout.n) {
            // layout.i is updated from layout.k first, so both events below use the new value; the
            // DOWN y is i + b - 2a and the MOVE y is i + b.
            layout.i = layout.k;
            layout.d = 0;
            layout.n = false;
            // Synthesizes an ACTION_DOWN and then an ACTION_MOVE with the same timestamp.
            SmartRefreshLayout.a(
                layout,
                MotionEvent.obtain(
                    time,
                    time,
                    MotionEvent.ACTION_DOWN,
                    layout.j,
                    layout.i + layout.b - layout.a * 2,
                    0));
            SmartRefreshLayout.b(
                layout,
                MotionEvent.obtain(
                    time, time, MotionEvent.ACTION_MOVE, layout.j, layout.i + layout.b, 0));
          }
          // An ACTION_UP at (layout.j, layout.k) goes through SmartRefreshLayout.c, and the flag
          // is cleared afterwards.
          if (layout.ab) {
            layout.aa = 0;
            SmartRefreshLayout.c(
                layout, MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, layout.j, layout.k, 0));
            layout.ab = false;
            layout.d = 0;
          }
        }
        // The sign of layout.b picks the path: positive or negative values animate to 0 with the
        // callback's delay, and zero calls layout.av directly.
        if (layout.b > 0) {
          ValueAnimator animator = layout.g(0, delay, layout.z, layout.f);
          NestedScrollHelper spinnerAnimator =
              layout.O ? layout.as.e(layout.b) : null;
          if (animator != null && spinnerAnimator != null) {
            animator.addUpdateListener(spinnerAnimator);
          }
        } else if (layout.b < 0) {
          layout.g(0, delay, layout.z, layout.f);
        } else {
          layout.av.h(0, false);
          layout.av.n(RefreshState.None);
        }
      }
    }
  }
}
