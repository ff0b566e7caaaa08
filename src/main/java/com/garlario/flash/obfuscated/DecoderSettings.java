/*
 * Static helpers that each apply one setting: clearing a bottom app bar's ambient or spot outline
 * shadow color, or choosing the memory policy or the allocator an ImageDecoder uses.
 */
package com.garlario.flash.obfuscated;

import android.graphics.ImageDecoder;

import com.google.android.material.bottomappbar.BottomAppBar;

public abstract class DecoderSettings {
    public static void disableAmbientShadow(BottomAppBar bottomAppBar) {
        // Color 0 is fully transparent, so the shadow stays configured but is not visible.
        bottomAppBar.setOutlineAmbientShadowColor(0);
    }

    public static void disableSpotShadow(BottomAppBar bottomAppBar) {
        bottomAppBar.setOutlineSpotShadowColor(0);
    }

    public static void useLowRamMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    public static void useSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void useHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}
