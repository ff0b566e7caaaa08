package com.garlario.flash.obfuscated;

/**
 * Holds three fixed int constants, so callers can refer to them by name instead of repeating the
 * raw numbers.
 */
public abstract class ResourceIds {
    public static final int identifier_hiad_str_2 = 2131951786;
    public static final int identifier_hiad_str_3 = 2131951787;
    public static final int status_bar_notification_info_overflow = 2131951946;
}
