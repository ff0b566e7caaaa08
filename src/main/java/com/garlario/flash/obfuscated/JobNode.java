package com.garlario.flash.obfuscated;

/** A handler node installed on a job by itself, as the job's state; it holds no handler list. */
public abstract class JobNode extends JobCoroutine {
    @Override
    public final StateNodeList getNodes() {
        return null;
    }
}
