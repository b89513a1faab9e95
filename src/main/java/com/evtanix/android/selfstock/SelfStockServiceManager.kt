/*
 * Keeps the stock-group store behind one controller and maps callers' group numbers and stock
 * lists onto it. Stock lists are stored as a single string of "code,market|" entries that
 * buildStockListString writes and parseStockList and containsStock read back. Write methods launch
 * Dispatchers.IO coroutines and return at once, so a read made right after a write may not yet see
 * it. initialize must run before any other member because it creates the controller; it also
 * reloads the cache and hooks activity pauses and resumes to trigger a group sync.
 */
package com.evtanix.android.selfstock

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.evtanix.android.component.stockgroup.BanKuaiModel
import com.evtanix.android.selfstock.database.CacheDataController4DB
import com.evtanix.android.selfstock.database.ICacheDataController
import com.evtanix.android.selfstock.database.data.GroupInfoModel
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.database.model.StockInfo
import com.evtanix.lib.utils.Utils
import com.evtanix.router.Router
import com.evtanix.selfstock.service.ISelfGroupService
import com.evtanix.selfstock.service.utils.SyncUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Vector

object SelfStockServiceManager : Application.ActivityLifecycleCallbacks {

    /**
     * Set only by initialize; any access before that throws UninitializedPropertyAccessException.
     */
    private lateinit var cacheDataController: ICacheDataController

    // set when an activity pauses; groups are synced on the next resume
    private var pendingRefresh = false

    val controller: ICacheDataController
        get() = cacheDataController

    fun getDefaultGroupStocks(): MutableList<EQBasicStockInfo> {
        val defaultGroupStocks = ArrayList<EQBasicStockInfo>()
        // A missing group "1" yields an empty list, never null.
        return cacheDataController.getGroup("1")?.let { selfStockInfo ->
            val dbStockList: String? = selfStockInfo.stockList
            parseStockList(dbStockList)
        } ?: defaultGroupStocks
    }

    /**
     * Row 0 holds stock codes and row 1 the matching markets at the same index; returns null
     * rather than an empty array when the group is empty.
     */
    fun getStockCodesAndMarkets(): Array<Array<String?>>? {
        val stockList: List<EQBasicStockInfo> = getDefaultGroupStocks()
        val length: Int = stockList.size
        if (length <= 0) {
            return null
        }
        val stockCodes = Array(2) { arrayOfNulls<String?>(length) }
        for (i in 0 until length) {
            stockCodes[0][i] = stockList[i].mStockCode
            stockCodes[1][i] = stockList[i].mMarket
        }
        return stockCodes
    }

    /**
     * Builds a fresh vector on every read, so changes to it are not stored.
     */
    val stockInfoVector: Vector<StockInfo>
        get() {
            val stockList: List<EQBasicStockInfo> = getDefaultGroupStocks()
            val ret = Vector<StockInfo>(stockList.size)
            for (info in stockList) {
                ret.add(StockInfo(info.mStockCode, info.mMarket))
            }
            return ret
        }

    /**
     * Reloads the controller's data from the database rather than only emptying it.
     */
    fun clearCache() {
        cacheDataController.loadFromDatabase()
    }

    fun updateAllGroupInfo(models: List<BanKuaiModel>) {
        GlobalScope.launch(Dispatchers.IO) {
            val groupInfoModelList = mutableListOf<GroupInfoModel>()
            // Advances only when a group is found, so sorts stay contiguous in the order of
            // models: for sn 34, 35, 36 with 35 missing, groups "1" and "3" get sorts 0 and 1.
            var sort = 0
            for (model in models) {
                // the database keys a group by its sn minus 33
                cacheDataController.getGroup((model.sn - 33).toString())?.apply {
                    this.groupName = model.name
                    this.groupSort = sort++
                    groupInfoModelList.add(this)
                }
            }
            // Groups not found in the cache are left out of this save.
            cacheDataController.saveAllGroups(ArrayList(groupInfoModelList))
        }
    }

