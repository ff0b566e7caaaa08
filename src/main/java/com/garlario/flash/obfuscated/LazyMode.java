package com.garlario.flash.obfuscated;

/** How a lazy value guards its initializer: under a lock, or not at all. */
public enum LazyMode {
    SYNCHRONIZED,
    NONE
}
