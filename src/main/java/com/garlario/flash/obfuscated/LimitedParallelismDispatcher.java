/*
 * Runs tasks on a base dispatcher while capping how many of its workers run at once. dispatch and
 * dispatchYield enqueue the task and, when a slot is free, submit this object to the base as a
 * worker, and run drains the shared queue. runningWorkers changes only under lock, which keeps it
 * at or below parallelism.
 */
package com.garlario.flash.obfuscated;

public final class LimitedParallelismDispatcher extends SuccessOutcome implements Runnable, FlashMarker {
    private volatile int runningWorkers;
    public final SuccessOutcome base;
    public final int parallelism;
    public final LockFreeQueue taskQueue;
    public final Object lock;

    public LimitedParallelismDispatcher(SuccessOutcome success, int parallelism) {
        this.base = success;
        this.parallelism = parallelism;
        if ((success instanceof FlashMarker ? (FlashMarker) success : null) == null) {
            int marker = DefaultDelay.marker;
        }
        this.taskQueue = new LockFreeQueue();
        this.lock = new Object();
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        this.taskQueue.addLast(runnable);
        // The unlocked read is a fast path; tryAcquireWorker checks again under the lock, so of
        // two callers racing for the last slot only one wins.
        if (this.runningWorkers >= this.parallelism || !tryAcquireWorker()) {
            return;
        }
        this.base.dispatch(this, this);
    }

    @Override
    public final void dispatchYield(CoroutineContext coroutineContext, Runnable runnable) {
        this.taskQueue.addLast(runnable);
        if (this.runningWorkers >= this.parallelism || !tryAcquireWorker()) {
            return;
        }
        this.base.dispatchYield(this, this);
    }

    public final boolean tryAcquireWorker() {
        synchronized (this.lock) {
            int i = this.runningWorkers;
            if (i >= this.parallelism) {
                return false;
            }
            this.runningWorkers = i + 1;
            return true;
        }
    }

    @Override
    public final SuccessOutcome limitedParallelism(int i) {
        Checks.checkParallelism(i);
        // A cap at or above this one returns this dispatcher, since it cannot add parallelism; a
        // lower cap goes through the superclass.
        return i >= this.parallelism ? this : super.limitedParallelism(i);
    }

    @Override
    public final void run() {
        while (true) {
            int i = 0;
            while (true) {
                Runnable runnable = (Runnable) this.taskQueue.removeFirst();
                if (runnable == null) {
                    break;
                }
                try {
                    runnable.run();
                } catch (Throwable th) {
                    AppRegistry.handleException(EmptyContext.instance, th);
                }
                i++;
                // Yield the thread back to the base dispatcher after a batch of tasks.
                if (i >= 16 && this.base.isDispatchNeeded(this)) {
                    this.base.dispatch(this, this);
                    return;
                }
            }
            // Releasing the slot and checking for emptiness under one lock means a task whose
            // dispatch lost tryAcquireWorker is still picked up: either this check sees it or that
            // dispatch found the freed slot.
            synchronized (this.lock) {
                this.runningWorkers--;
                if (this.taskQueue.size() == 0) {
                    return;
                }
                this.runningWorkers++;
            }
        }
    }
}
