/*
 * Room DAO base that gives entity type T varargs insert, update and delete. On insert, a row with
 * a conflicting key is replaced.
 */
package com.evtanix.common.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

/**
 * 通用的增、改、删操作
 */
@Dao
public interface AbsDao<T> {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
     void insert(T... shares);
    @Update
     void update(T... shares);
    @Delete
     void delete(T... shares);

}
