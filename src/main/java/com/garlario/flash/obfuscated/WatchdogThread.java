/*
 * Background thread that repeatedly asks TimeoutPool for an expired node while holding the
 * TimeoutNode.class monitor, and calls timedOut() on that node after releasing the lock. It ends
 * when the idle timeout passes with an empty list, and it ignores interrupts.
 */
package com.garlario.flash.obfuscated;

public final class  WatchdogThread extends Thread {
    public WatchdogThread(String str) {
        super(str);
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        TimeoutNode timedOut;
        while (true) {
            try {
                synchronized (TimeoutNode.class) {
                    TimeoutNode.Companion.getClass();
                    timedOut = TimeoutPool.awaitIdleTimeout();
                    // Receiving the head means the idle wait elapsed with nothing queued. head is
                    // cleared inside the same lock, so no other holder of that monitor can act
                    // between the emptiness check and the exit.
                    if (timedOut == TimeoutNode.access$getHead$cp()) {
                        TimeoutNode.access$setHead$cp(null);
                        return;
                    }
                }
                if (timedOut != null) {
                    // Called outside the synchronized block, so the node's timeout work runs
                    // without the shared lock.
                    timedOut.timedOut();
                }
            } catch (InterruptedException e) {
            }
        }
    }
}
