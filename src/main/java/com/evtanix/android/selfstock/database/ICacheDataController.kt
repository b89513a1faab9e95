/*
 * Contract for a store that keeps GroupInfoModel records in a cache in step with the local
 * database, covering adds, updates, deletes, bulk saves and reads.
 */
package com.evtanix.android.selfstock.database

import com.evtanix.android.selfstock.database.data.GroupInfoModel

/**
 * 控制缓存数据的类
 * 将和本地数据库的交互放在此处
 */
interface ICacheDataController {
    fun addGroup(groupInfoModel: GroupInfoModel)
    fun updateGroup(groupInfoModel: GroupInfoModel)
    fun saveAllGroups(groupInfoModel: ArrayList<GroupInfoModel>)
    fun deleteGroup(groupInfoModel: GroupInfoModel)
    fun getGroup(id: String) : GroupInfoModel?
    fun getGroupCount(): Int
    fun loadFromDatabase()
    fun getGroupList() : ArrayList<GroupInfoModel>
}
