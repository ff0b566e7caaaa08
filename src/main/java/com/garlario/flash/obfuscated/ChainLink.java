package com.garlario.flash.obfuscated;

/** A handler that runs when a job completes, with the cause (null for a normal completion). */
public abstract class ChainLink implements Invoker {
    /** The job this handler is installed on. */
    public ChainBase job;

    public final ChainBase getJob() {
        return this.job;
    }

    public abstract void complete(Throwable cause);

    @Override
    public Object invoke(Object cause) {
        complete((Throwable) cause);
        return UnitValue.INSTANCE;
    }
}
