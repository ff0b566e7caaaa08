package com.garlario.flash.obfuscated;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/** A node of the lock-free doubly linked list of a job's handlers; alone it links to itself. */
public class JobSupportBase {
    /** Updates a node's next reference. */
    public static final AtomicReferenceFieldUpdater referenceUpdater = AtomicReferenceFieldUpdater.newUpdater(JobSupportBase.class, Object.class, "_next");
    private volatile Object _next = this;
    public volatile Object _prev = this;
    private static final Object LIST_LOCK = new Object();

    /** Takes this node out of the list it is in; alone afterwards, it links to itself. */
    public void detach() {
        synchronized (LIST_LOCK) {
            JobSupportBase next = (JobSupportBase) this._next;
            JobSupportBase prev = (JobSupportBase) this._prev;
            prev._next = next;
            next._prev = prev;
            this._next = this;
            this._prev = this;
        }
    }

    /** Finishes inserting this node before next: next becomes its successor and it next's predecessor. */
    public void attach(JobSupportBase next) {
        synchronized (LIST_LOCK) {
            this._next = next;
            next._prev = this;
        }
    }
}
