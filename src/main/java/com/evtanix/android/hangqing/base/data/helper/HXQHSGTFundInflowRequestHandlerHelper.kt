/*
 * Turns a fund-inflow JSON string into a `HXQHSGTFundInflowResponse` holding the time, hgt and sgt
 * series for the span from 09:30 to 15:00. `parseFundInflowResponse` finds both bounds with
 * `findTimeIndex` and checks the arrays. It then copies the inclusive index range of the three
 * parallel arrays into lists. Structural problems throw `kotlin.Error`, which a `catch (e:
 * Exception)` does not catch. Missing keys or elements that cannot be converted raise
 * `JSONException` from the strict getters.
 */
package com.evtanix.android.hangqing.base.data.helper

import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTFundInflowRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQHSGTFundInflowResponse
import org.json.JSONArray
import org.json.JSONObject

object HXQHSGTFundInflowRequestHandlerHelper {

    private const val DATA_KEY  ="data"
    private const val TIME_KEY  ="time"
    private const val HGT_KEY  ="hgt"
    private const val SGT_KEY  ="sgt"
    private const val OPEN_TIME = "09:30"
    private const val CLOSE_TIME = "15:00"
    private const val NOT_FOUND = -1

    fun parseFundInflowResponse(request: HXQHSGTFundInflowRequest,json:String): HXQHSGTFundInflowResponse {
        val allJsonObjects = JSONObject(json)
        // `getJSONObject` throws `JSONException` when "data" is missing or is not an object.
        val dataJsonObject =allJsonObjects.getJSONObject(DATA_KEY)

        //为了获取时间位置，解析数组
        val timesArray = dataJsonObject.optJSONArray(TIME_KEY)?:throw Error("Json time value is empty")

        // The first "09:30" entry marks where the series starts; everything before it is dropped.
        val startPosition = findTimeIndex(timesArray,OPEN_TIME)
        if(NOT_FOUND==startPosition) throw Error("Json time 09:30 not found")

        val hgtArray =dataJsonObject.optJSONArray(HGT_KEY)?:throw Error("Json hgt value is empty")
        val sgtArray =dataJsonObject.optJSONArray(SGT_KEY)?:throw Error("Json sgt value is empty")
        // hgt and sgt are read with the same indices as time, so they must have equal length.
        if(startPosition>hgtArray.length() || startPosition>sgtArray.length() || hgtArray.length()!=sgtArray.length())
            throw Error("Json hgt sgt value error")

        var endPosition = findTimeIndex(timesArray,CLOSE_TIME)
        // If "15:00" is absent, the series runs to the last hgt index instead.
        if(endPosition<0) endPosition = hgtArray.length()-1

        if(endPosition<startPosition) throw Error("Json time 15:00 not found")

        val dataItemCount = endPosition - startPosition
        val timeList = ArrayList<String>(dataItemCount)
        val hgtList = ArrayList<Double>(dataItemCount)
        val sgtList = ArrayList<Double>(dataItemCount)
        // The range is inclusive. For example, start 0 and end 240 gives 241 entries in each list.
        for(i in startPosition..endPosition) {
            timeList.add(timesArray.getString(i))
            hgtList.add(hgtArray.getDouble(i))
            sgtList.add(sgtArray.getDouble(i))
        }

        return HXQHSGTFundInflowResponse(request,json,timeList,hgtList,sgtList)
    }


    /**
     * 返回 time 在 jsonArray 中的 index 。
     *
     * @return NOT_FOUND 表示没有找到
     */
    private fun findTimeIndex(jsonArray: JSONArray, time: String): Int {
        if (jsonArray.length() == 0) {
            return NOT_FOUND
        }

        var result = NOT_FOUND
        var index = 0
        val nCount = jsonArray.length()
        while (index < nCount) {
            val cursor = jsonArray.opt(index)
            // Only an element equal to the given string matches, so non-string entries are never
            // matched; the first match wins.
            if (time==(cursor)) {
                result = index
                break
            }
            index++
        }

        return result
    }
}
