package com.garlario.flash.obfuscated;

/**
 * Four visibility levels. Any code that compares ordinals depends on this declaration order.
 */
public enum Visibility
{
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    private Visibility() {
    }
}
