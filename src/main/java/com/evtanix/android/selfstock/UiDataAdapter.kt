/*
 * Turns GroupInfoModel records into BanKuaiModel entries and applies them to the StockGroupManager
 * singleton. Each public method builds its data on the calling thread and then posts the change to
 * GlobalHandler, so in this class the manager is touched only inside posted blocks. Each posted
 * block ends with notifyCallbacks so listeners see the change. The sn of every model is 33 plus
 * the numeric groupId, and updateGroup relies on this to find an existing model again.
 */
package com.evtanix.android.selfstock

import android.text.TextUtils
import com.evtanix.android.component.stockgroup.BanKuaiModel
import com.evtanix.android.component.stockgroup.StockGroupManager
import com.evtanix.android.selfstock.database.data.GroupInfoModel
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.lib.utils.GlobalHandler

/**
 * 将分组数据的变更同步到StockGroupManager中的板块模型
 */
class UiDataAdapter {

    /**
     * Builds a new visible model for each group, then posts one full replacement of the manager's
     * list. toInt throws NumberFormatException for a non-numeric groupId, which aborts the whole
     * batch before anything is posted.
     */
    fun updateAllGroups(groupInfoModelList: ArrayList<GroupInfoModel>) {
        val list: MutableList<BanKuaiModel> = ArrayList(groupInfoModelList.size)
        for (groupInfoModel in groupInfoModelList) {
            val model = BanKuaiModel()
            // For example, groupId "2" gives sn 35. All four methods use the same formula, so they
            // must change together.
            model.sn = 33 + groupInfoModel.groupId.toInt()
            model.name = groupInfoModel.groupName
            model.setStockList(parseStockList(groupInfoModel.stockList))
            model.isVisible = true
            list.add(model)
        }
        GlobalHandler.post{
            // list was created as an ArrayList, so this cast succeeds.
            refreshBanKuaiList(list as ArrayList<BanKuaiModel>?)
        }
    }

    fun updateGroup(model: GroupInfoModel) {
        // Name and stocks are read before posting, so the posted block uses the values from call
        // time even if the mutable model changes afterwards.
        val sn = 33 + model.groupId.toInt()
        val name = model.groupName
        val stocks = parseStockList(model.stockList)
        // The existing model is changed in place on GlobalHandler. A group with no model for its sn
        // is ignored.
        GlobalHandler.post{
            val m = StockGroupManager.getInstance().findModelBySn(sn)
            if(m != null) {
                m.name = name
                m.replaceStocks(stocks)
                StockGroupManager.getInstance().notifyCallbacks()
            }
        }
    }
    fun addGroup(model: GroupInfoModel) {
        val m = BanKuaiModel()
        m.sn = 33 + model.groupId.toInt()
        m.name = model.groupName
        m.setStockList(parseStockList(model.stockList))
        GlobalHandler.post{
            addBanKuaiModel(m)
        }
    }
    fun removeGroup(model: GroupInfoModel) {
        // The manager receives a new object carrying the group's sn, name and stocks, not the
        // instance it already holds.
        val m = BanKuaiModel()
        m.sn = 33 + model.groupId.toInt()
        m.name = model.groupName
        m.setStockList(parseStockList(model.stockList))
        GlobalHandler.post{
            removeBanKuaiModel(m)
        }

    }
    // 格式: "市场,代码|市场,代码|..."，每项须恰好包含两段
    fun parseStockList(stockList: String): List<EQBasicStockInfo> {
        val stockInfoArrayList = ArrayList<EQBasicStockInfo>()
        // An empty string gives an empty list, so a group without stocks gets no stocks rather
        // than an error.
        if (TextUtils.isEmpty(stockList)) {
            return stockInfoArrayList
        }
        // For example, "1,600000|0,000001" gives two entries, while "1,600000|bad" gives one,
        // because "bad" has no comma.
        val sections = stockList.split("\\|".toRegex()).toTypedArray()
        for (item in sections) {
            val ItemsArray = item.split(",".toRegex()).toTypedArray()
            if (ItemsArray.size != 2) {
                continue
            }
            val stockInfo = EQBasicStockInfo(
                null,
                ItemsArray[0],
                ItemsArray[1]
            )
            stockInfoArrayList.add(stockInfo)
        }
        return stockInfoArrayList
    }

    companion object{
        /**
         * The manager's list is cleared directly and then refilled, so groups missing from the new
         * list disappear; upserting without the clear would keep stale groups. uploadPending is
         * reset only here, after listeners are notified.
         */
        fun refreshBanKuaiList(banKuaiModelList: ArrayList<BanKuaiModel>?) {
            //清除全部的，全部添加为新的
            StockGroupManager.getInstance().modelList.clear()
            StockGroupManager.getInstance().upsertAllModels(banKuaiModelList)
            StockGroupManager.getInstance().notifyCallbacks()
            StockGroupManager.getInstance().uploadPending = false
        }

        fun addBanKuaiModel(banKuaiModel: BanKuaiModel) {
            StockGroupManager.getInstance().upsertModel(banKuaiModel)
            StockGroupManager.getInstance().notifyCallbacks()
        }
        fun removeBanKuaiModel(banKuaiModel: BanKuaiModel) {
            StockGroupManager.getInstance().removeModel(banKuaiModel)
            StockGroupManager.getInstance().notifyCallbacks()
        }
    }
}
