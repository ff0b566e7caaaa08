/*
 * DataSource factory that returns the shared PlaceholderDataSource singleton on every call instead
 * of creating a new source.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.PlaceholderDataSource;

public final class PlaceholderDataSourceFactory implements DataSource.Factory {
    @Override
    public final DataSource createDataSource() {
        return PlaceholderDataSource.INSTANCE;
    }
}
