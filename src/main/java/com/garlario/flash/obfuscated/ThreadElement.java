/*
 * Event-loop base that reports a fixed thread, set once at construction, through getThread.
 */
package com.garlario.flash.obfuscated;

public final class ThreadElement extends EventLoopBase {

    public final Thread thread;

    public ThreadElement(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final Thread getThread() {
        return this.thread;
    }
}
