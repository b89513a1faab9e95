/*
 * Room access layer for two tables: UserGroups rows keyed by key, and GroupInfo rows that each
 * carry one SelfStockGroup. A UserGroups row lists the GroupInfo keys it owns through
 * describeGroups. The transactional methods combine both tables by following those keys.
 */
package com.evtanix.android.component.hq.selfstock

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup

@Dao
internal abstract class SelfStockDao {

    @Insert
    abstract fun insertUserGroups(userGroups: UserGroups): Long

    @Update
    abstract fun updateUserGroups(userGroups: UserGroups)

    @Query("select * from UserGroups where `key` = :key;")
    abstract fun queryUserGroups(key: String): UserGroups?

    @Query("delete from UserGroups where `key` = :key;")
    abstract fun deleteByKey(key: String)

    @Insert
    abstract fun insertGroupInfos(vararg groupInfo: GroupInfo): List<Long>

    @Query("select * from GroupInfo where `key` in (:key);")
    abstract fun queryGroupInfos(vararg key: String): List<GroupInfo>

    @Update
    abstract fun updateGroupInfos(vararg groupInfo: GroupInfo): Int

    @Query("delete from GroupInfo where `key` in (:key);")
    abstract fun deleteByKeys(vararg key: String): Int

    fun deleteByInfos(vararg groupInfo: GroupInfo): Int {
        return deleteByKeys(*groupInfo.map { groupInfo -> groupInfo.key }.toTypedArray())
    }

    @Transaction
    open fun loadGroups(userGroups: UserGroups): List<SelfStockGroup>? {
        // Returns null when no UserGroups row exists for the key. The GroupInfo keys come from the
        // stored row, not from the argument, and the IN query does not promise the describeGroups
        // order.
        queryUserGroups(userGroups.key)?.let { groups ->
            return queryGroupInfos(*groups.describeGroups()).map { groupInfo -> groupInfo.group }
        } ?: run {
            return null
        }
    }

    @Transaction
    open fun clearUserGroups(userGroups: UserGroups){
        // Both deletes run in one transaction, so the owner row and its GroupInfo rows go
        // together. Here the keys come from the argument rather than from the stored row.
        deleteByKey(userGroups.key)
        deleteByKeys(*userGroups.describeGroups())
    }

    fun removeUserGroups(userGroups: UserGroups) {
        // Deletes only the owner row and leaves its GroupInfo rows in place.
        deleteByKey(userGroups.key)
    }
}
