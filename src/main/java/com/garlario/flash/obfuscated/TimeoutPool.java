/*
 * Picks the next node to expire from the list that starts at TimeoutNode's shared head. The caller
 * must hold the TimeoutNode.class monitor, as WatchdogThread does, because wait() throws
 * IllegalMonitorStateException otherwise and releases that lock while blocked. A null result means
 * look again. The head itself means the list stayed empty for the idle timeout. Any other node has
 * just been unlinked as expired.
 */
package com.garlario.flash.obfuscated;

public final class TimeoutPool {
    /**
     * 等待空闲超时的请求
     */
    public static TimeoutNode awaitIdleTimeout() throws InterruptedException {
        // Get the next eligible node.
        TimeoutNode head = TimeoutNode.access$getHead$cp();
        Checks.checkNotNull(head);
        TimeoutNode next = TimeoutNode.access$getNext$p(head);
        // With nothing queued, it waits out the idle timeout. wait can end early through notify or
        // spuriously, so both emptiness and the elapsed nanoseconds are checked again before
        // reporting idle.
        if (next == null) {
            long startNanos = System.nanoTime();
            TimeoutNode.class.wait(TimeoutNode.access$getIDLE_TIMEOUT_MILLIS$cp());
            TimeoutNode head2 = TimeoutNode.access$getHead$cp();
            Checks.checkNotNull(head2);
            return TimeoutNode.access$getNext$p(head2) == null && System.nanoTime() - startNanos >= TimeoutNode.access$getIDLE_TIMEOUT_NANOS$cp() ? TimeoutNode.access$getHead$cp() : null;
        }
        // Only the first node after the head is examined.
        long waitNanos = TimeoutNode._access$remainingNanos(next, System.nanoTime());
        if (waitNanos > 0) {
            // wait() takes whole milliseconds plus the remaining nanoseconds
            long waitMillis = waitNanos / 1000000L;
            // Example: 2,500,000 ns waits 2 ms and 500,000 ns. Returning null afterwards makes the
            // caller re-examine the list, which may have changed while the lock was released.
            TimeoutNode.class.wait(waitMillis, (int) (waitNanos - 1000000L * waitMillis));
            return null;
        }

        // The next eligible node just timed out!
        TimeoutNode head3 = TimeoutNode.access$getHead$cp();
        Checks.checkNotNull(head3);
        TimeoutNode.access$setNext$p(head3, TimeoutNode.access$getNext$p(next));
        // Clearing next drops the expired node's link into the list.
        TimeoutNode.access$setNext$p(next, null);
        return next;
    }
}