    fun parseStockList(dbStockList: String?): MutableList<EQBasicStockInfo> {
        val defaultGroupStocks = mutableListOf<EQBasicStockInfo>()
        if (TextUtils.isEmpty(dbStockList)) {
            return defaultGroupStocks
        }
        // A trailing "|" leaves an empty last item, and any item without exactly one comma is
        // skipped: "A,m|B|C,n|" gives A and C.
        for (stockItem in dbStockList!!.split(Regex("\\|"))) {
            val split = stockItem.split(",")
            if (split.size == 2) {
                defaultGroupStocks.add(EQBasicStockInfo(null, split[0], split[1]))
            }
        }
        return defaultGroupStocks
    }

    /**
     * Null code or market become empty text, and every entry ends with "|": two stocks give
     * "A,m|B,n|".
     */
    fun buildStockListString(infos: List<EQBasicStockInfo>): String {
        var newList = ""
        for (info in infos) {
            val marketCode = info.marketCode ?: ""
            val stockCode = info.mStockCode ?: ""
            newList = "$newList$stockCode,$marketCode|"
        }
        return newList
    }

    fun containsStock(codeStr: String, market: String): Boolean {
        val key = "$codeStr,$market"
        val defaultGroup = cacheDataController.getGroup("1")
        // Matches whole "code,market" entries only, so argument order must match the stored
        // format; a missing group or list gives false.
        return defaultGroup?.stockList?.split("|")?.contains(key) ?: false
    }

    /**
     * With an existing group, only non-empty arguments overwrite fields, and the version is stored
     * only together with a non-empty stock list, so renameGroup leaves the version unchanged.
     */
    fun updateGroupInfoDB(sn: Int, name: String?, stockList: List<EQBasicStockInfo>?, version: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val groupId = (sn - 33).toString()
            cacheDataController.getGroup(groupId)?.apply {
                if (!name.isNullOrEmpty()) {
                    groupName = name
                }
                if (!stockList.isNullOrEmpty()) {
                    this.stockList = buildStockListString(stockList)
                }
                if (!stockList.isNullOrEmpty()) {
                    this.version = version
                }
                cacheDataController.updateGroup(this)
            } ?: name?.let {
                addGroupDB(sn, name, stockList, version)
            }
        }
    }

    fun renameGroup(sn: Int, name: String, version: String) {
        updateGroupInfoDB(sn, name, null,version)
    }

    fun updateGroupStocks(sn: Int, stockList: List<EQBasicStockInfo>, version: String) {
        updateGroupInfoDB(sn, null, stockList,version)
    }

    fun addGroupDB(
        sn: Int,
        bkName: String,
        stockList: List<EQBasicStockInfo>?,
        version: String?
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            val groupId = (sn - 33).toString()
            // The current group count becomes the sort, appending the group last; a null stock
            // list is stored as empty text and a null version as "0".
            val groupInfo = GroupInfoModel(
                System.currentTimeMillis(),
                groupId,
                bkName,
                cacheDataController.getGroupCount(),
                if (stockList == null) "" else buildStockListString(stockList),
                version ?: "0",
                SyncUtils.getPhoneMd5()
            )
            cacheDataController.addGroup(groupInfo)
        }
    }

    fun deleteGroupDB(sn: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val groupId = (sn - 33).toString()
            // Deletes nothing when no group has that id.
            cacheDataController.getGroup(groupId)?.apply {
                cacheDataController.deleteGroup(this)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    /**
     * Pausing one activity and resuming the next sets and clears the flag, so every activity
     * switch triggers one sync.
     */
    override fun onActivityResumed(activity: Activity) {
        if(pendingRefresh){
            SelfStockOperationHelper.getInstance().syncGroups()
            pendingRefresh = false
        }
    }

    override fun onActivityPaused(activity: Activity) {
        pendingRefresh = true
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    fun initialize(context: Context) {
        cacheDataController = CacheDataController4DB()
        Router.getService(ISelfGroupService::class.java)?.init(context)
        // Loading runs off the calling thread, so initialize returns before the cache is filled.
        GlobalScope.launch(Dispatchers.IO) {
            clearCache()
        }
        // Registers on the application from Utils rather than the context passed in.
        Utils.getApplication().registerActivityLifecycleCallbacks(this)
    }
}
