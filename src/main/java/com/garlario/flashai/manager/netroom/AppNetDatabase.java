/*
 * Room database with one cache table, reached through a single process-wide instance.
 */
package com.garlario.flashai.manager.netroom;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

@Database(entities = {NetCacheEntity.class}, exportSchema = false, version = 1)
public abstract class AppNetDatabase extends RoomDatabase {
    private static volatile AppNetDatabase INSTANCE;
    // Double-checked locking on the volatile field builds the database at most once. The
    // application context is used so the instance keeps no reference to an activity. The schema is
    // version 1 and no migrations are registered.
    public static AppNetDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (AppNetDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(
                                    context.getApplicationContext(),
                                    AppNetDatabase.class,
                                    "app_net_database.db"
                            )
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    public abstract NetCacheDao cacheDao();

}
