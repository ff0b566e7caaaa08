/*
 * Links a job to a CancellableContinuation parent. On completion, invoke and handleCompletion pass
 * this node's job to the parent's parentCancelled. childCancelled passes the throwable to
 * cancelFromChild on that job and returns its result.
 */
package com.garlario.flash.obfuscated;

public final class LinkedChainNode extends AbstractPlaceholder implements ChainNode {
    public final CancellableContinuation parent;

    public LinkedChainNode(CancellableContinuation cancellableContinuation) {
        this.parent = cancellableContinuation;
    }

    @Override
    public final boolean childCancelled(Throwable th) {
        return getJob().cancelFromChild(th);
    }

    @Override
    public final Object invoke(Object obj) {
        handleCompletion((Throwable) obj);
        // Completion handlers return the shared UnitValue rather than null.
        return UnitValue.INSTANCE;
    }

    @Override
    public final void handleCompletion(Throwable th) {
        CancellableContinuation job = getJob();
        this.parent.parentCancelled(job);
    }
}
