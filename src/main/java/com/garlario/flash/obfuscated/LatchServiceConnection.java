package com.garlario.flash.obfuscated;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.CountDownLatch;

/**
 * Connection of FrameworkBlurEffect.fetchViaService: once the service is connected it keeps the
 * service's interface (made by the proxy from the binder) and releases the thread waiting on the latch.
 */
public final class LatchServiceConnection implements ServiceConnection {
    public final CountDownLatch latch;
    public final AidlInterfaceProxy proxy;
    public Object binder;

    public LatchServiceConnection(CountDownLatch latch, AidlInterfaceProxy proxy) {
        this.latch = latch;
        this.proxy = proxy;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            binder = proxy.asInterface(service);
        } finally {
            latch.countDown();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
