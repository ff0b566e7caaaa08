/*
 * Builds a new RxJava scheduler on each call that posts work to the main looper, with asynchronous
 * messages enabled by the true flag.
 */
package com.garlario.flash.obfuscated;

import android.os.Looper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.Callable;

public final class MainThreadSchedulerCallable implements Callable {
    @Override
    public final Object call() {
        return AndroidSchedulers.from(Looper.getMainLooper(), true);
    }
}
