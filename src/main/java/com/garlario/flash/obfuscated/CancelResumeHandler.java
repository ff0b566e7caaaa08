/*
 * Runs when a job is cancelled and passes the job's cancellation exception on to a waiting
 * SuspendedTask.
 */
package com.garlario.flash.obfuscated;

import java.util.concurrent.CancellationException;

public final class CancelResumeHandler extends AbstractPlaceholder {
    public final SuspendedTask continuation;

    public CancelResumeHandler(SuspendedTask continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object th) {
        onCancelled((Throwable) th);
        return UnitValue.INSTANCE;
    }

    @Override // com.garlario.flash.obfuscated.AbstractPlaceholder
    public final void onCancelled(Throwable cause) {
        CancellableJob job = getJob();
        SuspendedTask task = this.continuation;
        CancellationException cancellationException = job.getCancellationException();
        // A reusable task may postpone the cancellation through its delegate; if the delegate
        // accepts, nothing else happens here.
        if (task.isReusable()) {
            if (((ReusableDelegate) task.delegate).postponeCancellation(cancellationException)) {
                return;
            }
        }
        task.cancel(cancellationException);
        // For a task that is not reusable, the stored handle is disposed and replaced with
        // NoOpHandle, so the old handle is not reached again.
        if (!task.isReusable()) {
            DisposableHandle handle = task.handle;
            if (handle != null) {
                handle.dispose();
                task.handle = NoOpHandle.INSTANCE;
            }
        }
    }
}
