/*
 * Forwards each pinch scale step from a ScaleGestureDetector, with its focus point, to
 * zoomHost.listener.
 */
package com.garlario.flash.obfuscated;

import android.view.ScaleGestureDetector;

public final class ZoomGestureListener
    implements ScaleGestureDetector.OnScaleGestureListener {

  public final TouchGestureHandler zoomHost;

  public ZoomGestureListener(TouchGestureHandler zoomHost) {
    this.zoomHost = zoomHost;
  }

  @Override
  public final boolean onScale(ScaleGestureDetector detector) {
    float scaleFactor = detector.getScaleFactor();
    // NaN or infinite factors return false, so the detector does not consume the step and measures
    // the next factor from the earlier span.
    if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
      return false;
    }
    // A negative factor is not forwarded but still returns true, so the step is consumed.
    if (scaleFactor >= 0) {
      zoomHost.listener.onScale(
          scaleFactor, detector.getFocusX(), detector.getFocusY());
    }
    return true;
  }

  @Override
  public final boolean onScaleBegin(ScaleGestureDetector detector) {
    // Returning true lets the detector go on with the scale gesture.
    return true;
  }

  @Override
  public final void onScaleEnd(ScaleGestureDetector detector) {}
}
