/*
 * Queue of Runnables that hands every operation to the LockFreeQueueCore currently stored in _cur.
 * When a core reports that it is frozen, the caller moves _cur to cur.next() with compare-and-set
 * and retries on the new core. addLast returns false when the core rejects the element, and
 * removeFirst returns whatever the core yields. size reads only the current core.
 */
package com.garlario.flash.obfuscated;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public class LockFreeQueue {
    private volatile Object _cur = new LockFreeQueueCore(8, false);
    public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");
 
    public final boolean addLast(Runnable element) {
        while (true) {
            LockFreeQueueCore cur = (LockFreeQueueCore) _cur;
            int add = cur.addLast(element);
            // Core result codes: 0 means added. 1 means the core is frozen, so move to its
            // successor and try again. 2 means rejected. Any other value simply loops again.
            if (add == 0) return true;
            if (add == 1) {
                AtomicReferenceFieldUpdater u = updater;
                LockFreeQueueCore nextCopy = cur.next();
                // The loop ends when this thread's CAS succeeds or another thread has already
                // replaced cur, so losing the race does not spin.
                while (!u.compareAndSet(this, cur, nextCopy) && u.get(this) == cur) {}
            } else if (add == 2) return false;
        }
    }

    public final void close() {
        while (true) {
            LockFreeQueueCore cur = (LockFreeQueueCore) _cur;
            // close keeps moving to successor cores until one of them reports the close as done.
            if (cur.close()) return;
            AtomicReferenceFieldUpdater u = updater;
            LockFreeQueueCore nextCopy = cur.next();
            while (!u.compareAndSet(this, cur, nextCopy) && u.get(this) == cur) {}
        }
    }

    public final int size() {
        return ((LockFreeQueueCore) _cur).getSize();
    }

    public final Object removeFirst() {
        while (true) {
            LockFreeQueueCore cur = (LockFreeQueueCore) _cur;
            Object result = cur.removeFirstOrNull();
            // REMOVE_FROZEN is never returned to callers. It signals a frozen core, and the
            // removal is retried on the successor.
            if (result != LockFreeQueueCore.REMOVE_FROZEN) return result;
            AtomicReferenceFieldUpdater u = updater;
            LockFreeQueueCore nextCopy = cur.next();
            while (!u.compareAndSet(this, cur, nextCopy) && u.get(this) == cur) {}
        }
    }
}
