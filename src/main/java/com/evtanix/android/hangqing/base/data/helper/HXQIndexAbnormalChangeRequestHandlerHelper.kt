/*
 * Parses a JSON object of abnormal-change records into a list of `YDDataModel`. The top-level
 * "data" array is walked with a cap on iterations. Each record's "info" array becomes `YDItem`s,
 * and each item's "stocklist" becomes `YDStockInfo`s. Missing strings default to "" via
 * `optString`, and missing arrays give empty lists.
 */
package com.evtanix.android.hangqing.base.data.helper

import com.evtanix.android.hangqing.base.data.request.individ.YDDataModel
import com.evtanix.android.hangqing.base.data.request.individ.YDItem
import com.evtanix.android.hangqing.base.data.request.individ.YDStockInfo
import org.json.JSONObject

object HXQIndexAbnormalChangeRequestHandlerHelper {

    /**
     * Iteration limit for the top-level array. Because of where the check sits, up to 102 entries
     * are examined.
     */
    private const val MAX_ITEM_COUNT = 100

    /**
     * 异动
     */
    fun parseYdDataModelList(jsonObject: JSONObject):List<YDDataModel>{
        val dataArray = jsonObject.getJSONArray("data")

        val dataModelList = mutableListOf<YDDataModel>()
        val length =dataArray.length()
        for(i in 0 until length){
            val dataObj = dataArray.optJSONObject(i)
            // Entries that are not JSON objects are silently skipped.
            if(null!=dataObj) dataModelList.add(parseYdDataModel(dataObj))

            // The check runs after the add, so at i = 101 the entry is still parsed before the
            // loop stops.
            if(i>MAX_ITEM_COUNT) break
        }

        return dataModelList
    }

    private fun parseYdDataModel(jsonObject: JSONObject):YDDataModel{
        val cTime = jsonObject.optString("ctime")
        val isDraw = jsonObject.optInt("isdraw")==1 // 不确定是1还是true
        val infoArray = jsonObject.optJSONArray("info")
        val infoList = mutableListOf<YDItem>()
        if(null!=infoArray){
            for(i in 0 until infoArray.length()){
                // Unlike the top level, a non-object element here makes `getJSONObject` throw
                // `JSONException`.
                val infoObject = infoArray.getJSONObject(i)
                infoList.add(parseYdItem(infoObject))
            }
        }

        return YDDataModel(cTime,isDraw,infoList)
    }

    private fun parseYdItem(jsonObject: JSONObject):YDItem{
        val id = jsonObject.optString("id")
        val bkname = jsonObject.optString("bkname")
        val title = jsonObject.optString("title")
        val isDraw = jsonObject.optInt("isdraw")==1 // 不确定是1还是true
        val newsUrl = jsonObject.optString("newsurl")
        val time = jsonObject.optString("time")
        val seq = jsonObject.optString("seq")

        val stockArray = jsonObject.optJSONArray("stocklist")
        val stockList = mutableListOf<YDStockInfo>()
        if(null!=stockArray){
            for(i in 0 until stockArray.length()){
                val stockObject = stockArray.getJSONObject(i)
                stockList.add(parseYdStockInfo(stockObject))
            }
        }

        return YDItem(id,bkname,title,isDraw,newsUrl,time,seq,stockList)
    }

    private fun parseYdStockInfo(jsonObject: JSONObject):YDStockInfo{
        val stockCode = jsonObject.optString("stockCode")
        val stockName = jsonObject.optString("stockName")
        val marketId = jsonObject.optString("marketId")
        // A missing or non-numeric capitalFlow becomes 0.0.
        val capitalFlow = jsonObject.optDouble("capitalFlow",0.00)
        val dzf = jsonObject.optString("dzf")
        return YDStockInfo(stockCode,stockName,marketId,capitalFlow,dzf)
    }

}
