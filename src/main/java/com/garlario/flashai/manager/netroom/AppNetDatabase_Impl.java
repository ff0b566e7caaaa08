/*
 * Concrete Room database behind AppNetDatabase. It creates and checks the fd_net_cache_data table,
 * hands out one lazily built DAO, and wires up Room's open helper, invalidation tracking and user
 * callbacks. When the database is opened, Room compares the stored identity hash with the one
 * given to RoomOpenHelper and can run onValidateSchema against the live table. The DAO then runs
 * its SQL through this object's transaction methods.
 */
package com.garlario.flashai.manager.netroom;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppNetDatabase_Impl extends AppNetDatabase {
    private volatile NetCacheDao _netCacheDao;

    @Override
    public NetCacheDao cacheDao() {
        NetCacheDao netCacheDao;
        // Once the DAO exists it is returned without locking. The synchronized block rechecks the
        // field so that concurrent first calls still share one instance.
        if (this._netCacheDao != null) {
            return this._netCacheDao;
        }
        synchronized (this) {
            if (this._netCacheDao == null) {
                this._netCacheDao = new NetCacheDao_Impl(this);
            }
            netCacheDao = this._netCacheDao;
        }
        return netCacheDao;
    }

    @Override
    public void clearAllTables() {
        // Room forbids clearing tables on the main thread, and this call throws there.
        assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            writableDatabase.execSQL("DELETE FROM `fd_net_cache_data`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint and VACUUM run only after the transaction ends, so freed pages are
            // written back and reclaimed. VACUUM is skipped while a caller's outer transaction is
            // still open, because SQLite cannot vacuum inside a transaction.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Change notifications cover the one cache table; the two empty maps mean there are no
        // shadow tables and no views.
        return new InvalidationTracker(this, hashMap, hashMap2, "fd_net_cache_data");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate's version 1 and the two hash strings let Room detect a stored schema that
        // differs from the one this class expects.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // key is the NOT NULL primary key, data may be NULL, and timestamp is a NOT NULL
                // integer. onValidateSchema must describe exactly these columns.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `fd_net_cache_data` (`key` TEXT NOT NULL, `data` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`key`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the identity hash in Room's master table so that later opens can compare
                // it with the hash given to RoomOpenHelper.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bfcaf41166318648469abc2707437885')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `fd_net_cache_data`");
                // After the table is dropped, listeners registered on the builder are told about
                // the destructive migration.
                if (AppNetDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = AppNetDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (AppNetDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = AppNetDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database reference and the invalidation tracker are set before user
                // callbacks run, so a callback that queries through this object finds it ready.
                AppNetDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                AppNetDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (AppNetDatabase_Impl.this.mCallbacks != null) {
                    Iterator it = AppNetDatabase_Impl.this.mCallbacks.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Removes full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(3);
                // Column arguments are name, type, not-null flag, primary-key position, default
                // value and origin. key is position 1 of the primary key and the other columns are
                // 0.
                hashMap.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                hashMap.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
                hashMap.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                TableInfo tableInfo = new TableInfo("fd_net_cache_data", hashMap, new HashSet(0), new HashSet(0));
                TableInfo tableInfo2 = TableInfo.read(supportSQLiteDatabase, "fd_net_cache_data");
                // The live table must match exactly, including having no foreign keys and no
                // indices. Any difference returns false with both descriptions, and Room then
                // fails the open with that message.
                if (tableInfo.equals(tableInfo2)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "fd_net_cache_data(com.garlario.flashai.manager.netroom.NetCacheEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + tableInfo2);
            }
        }, "bfcaf41166318648469abc2707437885", "c80917f04c5eaaa3f2d31263fc7c000c")).build());
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto-migrations exist for this single-version schema.
        return new ArrayList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The DAO needs no type converters, so its entry is an empty list.
        HashMap hashMap = new HashMap();
        hashMap.put(NetCacheDao.class, NetCacheDao_Impl.getRequiredConverters());
        return hashMap;
    }
}
