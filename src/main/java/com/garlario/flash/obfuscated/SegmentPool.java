/*
 * Reuses Segment objects through an array of lock-free buckets, each chosen from the current
 * thread's id. take pops the head of that bucket or creates a new Segment. recycle pushes a
 * released segment onto the bucket while it holds less than 65536 bytes. EMPTY_SEGMENT sits in a
 * bucket as a lock marker while take works on it, and recycle drops segments when it finds that
 * marker.
 */
package com.garlario.flash.obfuscated;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
    public static final Segment EMPTY_SEGMENT = new Segment(new byte[0], 0, 0, false, false);
    /**
     * The largest power of two not above twice the processor count minus one, so BUCKET_COUNT - 1
     * works as a bit mask. For example, 4 processors give highestOneBit(7) = 4 buckets, and 1
     * processor gives 1.
     */
    public static final int BUCKET_COUNT = Integer.highestOneBit((Runtime.getRuntime().availableProcessors() * 2) - 1);
    public static final AtomicReference<Segment>[] buckets;

    /**
     * Returns a new empty segment, reusing a recycled segment if possible.
     */
    public static final Segment take() {
        Thread thread = Thread.currentThread();
        Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
        // The thread id masked to a bucket index; with 4 buckets, id 13 gives 13 & 3 = 1.
        int index = (int) (thread.getId() & (SegmentPool.BUCKET_COUNT - 1L));
        AtomicReference<Segment> atomicReference = SegmentPool.buckets[index];
        Segment segment = SegmentPool.EMPTY_SEGMENT;
        Segment andSet = atomicReference.getAndSet(segment);
        // Getting the marker back means another take holds this bucket. A fresh segment is
        // returned, and that caller puts the head back.
        if (andSet == segment) {
            return new Segment();
        }
        // Null means the bucket was empty, so the marker just stored is replaced with null again.
        if (andSet == null) {
            atomicReference.set(null);
            return new Segment();
        }
        // Storing the next segment unlocks the bucket. The popped segment's limit is reset
        // because, inside the pool, it held the bucket's byte count.
        atomicReference.set(andSet.next);
        andSet.next = null;
        andSet.limit = 0;
        return andSet;
    }

    /** Releases a segment to the pool. */
    public static final void recycle(Segment segment) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        // Only a segment with no links to other segments may be recycled.
        if ((segment.next != null) || (segment.prev != null)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        // Shared segments are never pooled.
        if (segment.shared) {
            return;
        }
        Thread thread = Thread.currentThread();
        Intrinsics.checkNotNullExpressionValue(thread, "Thread.currentThread()");
        int index = (int) (thread.getId() & (SegmentPool.BUCKET_COUNT - 1L));
        AtomicReference<Segment> atomicReference = SegmentPool.buckets[index];
        Segment segment2 = atomicReference.get();
        // If the bucket is locked by a take, the segment is not pooled.
        if (segment2 != SegmentPool.EMPTY_SEGMENT) {
            // The head's limit tracks how many bytes the bucket already holds.
            int current = (segment2 != null) ? segment2.limit : 0;
            if (current < 65536) {
                segment.next = segment2;
                segment.pos = 0;
                // For example, a bucket whose head limit is 2 × SIZE gets a new head with limit 3
                // × SIZE, and pushes stop once the total reaches 65536.
                segment.limit = current + Segment.SIZE;
                do {
                    if (atomicReference.compareAndSet(segment2, segment)) {
                        return;
                    }
                } while (atomicReference.get() == segment2);
                // We failed to attach the segment; presumably another thread did.
                segment.next = null;
            }
        }
    }

    static {
        // One bucket per slot; each thread picks its bucket by thread id.
        AtomicReference[] buckets2 = new AtomicReference[SegmentPool.BUCKET_COUNT];
        for (int index = 0; index < SegmentPool.BUCKET_COUNT; index++) {
            buckets2[index] = new AtomicReference();
        }
        buckets = buckets2;
    }
}
