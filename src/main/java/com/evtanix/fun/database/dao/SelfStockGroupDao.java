package com.evtanix.fun.database.dao;

import com.evtanix.fun.database.entity.SelfStockGroupEntity;

import java.util.List;

/**
 * Access to the self-stock groups of a user (table_self_stock_group).
 */
public interface SelfStockGroupDao {

    List<SelfStockGroupEntity> loadStockGroups(String username);

    /** Inserts, replacing groups with the same key. */
    void insertGroups(SelfStockGroupEntity... groups);

    /** Deletes the rows matching the given group items. */
    void deleteGroupItems(SelfStockGroupEntity... groups);

    /** Deletes the given groups. */
    void removeGroups(SelfStockGroupEntity... groups);

    /** Deletes every group of the user. */
    void clearGroups(String username);
}
