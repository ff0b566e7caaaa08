package com.garlario.flash.obfuscated;

import java.util.concurrent.TimeUnit;

/**
 * An async timeout in the watchdog's queue: a list from the sentinel head, ordered by time left;
 * the queue is guarded by the TimeoutNode.class monitor.
 */
public class TimeoutNode extends AsyncTimeout {
    public static final Object Companion = new Object();
    private static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);
    private static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);
    private static TimeoutNode head;
    private TimeoutNode next;
    private long timeoutAt;

    /** Nanoseconds until this node times out, from now. */
    public static long _access$remainingNanos(TimeoutNode node, long now) {
        return node.timeoutAt - now;
    }

    public static TimeoutNode access$getHead$cp() {
        return head;
    }

    public static void access$setHead$cp(TimeoutNode node) {
        head = node;
    }

    public static TimeoutNode access$getNext$p(TimeoutNode node) {
        return node.next;
    }

    public static void access$setNext$p(TimeoutNode node, TimeoutNode next) {
        node.next = next;
    }

    public static long access$getIDLE_TIMEOUT_MILLIS$cp() {
        return IDLE_TIMEOUT_MILLIS;
    }

    public static long access$getIDLE_TIMEOUT_NANOS$cp() {
        return IDLE_TIMEOUT_NANOS;
    }
}
