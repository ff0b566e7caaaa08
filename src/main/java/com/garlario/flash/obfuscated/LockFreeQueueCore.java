/*
 * Implements one fixed-size ring-buffer segment of a lock-free FIFO queue, with head, tail and the
 * frozen and closed flags packed into one long that is changed only by CAS. Producers claim a slot
 * by advancing the tail and then store into it; consumers advance the head and then clear the
 * slot. next() freezes a segment, copies its live range into a segment twice as large and links
 * that through _next. Slots claimed but not yet written travel as IntHolder3 placeholders, which
 * the late producer overwrites in the successor.
 */
package com.garlario.flash.obfuscated;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/*
 * State layout: bits 0-29 hold the head index, bits 30-59 the tail index,
 * bit 60 marks the queue as frozen and bit 61 as closed.
 */
public final class LockFreeQueueCore {
    /**
     * Marker returned instead of an element when this segment is frozen.
     */
    public static final ConfigCacheCallback REMOVE_FROZEN = new ConfigCacheCallback("REMOVE_FROZEN", 2);
    public static final AtomicReferenceFieldUpdater NEXT = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueueCore.class, Object.class,
            "_next");
    public static final AtomicLongFieldUpdater STATE = AtomicLongFieldUpdater.newUpdater(LockFreeQueueCore.class, "_state");
    public final int capacity;
    public final boolean singleConsumer;
    /**
     * capacity - 1; because capacity is a power of two, counter & mask wraps any index into the
     * array, for example 13 & 7 = 5 for capacity 8.
     */
    public final int mask;
    /**
     * Successor segment; next() sets it once from null and it never changes afterwards.
     */
    private volatile Object _next;
    private volatile long _state;
    public final AtomicReferenceArray array;

    public LockFreeQueueCore(int capacity, boolean singleConsumer) {
        this.capacity = capacity;
        this.singleConsumer = singleConsumer;
        mask = capacity - 1;
        _next = null;
        _state = 0L;
        array = new AtomicReferenceArray<>(capacity);
        // The mask must fit the 30-bit index fields, so capacity can be at most 2^30.
        if (mask > 1073741823) {
            throw new IllegalStateException("Check failed.");
        }
        // Rejects capacities that are not powers of two: 12 & 11 = 8 is non-zero, while 16 & 15 =
        // 0.
        if ((capacity & mask) != 0) {
            throw new IllegalStateException("Check failed.");
        }
    }

    /** Returns 0 when added, 1 when this core is full or frozen, 2 when closed. */
    public final int addLast(Object element) {
        while (true) {
            long state = _state;
            // Either flag stops adds: a closed segment reports 2 and a frozen one reports 1.
            if ((0x3000000000000000L & state) != 0L) {
                if ((0x2000000000000000L & state) != 0L) {
                    return 2;
                }
                return 1;
            }
            int head = (int) (0x3fffffffL & state);
            int tail = (int) ((0xfffffffc0000000L & state) >> 30);
            int mask = this.mask;
            // An add is refused when tail + 2 would reach head, so at most capacity - 2 elements
            // are held; with capacity 8, head 0 and tail 6, (6 + 2) & 7 = 0 equals head and 1 is
            // returned.
            if ((tail + 2 & mask) == (head & mask)) {
                return 1;
            }
            // With several consumers, a non-null slot at tail means a consumer has moved head past
            // it but not yet cleared it, so the slot is not reused yet.
            if (singleConsumer || this.array.get(tail & mask) == null) {
                int newTail = tail + 1 & 0x3fffffff;
                // The new tail is shifted into bits 30-59, and the mask keeps the head and the
                // flag bits of the old state.
                if (STATE.compareAndSet(this, state, (long) newTail << 30 | 0xf00000003fffffffL & state)) {
                    // The slot is written after the CAS, so readers can see the new tail before
                    // the element; that is why a null slot means "not yet written".
                    this.array.set(tail & mask, element);
                    LockFreeQueueCore queue = this;
                    // Copy the element into successor cores created while it was being added.
                    while ((queue._state & 0x1000000000000000L) != 0L) {
                        queue = queue.next();
                        AtomicReferenceArray nextArray = queue.array;
                        int index = queue.mask & tail;
                        Object placeholder = nextArray.get(index);
                        // Only a placeholder stamped with this element's own tail index is
                        // replaced; anything else ends the copying.
                        if (placeholder instanceof IntHolder3 && ((IntHolder3) placeholder).value == tail) {
                            nextArray.set(index, element);
                        } else {
                            queue = null;
                        }
                        if (queue == null) {
                            break;
                        }
                    }
                    return 0;
                }
                continue;
            }
            int capacity = this.capacity;
            // While the slot is still occupied, segments below 1024 slots or more than half full
            // give up and return 1; larger, less full ones retry, for example capacity 2048
            // holding 100 elements.
            if (capacity < 1024 || (tail - head & 0x3fffffff) > capacity >> 1) {
                break;
            }
        }
        return 1;
    }

    /**
     * Sets the closed bit unless the segment is frozen; returns true if it is now closed or
     * already was, and false if a freeze came first.
     */
    public final boolean close() {
        long state;
        do {
            state = _state;
            if ((state & 0x2000000000000000L) != 0L) {
                return true;
            }
            if ((0x1000000000000000L & state) != 0L) {
                return false;
            }
        } while (!STATE.compareAndSet(this, state, state | 0x2000000000000000L));
        return true;
    }

    public final int getSize() {
        long state = _state;
        // Size is tail minus head modulo 2^30, so wrap-around counts correctly: head 1073741822
        // and tail 2 give 4.
        return (int) ((state & 0xfffffffc0000000L) >> 30) - (int) (0x3fffffffL & state) & 0x3fffffff;
    }

    public final boolean isEmpty() {
        long state = _state;
        return (int) (0x3fffffffL & state) == (int) ((state & 0xfffffffc0000000L) >> 30);
    }

    /** Freezes this core and returns its successor, creating it if needed. */
    public final LockFreeQueueCore next() {
        while (true) {
            long state = _state;
            // The frozen bit is set first by CAS, retrying on contention, so no later add or
            // remove succeeds on this segment.
            if ((state & 0x1000000000000000L) == 0L) {
                long frozenState = state | 0x1000000000000000L;
                if (!STATE.compareAndSet(this, state, frozenState)) {
                    continue;
                }
                state = frozenState;
            }
            while (true) {
                // Once any thread has published a successor, every caller returns that same one.
                LockFreeQueueCore next = (LockFreeQueueCore) _next;
                if (next != null) {
                    return next;
                }
                // Each attempt builds its own doubled copy; only the one installed by the CAS
                // below is kept.
                LockFreeQueueCore copy = new LockFreeQueueCore(capacity * 2, singleConsumer);
                int head = (int) (0x3fffffffL & state);
                int tail = (int) ((0xfffffffc0000000L & state) >> 30);
                while (true) {
                    int mask = this.mask;
                    int index = head & mask;
                    // Copying runs from head up to tail and stops when the masked indices meet.
                    if (index == (mask & tail)) {
                        break;
                    }
                    Object element = array.get(index);
                    // A null slot is a claimed but unwritten add; it becomes an IntHolder3
                    // carrying its index, so the producer can find and fill it later.
                    if (element == null) {
                        element = new IntHolder3(head);
                    }
                    // The unmasked counter is placed with the larger mask: head 9 sits at slot 1
                    // in an 8-slot ring but at 9 & 15 = 9 in the 16-slot copy.
                    copy.array.set(copy.mask & head, element);
                    head++;
                }
                // The copy takes head, tail and the closed bit, but the frozen bit is cleared.
                copy._state = 0xefffffffffffffffL & state;
                // Spins only while the CAS fails and _next still reads null; once any successor is
                // set, the outer loop reads it and returns it.
                while (!NEXT.compareAndSet(this, null, copy) && NEXT.get(this) == null) {
                }
            }
        }
    }

    public final Object removeFirstOrNull() {
        while (true) {
            long state = _state;
            // A frozen segment hands out no more elements.
            if ((state & 0x1000000000000000L) != 0L) {
                return REMOVE_FROZEN;
            }
            int head = (int) (state & 0x3fffffffL);
            int mask = this.mask;
            int index = mask & head;
            // Masked head equal to masked tail means the segment is empty.
            if (((int) ((0xfffffffc0000000L & state) >> 30) & mask) == index) {
                return null;
            }
            Object element = array.get(index);
            if (element == null) {
                // With several consumers, a null slot is an add in progress, so this spins until
                // the producer writes it; a single consumer falls through and returns null.
                if (!singleConsumer) {
                    continue;
                }
            } else if (!(element instanceof IntHolder3)) {
                long newHead = head + 1 & 0x3fffffff;
                // The element is claimed by advancing head, and its slot is cleared only after
                // that CAS succeeds.
                if (STATE.compareAndSet(this, state, state & ~0x3fffffffL | newHead)) {
                    array.set(this.mask & head, null);
                    return element;
                }
                // For a single consumer, a failed CAS means a producer or a freeze changed the
                // state; head is then advanced in this segment or, if it is frozen, in the latest
                // successor, and the element is still returned.
                if (singleConsumer) {
                    LockFreeQueueCore queue = this;
                    while (true) {
                        long queueState = queue._state;
                        int queueHead = (int) (queueState & 0x3fffffffL);
                        if ((queueState & 0x1000000000000000L) != 0L) {
                            queue = queue.next();
                        } else {
                            if (!STATE.compareAndSet(queue, queueState, queueState & ~0x3fffffffL | newHead)) {
                                continue;
                            }
                            queue.array.set(queue.mask & queueHead, null);
                            queue = null;
                        }
                        if (queue == null) {
                            return element;
                        }
                    }
                }
                continue;
            }
            // Reached for a placeholder, or for a null slot with a single consumer: nothing is
            // ready to hand out.
            return null;
        }
    }
}
