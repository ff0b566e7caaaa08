/*
 * Static one-line wrappers over Android framework APIs for resources, media codecs, view
 * inspection and windows. They share no state, so any of them can be called on its own.
 */
package com.garlario.flash.obfuscated;

import android.content.res.Resources;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import com.garlario.flashai.R;

public abstract class CompatUtils {
    public static float getShowDistanceMultiplier(Resources resources) {
        return resources.getFloat(R.dimen.title_show_distance_multiplier);
    }

    public static int getColorStandard(MediaFormat mediaFormat) {
        // Returns -1 when the format has no color-standard entry, because -1 is the default passed
        // to getInteger.
        return mediaFormat.getInteger("color-standard", -1);
    }

    public static int mapIconPadding(PropertyMapper propertyMapper, int i) {
        // Registers the name iconPadding with the given attribute id and returns the property id
        // that the mapper assigns.
        return propertyMapper.mapInt("iconPadding", i);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint createPerformancePoint(int i, int i2, int i3) {
        // The three arguments are passed unchanged as width, height and frame rate, in that order.
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(i, i2, i3);
    }

    public static InspectionCompanion.UninitializedPropertyMapException createUninitializedException() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }

    public static void noOp() {
    }

    public static void disableStatusBarContrast(Window window) {
        // setStatusBarContrastEnforced exists only from API 29, so this may be called only on
        // devices at that level or higher.
        window.setStatusBarContrastEnforced(false);
    }
}
