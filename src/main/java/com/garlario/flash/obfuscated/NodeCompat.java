package com.garlario.flash.obfuscated;

import android.view.accessibility.AccessibilityNodeInfo;

import j$.time.Duration;
import j$.time.TimeConversions;

public abstract class NodeCompat {
    public static Duration getMinContentChangeInterval(AccessibilityNodeInfo accessibilityNodeInfo) {
        // Converts the platform Duration into the desugared j$.time type that the rest of the code
        // uses.
        return TimeConversions.convert(accessibilityNodeInfo.getMinDurationBetweenContentChanges());
    }
}
