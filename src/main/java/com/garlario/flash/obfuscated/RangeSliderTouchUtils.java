/*
 * Static helpers that cast an untyped slider to RangeSlider and pass it to the listener's start or
 * stop touch callback; any other type throws ClassCastException.
 */
package com.garlario.flash.obfuscated;

import com.google.android.material.slider.RangeSlider;

public abstract class RangeSliderTouchUtils {
   public static void notifyStartTouch(RangeSlider.OnSliderTouchListener listener, Object slider) {
      listener.onStartTrackingTouch((RangeSlider)slider);
   }

   public static void notifyStopTouch(RangeSlider.OnSliderTouchListener listener, Object slider) {
      listener.onStopTrackingTouch((RangeSlider)slider);
   }
}
