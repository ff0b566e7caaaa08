/*
 * Wraps AccessibilityNodeInfo.getMinDurationBetweenContentChanges, which exists only from API 34,
 * in a static helper.
 */
package com.garlario.flash.obfuscated;

import android.view.accessibility.AccessibilityNodeInfo;

import java.time.Duration;

public abstract class NodeCompat {
    public static Duration getMinContentChangeInterval(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getMinDurationBetweenContentChanges();
    }
}
