package com.garlario.flash.obfuscated;

/** The task contexts of scheduled blocks: the default one runs in non-blocking mode (0). */
public final class TaskContexts {
    public static final IntHolder defaultContext = new IntHolder(0);
}
