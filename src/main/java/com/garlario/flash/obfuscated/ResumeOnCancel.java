package com.garlario.flash.obfuscated;

public final class ResumeOnCancel extends JobNode
{
    @Override
    public final Object invoke(Object cause)
    {
        this.onCancelled((Throwable) cause);
        return UnitValue.INSTANCE;
    }

    public final CancellableContinuation continuation;
    public final Job job;
    public final LinkedChainNode node;
    public final Object state;

    public ResumeOnCancel(CancellableContinuation ser, Job job, LinkedChainNode node, Object state) {
        super();
        this.continuation = ser;
        this.job = job;
        this.node = node;
        this.state = state;
    }

    @Override
    public final void onCancelled(Throwable cause)
    {
        CancellableContinuation cont = this.continuation;
        LinkedChainNode current = node;

        // Try the following children one by one; stop as soon as one accepts the handler
        while (true) {
            // Walks the children after this node. The first one that accepts a fresh
            // ResumeOnCancel takes over, and this call ends.
            LinkedChainNode next = CancellableContinuation.nextChild(current);
            if (next == null) {
                break;
            }

            cont = this.continuation;
            current = next;

            if (ResultFactory.registerHandler(next.parent, new ResumeOnCancel(cont, this.job, next, this.state), 1) != NoOpHandle.INSTANCE) {
                return;
            }
        }

        // Reached only when no later child accepted the handler. The continuation is then
        // finalized with the job and the stored state.
        cont.afterCompletion(cont.finalizeState(this.job, this.state));
    }
}
