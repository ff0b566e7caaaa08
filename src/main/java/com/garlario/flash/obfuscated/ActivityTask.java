package com.garlario.flash.obfuscated;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

/**
 * Two uses under one name: static helpers of the app's start, and the playback callbacks of a video
 * view (set with setVideoAllCallBack), each of which does nothing unless a subclass overrides it.
 * getUserToken reads the app pack id that the build puts in the manifest's meta-data ("APP_PACK_ID");
 * it is null when the manifest has none.
 */
public class ActivityTask implements VideoAllCallBack {
    /** The OAID that the identifier providers found ("" when none did). */
    public static volatile String oaid = "";
    /** State a completing coroutine returns while its completion is not final yet. */
    public static final Object pendingMarker = new Object();
    /** The state of an active job with no handlers. */
    public static final EmptyState EMPTY = new EmptyState(true);
    /** Height of the soft keyboard that a popup's layout listener saw last. */
    public static int keyboardHeight;

    public static String getUserToken(Context application) {
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null) {
                return null;
            }
            Object value = metaData.get("APP_PACK_ID");
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Playback was asked for (start of prepare). */
    public void onPlayStart() {
    }

    /** The video is prepared and playing: covers fade out. */
    public void animateOut(String url, Object... objects) {
    }

    /** The video is prepared and playing: the thumbnail hides. */
    public void onEventHidden(String url, Object... objects) {
    }

    /** Playback left its view (completed, stopped or released): the thumbnail shows again. */
    public void onEventShown() {
    }

    /** Playback reached the end. */
    public void onAutoComplete() {
    }

    /** Playback failed: the screen goes on without the video. */
    public void onAnimationEnd() {
    }

    /** Another view took playback over. */
    public void onCancelled() {
    }

    /** Full screen was left. */
    public void finishActivity() {
    }

    /** A value made by initializer on first access: under a lock in SYNCHRONIZED mode, without one in NONE. */
    public static Lazy createLazy(LazyMode mode, Delegate initializer) {
        if (mode == LazyMode.SYNCHRONIZED) {
            return new SynchronizedLazy(initializer);
        }
        UnsafeLazy lazy = new UnsafeLazy();
        lazy.initializer = initializer;
        lazy.value = IdProviderAdapter.INSTANCE_5;
        return lazy;
    }

    /** The index of the segment of byteString that holds byte pos. */
    public static int segmentIndex(SegmentedByteString byteString, int pos) {
        int[] directory = byteString.directory;
        int low = 0;
        int high = byteString.segments.length - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int value = directory[mid];
            if (value < pos + 1) {
                low = mid + 1;
            } else if (value > pos + 1) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        return low;
    }
}
