package com.garlario.flash.obfuscated;

/** A job as its children see it: it is cancelled by a child's failure or by its parent's cancellation. */
public interface CancellableContinuation extends CancellableJob {
    Object getState();

    boolean cancelFromChild(Throwable cause);

    void parentCancelled(CancellableContinuation parentJob);

    /** Gives the final state of the job from its finishing state and the proposed update. */
    Object finalizeState(Job finishing, Object proposedUpdate);

    /** Runs once the job has reached its final state. */
    void afterCompletion(Object state);

    /** The child link attached to the same job after node, or null when node is the last one. */
    static LinkedChainNode nextChild(LinkedChainNode node) {
        java.util.List<LinkedChainNode> children = node.getJob().children;
        int index = children.indexOf(node);
        return index >= 0 && index + 1 < children.size() ? children.get(index + 1) : null;
    }
}
