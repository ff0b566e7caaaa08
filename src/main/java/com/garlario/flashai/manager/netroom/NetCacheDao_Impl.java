/*
 * Runs NetCacheDao's three operations on the fd_net_cache_data table through the owning
 * RoomDatabase. Writes use statements built once in the constructor and are wrapped in a database
 * transaction. The lookup borrows a pooled query, reads at most the first row and maps it to a
 * NetCacheEntity. All three calls block the calling thread, and the delete and the lookup release
 * their statement or query in finally on every outcome.
 */
package com.garlario.flashai.manager.netroom;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class NetCacheDao_Impl implements NetCacheDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<NetCacheEntity> __insertionAdapterOfNetCacheEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

    public NetCacheDao_Impl(@NonNull final RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfNetCacheEntity = new EntityInsertionAdapter<NetCacheEntity>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            @NonNull
            public String createQuery() {
                // OR REPLACE makes a row with an existing key overwrite the old row, which gives
                // insertOrUpdate its upsert behaviour.
                return "INSERT OR REPLACE INTO `fd_net_cache_data` (`key`,`data`,`timestamp`) VALUES (?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, NetCacheEntity netCacheEntity) {
                // A null key is bound as SQL NULL, which the NOT NULL primary key rejects, so
                // callers must supply a key. Null data is simply stored as NULL.
                if (netCacheEntity.getKey() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, netCacheEntity.getKey());
                }
                if (netCacheEntity.getData() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, netCacheEntity.getData());
                }
                // timestamp is bound as a long with no null check, matching its NOT NULL column.
                supportSQLiteStatement.bindLong(3, netCacheEntity.getTimestamp());
            }
        };
        this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                return "DELETE FROM fd_net_cache_data WHERE key = ?";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override // com.garlario.flashai.manager.netroom.NetCacheDao
    public void insertOrUpdate(final NetCacheEntity netCacheEntity) {
        // Room rejects this blocking call when it is made inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfNetCacheEntity.insert(netCacheEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // com.garlario.flashai.manager.netroom.NetCacheDao
    public void deleteByKey(final String str) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is compiled once and reused. acquire hands it out, and the release
        // at the end makes it available to the next call, so the release must run even when the
        // delete fails.
        SupportSQLiteStatement supportSQLiteStatementAcquire = this.__preparedStmtOfDeleteByKey.acquire();
        // A null key binds NULL, and key = NULL matches no row in SQL, so nothing is deleted.
        if (str == null) {
            supportSQLiteStatementAcquire.bindNull(1);
        } else {
            supportSQLiteStatementAcquire.bindString(1, str);
        }
        try {
            this.__db.beginTransaction();
            try {
                supportSQLiteStatementAcquire.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteByKey.release(supportSQLiteStatementAcquire);
        }
    }

    @Override // com.garlario.flashai.manager.netroom.NetCacheDao
    public NetCacheEntity getByKey(final String str) {
        final NetCacheEntity netCacheEntity;
        // Borrowed from Room's query pool with one argument slot; the release in finally returns
        // it.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM fd_net_cache_data WHERE key = ?", 1);
        if (str == null) {
            roomSQLiteQueryAcquire.bindNull(1);
        } else {
            roomSQLiteQueryAcquire.bindString(1, str);
        }
        this.__db.assertNotSuspendingTransaction();
        // The cursor is read directly instead of being copied into memory, and no cancellation
        // signal is passed.
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            // Columns are found by name, so their order in the table does not matter; a missing
            // column throws.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "key");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "data");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timestamp");
            // key is the primary key, so at most one row can match. No row gives null, which
            // callers must handle.
            if (cursorQuery.moveToFirst()) {
                // The nullable text columns are checked with isNull first. timestamp is read
                // directly because its column is NOT NULL.
                netCacheEntity = new NetCacheEntity(cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2), cursorQuery.getLong(columnIndexOrThrow3));
            } else {
                netCacheEntity = null;
            }
            return netCacheEntity;
        } finally {
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }
}
