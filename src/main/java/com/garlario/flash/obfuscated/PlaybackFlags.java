/*
 * A fixed set of flag triples, each an integer code with allowed and forced booleans, exposed as
 * named constants and through the ALL array.
 */
package com.garlario.flash.obfuscated;

public final class PlaybackFlags {

    public static final PlaybackFlags DEFAULT = new PlaybackFlags(0, true, false);
    public static final PlaybackFlags DISABLED = new PlaybackFlags(2, false, false);
    public static final PlaybackFlags ENABLED = new PlaybackFlags(3, true, false);
    public static final PlaybackFlags FORCED = new PlaybackFlags(4, true, false);

    /**
     * ALL is ordered so that ALL[i].code equals i. Code 1 has no named constant and is the only
     * entry with forced set to true.
     */
    public static final PlaybackFlags[] ALL =
            new PlaybackFlags[]{DEFAULT, new PlaybackFlags(1, true, true), DISABLED, ENABLED, FORCED};

    public final boolean allowed;
    public final boolean forced;
    public final int code;

    public PlaybackFlags(int code, boolean allowed, boolean forced) {
        this.code = code;
        this.allowed = allowed;
        this.forced = forced;
    }
}
