/*
 * Atomic operation step that, once the outcome is known, swaps itself out of a node's reference
 * slot for either the owning job or the next handle.
 */
package com.garlario.flash.obfuscated;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class QueueNode extends AtomicOperation {
    public ChildHandle next;
    public final CancellableContinuation state;
    public final NotifyingState expected;
    public final JobCoroutine owner;

    public QueueNode(JobCoroutine owner, CancellableContinuation state, NotifyingState expected) {
        super();
        this.state = state;
        this.expected = expected;
        this.owner = owner;
    }

    @Override
    public final void complete(Object affected, Object failure) {
        JobSupportBase node = (JobSupportBase)affected;
        // A null failure means success: the slot takes the owner job and next is then attached to
        // it; on failure the slot takes next, and nothing happens if next is null.
        boolean success = failure == null;
        JobCoroutine job = this.owner;
        JobSupportBase replacement;
        if(success) {
            replacement = job;
        }
        else {
            replacement = this.next;
        }
        if(replacement != null) {
            AtomicReferenceFieldUpdater updater = JobSupportBase.referenceUpdater;
            // Retries the compare-and-set while the slot still holds this step; if another thread
            // already replaced it, the method returns without acting.
            while(!updater.compareAndSet(node, this, replacement)) {
                if(updater.get(node) != this) {
                    return;
                }
            }
            if(success) {
                ChildHandle childHandle = this.next;
                Intrinsics.checkNotNull(childHandle);
                job.attach(childHandle);
            }
        }
    }

    @Override
    public final ConfigCacheCallback prepare(Object affected) {
        JobSupportBase node = (JobSupportBase)affected;
        // Compares by identity: null lets the operation proceed, and retryMarker tells the caller
        // to retry because the state has moved on.
        return this.state.getState() == this.expected ? null : Intrinsics.retryMarker;
    }
}
