/* Bridge into RxAndroid's package (io.reactivex.rxjava3:rxandroid): MainThreadDisposable.onDispose() is
 * protected, so the main-thread half of its dispose is reached from outside here. */
package io.reactivex.rxjava3.android;

public final class MainThreadDisposables {
    private MainThreadDisposables() {
    }

    public static void onDispose(MainThreadDisposable disposable) {
        disposable.onDispose();
    }
}
