/*
 * Gives each thread one lazily created event loop kept in a ThreadLocal. The first call on a
 * thread creates a ThreadElement, and later calls on that thread return the same object.
 */
package com.garlario.flash.obfuscated;

public abstract class CurrentEventLoopHolder {
    public static final ThreadLocal eventLoopHolder = new ThreadLocal<>();

    public static EventLoopBase getCurrentEventLoop() {
        ThreadLocal threadLocal = eventLoopHolder;
        EventLoopBase eventLoop = (EventLoopBase) threadLocal.get();
        if (eventLoop == null) {
            eventLoop = new ThreadElement(Thread.currentThread());
            threadLocal.set(eventLoop);
        }
        return eventLoop;
    }
}
