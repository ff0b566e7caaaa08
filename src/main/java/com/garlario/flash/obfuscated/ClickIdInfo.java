package com.garlario.flash.obfuscated;

/**
 * The ad click that led to this install, as the launch report sends it: id, source (0 = none),
 * nature and channel. All empty when the app was not opened from an ad.
 */
public final class ClickIdInfo {
    public Object clickId;
    public int source;
    public Object nature;
    public Object channel;
}
