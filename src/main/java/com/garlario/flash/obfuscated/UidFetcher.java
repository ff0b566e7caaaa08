package com.garlario.flash.obfuscated;

import android.content.Context;
import android.net.Network;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the carrier uid fetcher of the conversion SDK copy. The carrier's token service is a
 * sign-in service this host does not have, so each request ends through the SDK's own failure
 * callback (code "51128"). result starts with "-11128", the code of a uid never fetched.
 */
public final class UidFetcher {
    public final EnableTimeoutConfig config;
    public final long cacheValidity;
    public final UaidToken result = new UaidToken("-11128");
    private final String prefix;

    public UidFetcher(String prefix, EnableTimeoutConfig config, long cacheValidity) {
        this.prefix = prefix;
        this.config = config;
        this.cacheValidity = cacheValidity;
    }

    /** Prefix of this fetcher's keys in the stored uid preferences. */
    public String keyPrefix() {
        return prefix;
    }

    public UaidToken requestUid(Context context, Network network) {
        CountDownLatch latch = new CountDownLatch(1);
        new OpenIdRequestTask(10, latch, this).onResult();
        try {
            latch.await(config.timeout, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return result;
    }
}
