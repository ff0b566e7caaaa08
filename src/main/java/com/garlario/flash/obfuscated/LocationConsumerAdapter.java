/*
 * Adapts an androidx Consumer to java.util.function.Consumer: each accepted object is cast to
 * Location and forwarded. andThen keeps the interface's default chaining.
 */
package com.garlario.flash.obfuscated;

import android.location.Location;


import java.util.function.Consumer;

public final class LocationConsumerAdapter implements Consumer {
    public final androidx.core.util.Consumer consumer;

    public LocationConsumerAdapter(androidx.core.util.Consumer consumer) {
        this.consumer = consumer;
    }

    @Override // java.util.function.Consumer
    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        this.consumer.accept((Location) obj);
    }
}
