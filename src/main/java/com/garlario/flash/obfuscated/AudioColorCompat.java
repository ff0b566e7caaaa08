/*
 * Static pass-throughs to platform calls: setting a configuration's colorMode, creating or copying
 * an AudioFocusRequest.Builder, reading a Color component, getting the sRGB ColorSpace and
 * abandoning a focus request. No state is kept, so the methods can be called in any order.
 */
package com.garlario.flash.obfuscated;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

public abstract class AudioColorCompat {

    public static void setColorMode(Configuration configuration, int mode) {
        configuration.colorMode = mode;
    }

    public static void noOp() {
    }

    public static AudioFocusRequest.Builder newAudioFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }

    public static AudioFocusRequest.Builder copyAudioFocusRequestBuilder(AudioFocusRequest audioFocusRequest) {
        return new AudioFocusRequest.Builder(audioFocusRequest);
    }

    /**
     * Index 1 is the second component in the color's own color space, so for an sRGB color it is
     * the green value.
     */
    public static float getSecondComponent(Color color) {
        return color.getComponent(1);
    }

    public static ColorSpace srgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static void abandonAudioFocusRequest(AudioManager audioManager, AudioFocusRequest audioFocusRequest) {
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }
}
