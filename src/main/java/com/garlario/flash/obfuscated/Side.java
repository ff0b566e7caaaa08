/*
 * Four edges of a rectangle, declared left, top, right, bottom, which fixes their ordinals at 0 to
 * 3.
 */
package com.garlario.flash.obfuscated;

public enum Side {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM
}
