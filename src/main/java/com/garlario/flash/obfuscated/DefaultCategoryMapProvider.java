/*
 * Singleton whose invoke builds a new map on each call. It maps the keys "1", "2" and "3" to
 * CategoryTask objects, each wrapping one field of ConfigHolder's shared NetworkRequestHelper,
 * cast to EnableTimeoutConfig, with index 0, 1 or 2.
 */
package com.garlario.flash.obfuscated;

import java.util.LinkedHashMap;

public final class DefaultCategoryMapProvider extends CancellableContinuation2 implements Delegate {

    public static final DefaultCategoryMapProvider INSTANCE = new DefaultCategoryMapProvider(0);

    @Override
    public final Object invoke() {
        NetworkRequestHelper networkRequestHelper = ConfigHolder.networkRequestHelper;
        Pair2[] pairs = {
                new Pair2("1", new CategoryTask((EnableTimeoutConfig) networkRequestHelper.connectivityManager, 0)),
                new Pair2("2", new CategoryTask((EnableTimeoutConfig) networkRequestHelper.network, 1)),
                new Pair2("3", new CategoryTask((EnableTimeoutConfig) networkRequestHelper.callback, 2))
        };
        // LinkedHashMap keeps insertion order, so iteration yields keys 1, 2, 3; mapCapacity sizes
        // it for the three pairs.
        LinkedHashMap map = new LinkedHashMap<>(ResultFactory.mapCapacity(3));
        ResultFactory.putAll(map, pairs);
        return map;
    }

    public DefaultCategoryMapProvider(int i) {
        super(i);
    }
}
