/*
 * One-line static wrappers that forward to Android notification-channel, foreground-service and
 * JobScheduler calls; noOp does nothing.
 */
package com.garlario.flash.obfuscated;

import android.app.NotificationChannel;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;

/**
 * Thin wrappers around framework notification, job and service calls.
 */
public abstract class JobCompat {
    public static void noOp() {
    }

    /**
     * Argument order differs from the NotificationChannel constructor: importance comes first here
     * but last there.
     */
    public static NotificationChannel createNotificationChannel(int importance, String id, String name) {
        return new NotificationChannel(id, name, importance);
    }

    public static void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static JobWorkItem createJobWorkItem(Intent intent) {
        return new JobWorkItem(intent);
    }

    /**
     * Adds the work item to the job described by jobInfo through JobScheduler.enqueue.
     */
    public static void enqueueJobWork(JobScheduler scheduler, JobInfo jobInfo, JobWorkItem jobWork) {
        scheduler.enqueue(jobInfo, jobWork);
    }

    /**
     * Changes the builder in place, so the JobInfo built from it later carries the storage-not-low
     * requirement.
     */
    public static void requireStorageNotLow(JobInfo.Builder builder) {
        builder.setRequiresStorageNotLow(true);
    }
}
