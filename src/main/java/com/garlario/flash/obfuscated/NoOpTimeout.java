/*
 * A timeout that never expires. deadlineNanoTime and timeout ignore their values and return the
 * same instance, and throwIfReached does nothing.
 */
package com.garlario.flash.obfuscated;

import java.util.concurrent.TimeUnit;

public final class NoOpTimeout extends AbstractTimeout {
    @Override // com.garlario.flash.obfuscated.AbstractTimeout
    public final AbstractTimeout deadlineNanoTime(long j) {
        return this;
    }

    @Override // com.garlario.flash.obfuscated.AbstractTimeout
    public final void throwIfReached() {
    }

    @Override // com.garlario.flash.obfuscated.AbstractTimeout
    public final AbstractTimeout timeout(long j, TimeUnit unit) {
        // unit must still be non-null, even though its value is otherwise unused.
        Intrinsics.checkNotNullParameter(unit, "unit");
        return this;
    }
}
