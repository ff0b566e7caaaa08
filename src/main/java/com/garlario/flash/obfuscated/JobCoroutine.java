/*
 * Abstract node attached to a job; its job field must be set before getJob, dispose or toString is
 * called. dispose detaches the node by atomically swapping the job's state from this node to the
 * shared EMPTY state, retrying while the state still holds this node.
 */
package com.garlario.flash.obfuscated;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * 挂在作业上的节点基类。
 */
public abstract class JobCoroutine extends JobSupportBase implements DisposableHandle, NotifyingState, Invoker {
    /**
     * 所属的作业。
     */
    public ChainBase job;

    /**
     * 判断作业是否处于活动状态的方法。
     *
     * @return 始终返回true
     */
    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final void dispose() {
        // getJob throws when job was never assigned, so dispose fails on a node that has no job.
        ChainBase owner = getJob();
        while (true) {
            Object o = owner.getState();
            // When the state is not a single node, only a NotifyingState that has a child handle
            // leads to detach(); any other state returns unchanged.
            if (!(o instanceof JobCoroutine)) {
                if (o instanceof NotifyingState && ((NotifyingState) o).getChildHandle() != null) {
                    detach();
                }
                return;
            }
            // A different node holds the state, so this node is not the job's state and there is
            // nothing to swap.
            if (o != this) {
                return;
            }
            EmptyState emptyState = ActivityTask.EMPTY;
            AtomicReferenceFieldUpdater atomicReferenceFieldUpdater;
            // compareAndSet can fail while the state still equals this node, so it retries; once
            // another thread changes the state, the outer loop re-reads and re-checks it.
            do {
                atomicReferenceFieldUpdater = ChainBase.stateUpdater;
                if (atomicReferenceFieldUpdater.compareAndSet(owner, o, emptyState)) {
                    return;
                }
            } while (atomicReferenceFieldUpdater.get(owner) == o);
        }
    }

    @Override
    public final ChildHandle getChildHandle() {
        return null;
    }

    public abstract void onCancelled(Throwable th);

    public final ChainBase getJob() {
        Object obj = this.job;
        if (obj != null) {
            return (ChainBase) obj;
        }
        Intrinsics.throwUninitializedPropertyAccessException("job");
        throw null;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + '@' + Hashing.hexAddress(this) + "[job@" + Hashing.hexAddress(getJob()) + "]";
    }
}
