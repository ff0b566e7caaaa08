package com.garlario.flash.obfuscated;

/** Base of compatibility fragments. */
public abstract class BaseCompatFragment {
}
