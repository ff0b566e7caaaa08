package com.garlario.flash.obfuscated;

import java.util.concurrent.ConcurrentHashMap;

/** System property values already read, by key. */
public final class PropertyCache {
    public static final ConcurrentHashMap values = new ConcurrentHashMap();
}
