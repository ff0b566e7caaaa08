package com.garlario.flash.obfuscated;

/** A child's link to its parent job: it passes the child's failure up and the job's completion down. */
public interface ChainNode {
    boolean childCancelled(Throwable cause);

    void handleCompletion(Throwable cause);
}
