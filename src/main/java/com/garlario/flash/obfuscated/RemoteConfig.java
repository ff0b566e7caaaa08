package com.garlario.flash.obfuscated;

/**
 * The ad-conversion report's remote config: its content and when it arrived (-1 = not yet). No
 * config source is in this app, so the report goes out without one.
 */
public final class RemoteConfig {
    public static volatile String content;
    public static volatile long callbackTime = -1L;
}
