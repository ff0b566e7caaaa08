/*
 * Tap handler for an image zoom attacher. A double tap cycles the zoom level around the touch
 * point. A single tap first notifies the attacher's click listener and then reports whether the
 * tap landed inside the drawable's current on-screen rectangle.
 */
package com.garlario.flash.obfuscated;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class PhotoViewTapListener implements GestureDetector.OnDoubleTapListener {
   public final PhotoViewAttacher zoomView;

   public PhotoViewTapListener(PhotoViewAttacher attacher) {
      this.zoomView = attacher;
   }

   // Double tap steps through the mid, max and min zoom levels
   @Override
   public final boolean onDoubleTap(MotionEvent e) {
      PhotoViewAttacher attacher = this.zoomView;
      try {
         float scale = attacher.getScale();
         float x = e.getX();
         float y = e.getY();
         // Example with min 1, mid 1.75 and max 3: scale 1 zooms to 1.75, scale 2 zooms to 3, and
         // scale 3 or more goes back to 1.
         if (scale < attacher.midScale) {
            attacher.zoomTo(attacher.midScale, x, y, true);
         } else if (scale >= attacher.midScale && scale < attacher.maxScale) {
            attacher.zoomTo(attacher.maxScale, x, y, true);
         } else {
            attacher.zoomTo(attacher.minScale, x, y, true);
         }
      } catch (ArrayIndexOutOfBoundsException ignored) {

      }

      // The double tap is reported as handled even when zooming threw
      // ArrayIndexOutOfBoundsException, because that exception is caught and ignored.
      return true;
   }

   @Override
   public final boolean onDoubleTapEvent(MotionEvent e) {
      return true;
   }

   @Override
   public final boolean onSingleTapConfirmed(MotionEvent e) {
      PhotoViewAttacher attacher = this.zoomView;
      View.OnClickListener clickListener = attacher.clickListener;
      if (clickListener != null) {
         clickListener.onClick(attacher.imageView);
      }

      attacher.checkMatrixBounds();
      Matrix matrix = attacher.getDrawMatrix();
      Drawable drawable = attacher.imageView.getDrawable();
      RectF displayRect;
      // The rectangle starts as the drawable's intrinsic size and is mapped through the draw
      // matrix into view coordinates. It reuses the attacher's own displayRect object.
      if (drawable != null) {
         displayRect = attacher.displayRect;
         displayRect.set(0.0F, 0.0F, (float)drawable.getIntrinsicWidth(), (float)drawable.getIntrinsicHeight());
         matrix.mapRect(displayRect);
      } else {
         displayRect = null;
      }

      float x = e.getX();
      float y = e.getY();
      // Returns true only when a drawable exists and the tap falls inside its mapped rectangle.
      // The click listener has already run by this point, even when false is returned.
      if (displayRect != null && displayRect.contains(x, y)) {
         displayRect.width();
         displayRect.height();
         return true;
      }

      return false;
   }
}
