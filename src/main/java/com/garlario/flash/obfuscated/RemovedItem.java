/*
 * Wraps a JobSupportBase as a removed marker, printed as "Removed[" followed by the job's own
 * string and "]".
 */
package com.garlario.flash.obfuscated;

public final class RemovedItem {
    public final JobSupportBase item;

    public RemovedItem(JobSupportBase job) {
        item = job;
    }

    @Override
    public final String toString() {
        return "Removed[" + item + ']';
    }
}
