package com.garlario.flash.obfuscated;

/** An event loop running on one thread. */
public abstract class EventLoopBase {
    public abstract Thread getThread();
}
