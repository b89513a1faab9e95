/*
 * Keeps the stock groups in an in-memory map keyed by groupId, mirrors them to the database
 * repository, and forwards each change to UiDataAdapter. Each write method updates both the
 * repository and groupMap before calling the adapter, so the UI follows the cached data. Until
 * loadFromDatabase or saveAllGroups runs, groupMap is empty and the reads see no stored groups.
 * Stored rows are scoped by SyncUtils.getPhoneMd5().
 */
package com.evtanix.android.selfstock.database

import com.google.gson.Gson
import com.evtanix.android.component.stockgroup.HXStorageService
import com.evtanix.android.selfstock.UiDataAdapter
import com.evtanix.android.selfstock.database.data.GroupInfoModel
import com.evtanix.`fun`.database.interfaces.ISelfStockGroupDataRepository
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.selfstock.service.utils.SyncUtils
import org.json.JSONArray
import org.json.JSONObject

/**
 * 利用DB读取本地数据
 */
class CacheDataController4DB : ICacheDataController{
    /**
     * A LinkedHashMap keeps insertion order, so getGroupList returns groups in load or add order.
     * A repeated groupId replaces the value but keeps its first position.
     */
    var groupMap = LinkedHashMap<String, GroupInfoModel>()
    val uiAdapter = UiDataAdapter()

    override fun loadFromDatabase() {
        groupMap.clear()
        val jsonArray = repository.loadStockGroups(SyncUtils.getPhoneMd5())

        val list: MutableList<GroupInfoModel> = ArrayList(jsonArray.length())
        for (i in 0 until jsonArray.length()) {
            try {
                val groupInfoModel = GsonUtils.fromJsonToClass(jsonArray[i].toString(), GroupInfoModel::class.java)
                // If two rows share a groupId, groupMap keeps the later one but list keeps both.
                // The UI can then show more groups than getGroupCount reports.
                groupMap[groupInfoModel.groupId] = groupInfoModel
                list.add(groupInfoModel)
            } catch (e: Exception) {
                // An entry that fails to parse is skipped. The other groups are kept and still
                // reach the UI.
                continue
            }
        }
        uiAdapter.updateAllGroups(ArrayList(list))
    }

override fun getGroupCount(): Int = groupMap.size

    override fun getGroupList(): ArrayList<GroupInfoModel> {
        val list: MutableList<GroupInfoModel> = ArrayList(groupMap.size)
        // When no group has groupId "1", a new default group is put first. It is built fresh on
        // each call and is not stored in groupMap or the repository, so getGroupCount does not
        // count it.
        var haveDefaultGroup = false
        for((key, value) in groupMap) {
            list.add(value)
            if("1" == value.groupId) haveDefaultGroup = true
        }
        if(!haveDefaultGroup){
            list.add(0, createDefaultGroup())
        }
        return ArrayList(list)
    }

    /**
     * This is looked up on every access rather than cached.
     */
    val repository: ISelfStockGroupDataRepository
        get() = HXStorageService.getDatabaseService().selfStockGroupRepository

    fun createDefaultGroup(): GroupInfoModel {
        // Arguments follow the constructor order: primaryId from the clock, groupId "1", sort 0,
        // an empty stock list, version "0", and the phone hash as username.
        val model = GroupInfoModel(
            System.currentTimeMillis(),
            "1",
            "自选股",
            0,
            "",
            "0",
            SyncUtils.getPhoneMd5()
        )
        return model
    }

    override fun deleteGroup(groupInfoModel: GroupInfoModel) {
        val jsonArray = JSONArray()
        // The group is serialized with Gson into a one-element JSONArray, because the repository
        // methods take arrays.
        jsonArray.put(JSONObject(Gson().toJson(groupInfoModel)))
        repository.removeGroups(jsonArray)
        groupMap.remove(groupInfoModel.groupId)
        uiAdapter.removeGroup(groupInfoModel)
    }

    override fun addGroup(groupInfoModel: GroupInfoModel) {
        val jsonArray = JSONArray()
        jsonArray.put(JSONObject(Gson().toJson(groupInfoModel)))
        repository.insertGroups(jsonArray)
        groupMap[groupInfoModel.groupId] = groupInfoModel
        uiAdapter.addGroup(groupInfoModel)
    }

    /**
     * Only the cache is searched, so the result is null for an unknown id, including the default
     * group that getGroupList may add.
     */
    override fun getGroup(id: String): GroupInfoModel? {
        return groupMap[id]
    }

    override fun saveAllGroups(groupInfoModel: ArrayList<GroupInfoModel>) {
        // The cache is replaced entirely, and this phone's stored rows are cleared before the new
        // ones are inserted. Duplicate groupIds collapse to the last one in the map, but every
        // entry is written and passed on.
        groupMap.clear()
        val jsonArray = JSONArray()
        for (model in groupInfoModel) {
            jsonArray.put(JSONObject(Gson().toJson(model)))
            groupMap[model.groupId] = model
        }

        repository.clearGroups(SyncUtils.getPhoneMd5())
        repository.insertGroups(jsonArray)
        uiAdapter.updateAllGroups(groupInfoModel)
    }

    override fun updateGroup(groupInfoModel: GroupInfoModel) {
        val jsonArray = JSONArray()
        jsonArray.put(JSONObject(Gson().toJson(groupInfoModel)))
        // The stored row is deleted and the group is inserted again with its new data before the
        // cache entry is replaced.
        repository.deleteGroupItems(jsonArray)
        repository.insertGroups(jsonArray)
        groupMap[groupInfoModel.groupId] = groupInfoModel
        uiAdapter.updateGroup(groupInfoModel)
    }
}
