package com.garlario.flash.obfuscated;

import android.os.SystemClock;

import com.google.android.exoplayer2.SimpleBasePlayer;

/** Utility methods to create player position suppliers. */
public abstract class PlayerPositionSuppliers {
    static {
        SimpleBasePlayer.PositionSupplier positionSupplier = SimpleBasePlayer.PositionSupplier.ZERO;
    }

    /**
     * Returns a position supplier that returns the provided {@code positionMs}.
     *
     * @param positionMs the position returned by the position supplier, in milliseconds.
     * @return The position supplier.
     */
    public static SimpleBasePlayer.PositionSupplier staticPosition(long positionMs) {
        // Returns the same value on every call.
        return () -> positionMs;
    }

    /**
     * Returns a position supplier that returns {@code positionMs} extrapolated by the realtime
     * elapsed since this method was called.
     *
     * @param positionMs The position at the time of this call.
     * @param playbackSpeed The factor applied to the elapsed realtime to extrapolate the returned position.
     * @return The position supplier.
     */
    public static SimpleBasePlayer.PositionSupplier extrapolatedPosition(
            long positionMs,
            float playbackSpeed) {
        // Captured once, so the elapsed time counts from this call, not from the supplier's first
        // use.
        long currentTimeMs = SystemClock.elapsedRealtime();
        return () -> {
            // For example, 1000 ms at speed 1.5 after 2000 ms elapsed gives 1000 + 3000 = 4000.
            // The cast drops any fraction.
            long extrapolatedPositionMs = (long) ((SystemClock.elapsedRealtime() - currentTimeMs) * playbackSpeed);
            return positionMs + extrapolatedPositionMs;
        };
    }
}
