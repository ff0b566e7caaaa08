package com.garlario.flashai.manager.netroom;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

/**
 * 网络缓存数据访问对象 (DAO)
 * 操作 fd_net_cache_data 表
 */
@Dao
public interface NetCacheDao {

    /**
     * 根据 key 查询缓存数据
     *
     * @param key 缓存键名
     * @return 包含缓存内容的 Entity，如果不存在则返回 null
     */
    @Query("SELECT * FROM fd_net_cache_data WHERE key = :key")
    NetCacheEntity getByKey(String key);

    /**
     * 插入或更新一条缓存数据
     * 如果 key 已存在，则覆盖旧数据
     *
     * @param entity 要存入的缓存实体对象
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdate(NetCacheEntity entity);

    /**
     * 根据 key 删除缓存记录
     *
     * @param key 要删除的缓存键名
     */
    @Query("DELETE FROM fd_net_cache_data WHERE key = :key")
    void deleteByKey(String key);

}
