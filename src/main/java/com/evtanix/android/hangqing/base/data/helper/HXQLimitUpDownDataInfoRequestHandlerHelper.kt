/*
 * Builds a `LimitUpDownDataModel` from a JSON object. It reads the optional "zt" and "dt" integer
 * arrays into lists. It also reads the required "all" object, whose "total" and "data" sub-objects
 * supply six counts through `parseLimitUpDownNumberData`.
 */
package com.evtanix.android.hangqing.base.data.helper

import com.evtanix.android.hangqing.base.data.request.individ.LimitUpDownDataModel
import com.evtanix.android.hangqing.base.data.request.individ.LimitUpDownNumberDataModel
import org.json.JSONObject

object HXQLimitUpDownDataInfoRequestHandlerHelper {

    fun parseLimitUpDownData(jsonObject: JSONObject):LimitUpDownDataModel{
        // Either array may be absent, which yields an empty list. A non-integer element makes
        // `getInt` throw.
        val ztArray = jsonObject.optJSONArray("zt")
        val dtArray  = jsonObject.optJSONArray("dt")

        val ztStockCountList = mutableListOf<Int>()
        if(null!=ztArray){
            for(i in 0 until ztArray.length()){
                ztStockCountList.add(ztArray.getInt(i))
            }
        }

        val dtStockCountList = mutableListOf<Int>()
        if(null!=dtArray){
            for(i in 0 until dtArray.length()){
                dtStockCountList.add(dtArray.getInt(i))
            }
        }

        // "all" is required; without it, `getJSONObject` throws `JSONException`.
        val allJsonObject = jsonObject.getJSONObject("all")
        val limitUpDownNumberDataModel = parseLimitUpDownNumberData(allJsonObject)
        return LimitUpDownDataModel(ztStockCountList,dtStockCountList,limitUpDownNumberDataModel)
    }

    private fun parseLimitUpDownNumberData(jsonObject: JSONObject):LimitUpDownNumberDataModel{
        // All six fields are read with strict getters, so any missing key or non-integer value
        // throws `JSONException`.
        val totalJsonObject = jsonObject.getJSONObject("total")
        val dataJsonObject  = jsonObject.getJSONObject("data")
        val up = totalJsonObject.getInt("up")
        val down = totalJsonObject.getInt("down")
        val deuce = totalJsonObject.getInt("deuce")
        val tp = totalJsonObject.getInt("tp")
        val zt = dataJsonObject.getInt("zt")
        val dt = dataJsonObject.getInt("dt")

        return LimitUpDownNumberDataModel(up,down,deuce,tp,zt,dt)
    }
}
