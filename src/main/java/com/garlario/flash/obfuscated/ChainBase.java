package com.garlario.flash.obfuscated;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A job: its state (an EmptyState or the one handler node installed on it) and its link to the
 * parent job. Cancelling it runs the installed handler with the cause.
 */
public abstract class ChainBase implements CancellableContinuation {
    /** Updates a job's state. */
    public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(ChainBase.class, Object.class, "_state");
    private volatile Object _state;
    private volatile ChainNode parentHandle;
    private volatile Throwable cancelCause;
    /** The links of the child jobs attached to this job, in the order they were attached. */
    public final java.util.List<LinkedChainNode> children = new java.util.concurrent.CopyOnWriteArrayList<>();

    public ChainBase(boolean active) {
        this._state = active ? ActivityTask.EMPTY : new EmptyState(false);
    }

    public final Object getState() {
        return this._state;
    }

    /** Links this job to its parent job; null means it has none. */
    public final void attach(ChainBase parent) {
        if (parent == null) {
            this.parentHandle = null;
            return;
        }
        LinkedChainNode node = new LinkedChainNode(this);
        node.job = parent;
        parent.children.add(node);
        this.parentHandle = node;
    }

    /** The link to the parent job, or null. */
    public final ChainNode nextNode() {
        return this.parentHandle;
    }

    /** Whether this job handles the failures that reach it itself. */
    public boolean isTerminal() {
        return true;
    }

    /** A child failed: a plain cancellation is accepted as is, any other cause cancels this job. */
    public boolean childCancelled(Throwable cause) {
        if (cause instanceof CancellationException) {
            return true;
        }
        return cancel(cause) && isTerminal();
    }

    @Override
    public final boolean cancelFromChild(Throwable cause) {
        return childCancelled(cause);
    }

    @Override
    public final void parentCancelled(CancellableContinuation parentJob) {
        cancel(parentJob.getCancellationException());
    }

    /** Cancels this job once; the installed handler node runs with the cause. */
    public final boolean cancel(Throwable cause) {
        synchronized (this) {
            if (this.cancelCause != null) {
                return false;
            }
            this.cancelCause = cause != null ? cause : new CancellationException("Job was cancelled");
        }
        Object state = stateUpdater.getAndSet(this, new EmptyState(false));
        if (state instanceof JobCoroutine) {
            ((JobCoroutine) state).invoke(this.cancelCause);
        }
        for (LinkedChainNode child : this.children) {
            child.handleCompletion(this.cancelCause);
        }
        ChainNode parent = this.parentHandle;
        if (parent != null && !(this.cancelCause instanceof CancellationException)) {
            parent.childCancelled(this.cancelCause);
        }
        return true;
    }

    /** Puts the proposed update in place as the job's final state. */
    @Override
    public Object finalizeState(Job finishing, Object proposedUpdate) {
        stateUpdater.set(this, proposedUpdate);
        return proposedUpdate;
    }

    @Override
    public void afterCompletion(Object state) {
    }

    @Override
    public final CancellationException getCancellationException() {
        Throwable cause = this.cancelCause;
        if (cause instanceof CancellationException) {
            return (CancellationException) cause;
        }
        CancellationException exception = new CancellationException(cause == null ? "Job is still new or active" : "Job was cancelled");
        if (cause != null) {
            exception.initCause(cause);
        }
        return exception;
    }
}
