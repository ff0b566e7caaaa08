package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.LoadControl;
import com.google.common.base.Supplier;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Guava Supplier whose result depends on {@link #methodType}.
 */
public final class SupplierAdapter implements Supplier {
    
    public final Object thisRef;      // 方法调用者 (this对象)
    public final int methodType;      // 0 或 1: 返回 LoadControl, 其他=AtomicBoolean.get()
    
    public SupplierAdapter(Object thisRef, int methodType) {
        this.methodType = methodType;
        this.thisRef = thisRef;
    }
    
    @Override
    public Object get() {
        // thisRef must match the cast for the mode, LoadControl for 0 and 1 and AtomicBoolean
        // otherwise, or get throws ClassCastException. The boolean result is boxed.
        switch (methodType) {
            case 0: // the LoadControl given to ExoPlayer.Builder
            case 1:
                return (LoadControl) thisRef;
            default: // AtomicBoolean.get()
                return ((AtomicBoolean) thisRef).get();
        }
    }
}
