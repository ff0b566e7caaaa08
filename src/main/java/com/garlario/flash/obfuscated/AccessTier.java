/*
 * Defines ordered access tiers, each a numeric level with an exclusive flag, and decides whether
 * one tier covers another. VALUES holds twelve tiers in non-decreasing level order, from 0 to 10.
 */
package com.garlario.flash.obfuscated;

public final class AccessTier {
    public static final AccessTier NONE = new AccessTier(0, false);
    public static final AccessTier LOW = new AccessTier(2, false);
    public static final AccessTier MEDIUM = new AccessTier(4, false);
    public static final AccessTier HIGH = new AccessTier(6, false);
    public static final AccessTier CRITICAL = new AccessTier(9, true);

    public static final AccessTier[] VALUES = new AccessTier[]{
        NONE,
        new AccessTier(1, true),
        LOW,
        new AccessTier(3, true),
        MEDIUM,
        new AccessTier(5, true),
        HIGH,
        new AccessTier(7, true),
        new AccessTier(8, false),
        CRITICAL,
        new AccessTier(10, false),
        new AccessTier(10, true)
    };

    public final int level;
    public final boolean exclusive;

    public AccessTier(int level, boolean exclusive) {
        this.level = level;
        this.exclusive = exclusive;
    }

    public boolean covers(AccessTier other) {
        // A lower level always covers a higher one. At equal levels, a tier covers only if it is
        // not exclusive or is the CRITICAL instance itself. For example, LOW (2, false) covers any
        // level-2 tier, but VALUES[3] (3, true) does not cover a level-3 tier, not even itself.
        return this.level < other.level || ((!this.exclusive || CRITICAL == this) && this.level == other.level);
    }
}
