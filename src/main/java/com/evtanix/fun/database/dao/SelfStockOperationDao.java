package com.evtanix.fun.database.dao;

import com.evtanix.fun.database.entity.SelfStockOperationEntity;

import java.util.List;

/**
 * Access to the self-stock operation log (table_self_stock_operation). The repository's names
 * (load, replace, delete by user, update) map onto the four table operations.
 */
public interface SelfStockOperationDao {

    /** Inserts, replacing rows with the same id. */
    void insertOperations(SelfStockOperationEntity... operations);

    /** Deletes the rows with the given ids. */
    void deleteOperations(SelfStockOperationEntity... operations);

    void deleteOperationsByUsername(String username);

    List<SelfStockOperationEntity> getOperationsByUsername(String username);

    default List<SelfStockOperationEntity> loadOperations(String username) {
        return getOperationsByUsername(username);
    }

    default void replaceOperations(SelfStockOperationEntity... operations) {
        insertOperations(operations);
    }

    default void deleteOperations(String username) {
        deleteOperationsByUsername(username);
    }

    /** Operations that have been applied are taken out of the log. */
    default void updateOperations(SelfStockOperationEntity... operations) {
        deleteOperations(operations);
    }
}
