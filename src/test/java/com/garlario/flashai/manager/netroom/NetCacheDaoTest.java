/*
 * Round-trips one entry through the app's network cache DAO: absent, inserted, replaced under the
 * same key with a new timestamp, then deleted. The test runs on a plain Application rather than
 * the app's own, and makes every DAO call on a single-thread executor; get() rethrows any failed
 * assertion from that thread as an ExecutionException, so the test fails with it.
 */
package com.garlario.flashai.manager.netroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetCacheDaoTest {

    @Test
    public void storesReadsBackAndReplacesAnEntry() throws Exception {
        // The app opens its cache so (AppNetDatabase.getInstance(context).cacheDao()) and uses it off the main thread.
        NetCacheDao dao = AppNetDatabase.getInstance(RuntimeEnvironment.getApplication()).cacheDao();
        Executors.newSingleThreadExecutor().submit(() -> {
            String key = "api/common/getTypePoints";
            assertNull(dao.getByKey(key));

            dao.insertOrUpdate(new NetCacheEntity(key, "[{\"name\":\"创作\",\"points\":\"5\"}]", 1L));
            assertEquals("[{\"name\":\"创作\",\"points\":\"5\"}]", dao.getByKey(key).getData());

            // A second insert under the same key replaces the entry instead of adding one, so both
            // the data and the timestamp read back as the new values.
            dao.insertOrUpdate(new NetCacheEntity(key, "[]", 2L));
            NetCacheEntity replaced = dao.getByKey(key);
            assertEquals("[]", replaced.getData());
            assertEquals(2L, replaced.getTimestamp());

            dao.deleteByKey(key);
            assertNull(dao.getByKey(key));
            return null;
        }).get();
    }
}
