/*
 * Forwards the start and stop of slider tracking to an OnSliderTouchListener, casting the untyped
 * argument to Slider. Passing any other object throws ClassCastException.
 */
package com.garlario.flash.obfuscated;

import com.google.android.material.slider.Slider;

public abstract class SliderTouchDispatcher {
    public static void dispatchStartTracking(Slider.OnSliderTouchListener onSliderTouchListener, Object obj) {
        onSliderTouchListener.onStartTrackingTouch((Slider) obj);
    }

    public static void dispatchStopTracking(Slider.OnSliderTouchListener onSliderTouchListener, Object obj) {
        onSliderTouchListener.onStopTrackingTouch((Slider) obj);
    }
}
