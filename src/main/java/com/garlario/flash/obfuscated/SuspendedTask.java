package com.garlario.flash.obfuscated;

/**
 * A suspended continuation that a dispatcher resumes, with the handle of its registration on the
 * job; a reusable one (resume mode 4 over a ReusableDelegate) may have its cancellation postponed.
 */
public abstract class SuspendedTask extends DispatchedTask {
    public final Continuation delegate;
    public DisposableHandle handle;

    public SuspendedTask(Continuation delegate, int resumeMode) {
        super(resumeMode);
        this.delegate = delegate;
    }

    @Override
    public final Continuation getDelegate() {
        return this.delegate;
    }

    public final boolean isReusable() {
        return this.resumeMode == 4 && this.delegate instanceof ReusableDelegate;
    }

    public abstract boolean cancel(Throwable cause);
}
