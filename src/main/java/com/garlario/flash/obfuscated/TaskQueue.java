/*
 * A ring buffer of 128 slots plus a separate lastScheduledTask slot, with stealing between queues.
 * addLast writes at producerIndex without compare-and-set, and removers claim consumerIndex by
 * compare-and-set. blockingTasksInBuffer counts tasks whose taskContext value is 1. The steal
 * methods move a task from another queue into this one's lastScheduledTask and push any displaced
 * task into the buffer. They return -1 on success, -2 when nothing can be taken, or the
 * nanoseconds left before the victim's last task may be taken.
 */
package com.garlario.flash.obfuscated;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class TaskQueue {
    public static final AtomicIntegerFieldUpdater BLOCKING_TASKS_IN_BUFFER_UPDATER;
    public static final AtomicIntegerFieldUpdater CONSUMER_INDEX_UPDATER;
    public static final AtomicReferenceFieldUpdater LAST_SCHEDULED_TASK_UPDATER;
    public static final AtomicIntegerFieldUpdater PRODUCER_INDEX_UPDATER;
    /**
     * The indices grow without bound and are masked with 127 to pick a slot, so producerIndex 130
     * maps to slot 2. Their difference stays correct across int overflow because 2^31 is a
     * multiple of 128.
     */
    public final AtomicReferenceArray buffer = new AtomicReferenceArray(128);
    private volatile Object lastScheduledTask = null;
    private volatile int producerIndex = 0;
    private volatile int consumerIndex = 0;
    private volatile int blockingTasksInBuffer = 0;

    static {
        LAST_SCHEDULED_TASK_UPDATER = AtomicReferenceFieldUpdater.newUpdater(TaskQueue.class, Object.class, "lastScheduledTask");
        PRODUCER_INDEX_UPDATER = AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "producerIndex");
        CONSUMER_INDEX_UPDATER = AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "consumerIndex");
        BLOCKING_TASKS_IN_BUFFER_UPDATER = AtomicIntegerFieldUpdater.newUpdater(TaskQueue.class, "blockingTasksInBuffer");
    }

    public final AbstractTask addLast(AbstractTask abstractTask) {
        if (abstractTask.taskContext.value == 1) {
            BLOCKING_TASKS_IN_BUFFER_UPDATER.incrementAndGet(this);
        }
        // The buffer counts as full at 127 tasks. The task is then handed back to the caller; a
        // null return means it was stored.
        if (this.producerIndex - this.consumerIndex == 127) {
            return abstractTask;
        }
        int i = this.producerIndex & 127;
        // A remover may have advanced consumerIndex but not yet cleared its slot, so the producer
        // yields until the slot is null.
        while (this.buffer.get(i) != null) {
            Thread.yield();
        }
        this.buffer.lazySet(i, abstractTask);
        PRODUCER_INDEX_UPDATER.incrementAndGet(this);
        return null;
    }

    public final int size() {
        return this.lastScheduledTask != null ? (this.producerIndex - this.consumerIndex) + 1 : this.producerIndex - this.consumerIndex;
    }

    public final AbstractTask removeFirst() {
        while (true) {
            int consumer = this.consumerIndex;
            if (consumer - this.producerIndex == 0) {
                return null;
            }
            int index = consumer & 127;
            // Claiming the index first means each slot goes to one remover only; a null slot means
            // a stealer already took that task, so the loop tries the next index.
            if (CONSUMER_INDEX_UPDATER.compareAndSet(this, consumer, consumer + 1)) {
                AbstractTask abstractTask = (AbstractTask) this.buffer.getAndSet(index, null);
                if (abstractTask == null) {
                    continue;
                }
                if (abstractTask.taskContext.value == 1) {
                    BLOCKING_TASKS_IN_BUFFER_UPDATER.decrementAndGet(this);
                }
                return abstractTask;
            }
        }
    }

    /**
     * Scans the victim's buffer between snapshots of its indices for a blocking task, stopping as
     * soon as its blocking count is zero. If none is found, it falls back to the victim's
     * lastScheduledTask, but only if that task is blocking.
     */
    public final long tryStealBlockingFrom(TaskQueue taskQueue) {
        int consumer = taskQueue.consumerIndex;
        int producer = taskQueue.producerIndex;
        AtomicReferenceArray victimBuffer = taskQueue.buffer;
        while (consumer != producer) {
            int index = consumer & 127;
            if (taskQueue.blockingTasksInBuffer == 0) {
                break;
            }
            AbstractTask abstractTask = (AbstractTask) victimBuffer.get(index);
            if (abstractTask != null && abstractTask.taskContext.value == 1) {
                // The compare-and-set is retried only while the slot still holds the same task; if
                // another thread took it, the scan moves on.
                do {
                    if (victimBuffer.compareAndSet(index, abstractTask, null)) {
                        BLOCKING_TASKS_IN_BUFFER_UPDATER.decrementAndGet(taskQueue);
                        AbstractTask previous = (AbstractTask) LAST_SCHEDULED_TASK_UPDATER.getAndSet(this, abstractTask);
                        if (previous != null) {
                            addLast(previous);
                        }
                        return -1L;
                    }
                } while (victimBuffer.get(index) == abstractTask);
            }
            consumer++;
        }
        return tryStealFrom(taskQueue, true);
    }

    public final long tryStealFrom(TaskQueue taskQueue, boolean blockingOnly) {
        while (true) {
            AbstractTask abstractTask = (AbstractTask) taskQueue.lastScheduledTask;
            if (abstractTask == null || blockingOnly && abstractTask.taskContext.value != 1) {
                return -2L;
            }
            SchedulerConfig.timeSource.getClass();
            long elapsed = System.nanoTime() - abstractTask.submissionTime;
            long resolution = SchedulerConfig.workStealingResolutionNs;
            // With a resolution of 100000 ns and a task submitted 30000 ns ago, this returns
            // 70000, the wait before it may be stolen.
            if (elapsed < resolution) {
                return resolution - elapsed;
            }
            // If the victim's lastScheduledTask has changed, the outer loop reads it again and
            // checks its age and kind anew.
            do {
                if (LAST_SCHEDULED_TASK_UPDATER.compareAndSet(taskQueue, abstractTask, null)) {
                    AbstractTask previous = (AbstractTask) LAST_SCHEDULED_TASK_UPDATER.getAndSet(this, abstractTask);
                    if (previous != null) {
                        addLast(previous);
                    }
                    return -1L;
                }
            } while (LAST_SCHEDULED_TASK_UPDATER.get(taskQueue) == abstractTask);
        }
    }
}
