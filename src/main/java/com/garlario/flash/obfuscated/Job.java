package com.garlario.flash.obfuscated;

/** A cancellable unit of background work. */
public interface Job {
}
