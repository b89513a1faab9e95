/*
 * Shared contract for the DAOs: varargs insert, update and delete of one entity type, plus a raw
 * query that maps rows to StockInfo whatever the entity type.
 */
package com.evtanix.lib.database.db.dao;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.evtanix.lib.database.model.StockInfo;

import java.util.List;

public interface AbsDao<T> {

    /**
     * 根据自增id删除
     * @param objects
     */
    void delete(T... objects);

    /**
     * 新增
     * @param objects
     */
    void insert(T... objects);

    void update(T... objects);

    List<StockInfo> queryStocks(SupportSQLiteQuery query);

}
