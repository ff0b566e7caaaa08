/*
 * Immutable Room row holding one cached response per key: Room fills it through the constructor,
 * whose three parameters match the final fields, and reads it back through the getters.
 */
package com.garlario.flashai.manager.netroom;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 网络缓存实体，对应 fd_net_cache_data 表：key 为接口路径，data 为上次的响应内容，timestamp 为写入时间。
 */
@Entity(tableName = "fd_net_cache_data")
public class NetCacheEntity {
    /**
     * As the primary key, it allows at most one cached row for each key.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "key")
    private final String key;

    @ColumnInfo(name = "data")
    private final String data;

    @ColumnInfo(name = "timestamp")
    private final long timestamp;

    public NetCacheEntity(@NonNull String key, String data, long timestamp) {
        this.key = key;
        this.data = data;
        this.timestamp = timestamp;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public String getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
