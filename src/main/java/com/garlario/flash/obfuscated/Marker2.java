package com.garlario.flash.obfuscated;

/**
 * Empty marker interface that declares no members.
 */
public interface Marker2 {
}
