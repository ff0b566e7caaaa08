/*
 * Chain node whose terminal flag is computed once, in the constructor. After attach(null), it
 * follows LinkedChainNode links starting from its own nextNode and then through each job's
 * nextNode. It sets terminal to true as soon as a job reports isTerminal, and to false when the
 * links run out. childCancelled always returns false.
 */
package com.garlario.flash.obfuscated;

public final class TerminalChain extends ChainBase {
    public final boolean terminal;

    public TerminalChain() {
        super(true);
        boolean result = true;
        // This runs before the walk, so the walk starts from whatever nextNode returns after this
        // call.
        attach(null);
        ChainNode nextNode = nextNode();
        ChainLink chainLink;
        // A node that is not a LinkedChainNode, null included, means there is no first link, and
        // terminal ends up false.
        if (nextNode instanceof LinkedChainNode) {
            chainLink = (LinkedChainNode) nextNode;
        } else {
            chainLink = null;
        }
        if (chainLink != null) {
            ChainBase jobBase = chainLink.getJob();
            // Walk the linked chain until a terminal one is found or the links end
            while (true) {
                if (jobBase.isTerminal()) {
                    this.terminal = result;
                    return;
                }
                ChainNode followingNode = jobBase.nextNode();
                ChainLink followingLink;
                if (followingNode instanceof LinkedChainNode) {
                    followingLink = (LinkedChainNode) followingNode;
                } else {
                    followingLink = null;
                }
                if (followingLink == null) {
                    break;
                }
                jobBase = followingLink.getJob();
            }
        }
        // Reached when there is no first link or the walk breaks out. For example, if the first
        // job is not terminal and its nextNode is not linked, terminal is false.
        result = false;
        this.terminal = result;
    }

    @Override
    public final boolean childCancelled(Throwable th) {
        return false;
    }

    @Override
    public final boolean isTerminal() {
        return this.terminal;
    }
}
