/*
 * Static helpers that pass straight through to ListeningExecutorService.submit, each returning the
 * resulting future typed as a plain Future.
 */
package com.garlario.flash.obfuscated;

import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public abstract class SubmitUtil {
    public static Future submitCallable(ListeningExecutorService listeningExecutorService, Callable callable) {
        return listeningExecutorService.submit(callable);
    }

    public static Future submitRunnable(ListeningExecutorService listeningExecutorService, Runnable runnable) {
        return listeningExecutorService.submit(runnable);
    }

    /**
     * The returned future yields the given object once the runnable completes normally; the future
     * from submitRunnable yields null instead.
     */
    public static Future submitRunnableWithResult(ListeningExecutorService listeningExecutorService, Runnable runnable, Object object) {
        return listeningExecutorService.submit(runnable, object);
    }
}
