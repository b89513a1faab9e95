/*
 * Builds the JSON payloads for a group sync upload: the order of groups, the hidden groups to
 * delete, and the position of group 33. Three builders read groups from the shared
 * stockGroupRealTimeData service, which initStockGroupService or the setter must supply first;
 * while it is null, buildAddModelJson, buildDeleteJsonArray and buildDefaultSortJson return empty
 * JSON. fillSyncJson instead works from a list it is given and writes into caller-owned objects.
 * Group numbers become keys through buildCodeString, while group 33 is written as plain "33" in
 * its own object.
 */
package com.evtanix.selfstock.service.v1.base

import android.util.Log
import com.evtanix.router.Router
import com.evtanix.selfstock.service.IStockGroupRealTimeData
import com.evtanix.selfstock.service.data.BanKuaiInfo
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object TaskManager {

    val TAG = "TaskManager"

    /**
     * Read by the builders below and stays null until initStockGroupService or
     * setStockGroupRealTimeData assigns it.
     */
    private var stockGroupRealTimeData: IStockGroupRealTimeData? = null

    fun initStockGroupService() {
        stockGroupRealTimeData = Router.getService(IStockGroupRealTimeData::class.java)
    }

    fun setStockGroupRealTimeData(stockGroupRealTimeData: IStockGroupRealTimeData?) {
        TaskManager.stockGroupRealTimeData = stockGroupRealTimeData
    }

    fun getStockGroupRealTimeData(): IStockGroupRealTimeData? {
        return stockGroupRealTimeData
    }

    /**
     * Visible groups other than 33 get consecutive keys from "0" in sorted order, and addModel is
     * appended at the next key only if no visible group has its number. For example, visible
     * groups 34, 33 and 35 plus a new 36 give {"0":"\b34","1":"\b35","2":"\b36"}.
     */
    fun buildAddModelJson(addModel: BanKuaiInfo?): JSONObject {
        val tempJsonObject = JSONObject()
        if (addModel == null) {
            return tempJsonObject
        }
        stockGroupRealTimeData?.let {
            val allKuai = it.getSortedBankuaiMap()
            val allKuaiSize = allKuai.size()
            var hasExit = false
            var orderIndex = 0
            if (allKuaiSize > 0) {
                for (index in 0 until allKuaiSize) {
                    val stockListTemp = stockGroupRealTimeData!!.getSortedBankuaiMap()[index] as BanKuaiInfo
                    if (stockListTemp.getVisibleFlag()) {
                        // A visible match keeps its existing slot, so it is not appended a second
                        // time.
                        if (stockListTemp.getGroupNumber() == addModel.getGroupNumber()) {
                            hasExit = true
                        }
                        try {
                            Log.d(TAG, " buildAddModelStringData addModelBanKuai  sn: ${stockListTemp.getGroupNumber()}")
                            // 33 不参与排序
                            if (stockListTemp.getGroupNumber() != 33) {
                                tempJsonObject.put("$orderIndex", buildCodeString(stockListTemp.getGroupNumber()))
                                orderIndex += 1
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            if (!hasExit) {
                try {
                    Log.d(TAG, " buildAddModelStringData addModelBanKuai  sn: ${addModel.getGroupNumber()}")
                    tempJsonObject.put("$orderIndex", buildCodeString(addModel.getGroupNumber()))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        return tempJsonObject
    }

    fun buildDeleteJsonArray(deleteModel: BanKuaiInfo?): JSONArray {
        val jsonArray = JSONArray()
        stockGroupRealTimeData?.let {
            // When deleteModel is null, -1 is compared instead, so no hidden group is left out
            // unless it has that number.
            val deleteModleNumber = deleteModel?.getGroupNumber() ?: -1
            val allKuai = it.getOriginBankuaiList()
            for (bankuaiModel in allKuai) {
                // Only hidden groups are collected, in origin-list order, minus the group being
                // handled; null entries are passed over.
                if (bankuaiModel != null
                    && !bankuaiModel.getVisibleFlag()
                    && deleteModleNumber != bankuaiModel.getGroupNumber()
                ) {
                    val modelKey = buildCodeString(bankuaiModel.getGroupNumber())
                    Log.d(TAG, "buildDeleteStringData  delete  ${bankuaiModel.getGroupNumber()} ")
                    jsonArray.put(modelKey)
                }
            }
        }
        return jsonArray
    }

    /**
     * Produces a single-entry object that maps the position of group 33 among the visible groups
     * to "33"; for example, visible groups 34, 35 and 33 give {"2":"33"}.
     */
    fun buildDefaultSortJson(): JSONObject {
        val tempJsonObject = JSONObject()
        stockGroupRealTimeData?.let {
            var orderIndex = 0
            var visibleIndex = 0
            val allKuai = it.getSortedBankuaiMap()
            val allKuaiSize = allKuai.size()
            if (allKuaiSize > 0) {
                for (index in 0 until allKuaiSize) {
                    val stockListTemp = stockGroupRealTimeData!!.getSortedBankuaiMap()[index] as BanKuaiInfo
                    if (stockListTemp.getVisibleFlag()) {
                        if (33 == stockListTemp.getGroupNumber()) {
                            // This counts only the visible groups other than 33 that come before
                            // it, as fillSyncJson does.
                            // The value stays 0 when 33 is not visible.
                            orderIndex = visibleIndex
                            break
                        }
                        visibleIndex += 1
                    }
                }
            }
            try {
                tempJsonObject.put("$orderIndex", "33")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        return tempJsonObject
    }

    /**
     * Writes into the three caller-supplied objects instead of returning a result. jsonSort gets
     * the visible groups except 33, keyed from "0"; ccgSort gets the position of 33; jsonDel gets
     * each code for 34 to 42 that was not written to jsonSort.
     */
    fun fillSyncJson(
        stockModel: List<BanKuaiInfo>,
        jsonSort: JSONObject,
        jsonDel: JSONArray,
        ccgSort: JSONObject
    ) {
        // 先把所有就有数据放到删除里面，后期删除
        val tempStringList = mutableListOf<String>()
        // Codes for group numbers 34 through 42 start as delete candidates, and each one that
        // turns out to be visible is removed below.
        for (i in 0 until 9) {
            val modelKey = buildCodeString(i + 34)
            tempStringList.add(modelKey)
        }

        val sortBanke = stockModel
        var ccgSn = 0
        var orderIndex = 0
        sortBanke.forEach {
            if (it.getVisibleFlag()) {
                val modelKey = buildCodeString(it.getGroupNumber())
                try {
                    if (it.getGroupNumber() == 33) {
                        // orderIndex is not advanced for 33, so its slot equals the number of
                        // visible groups before it. For example, visible groups 34, 33 and 36 give
                        // jsonSort {"0":"\b34","1":"\b36"}, ccgSort {"1":"33"}, and jsonDel 35 and
                        // 37 to 42.
                        ccgSn = orderIndex
                    } else {
                        jsonSort.put("$orderIndex", modelKey)
                        orderIndex += 1
                        //在本地自选排序中的去掉
                        tempStringList.remove(modelKey)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
        if (tempStringList.size > 0) {
            for (i in 0 until tempStringList.size) {
                jsonDel.put(tempStringList[i])
            }
        }

        try {
            // If 33 is hidden or absent, ccgSn stays 0 and "33" is still written under "0".
            ccgSort.put("$ccgSn", "33")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun buildCodeString(typeCode: Int): String {
        // Prefixes the number with a backspace character, so 34 becomes "\b34". fillSyncJson
        // removes delete candidates by string equality, so every key it compares must come from
        // here.
        return "\b$typeCode"
    }
}
