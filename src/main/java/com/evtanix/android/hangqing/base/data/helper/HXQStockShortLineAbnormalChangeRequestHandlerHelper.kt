/*
 * Turns the JSON answer of an HXQStockShortLineAbnormalChangeRequest into a DXJLDataModel and
 * back, and lists the field ids a request asks for. Both directions find the stock array under the
 * key from getRequestKey, and parseStockInfo and stockInfoToJson use the same eight item keys, so
 * written output can be parsed again. Parsing drops items without a positive dataid and sorts the
 * rest newest first. getFieldIds prefers a request's openDataTypes over the defaults picked by its
 * type.
 */
package com.evtanix.android.hangqing.base.data.helper

import com.evtanix.android.hangqing.base.data.request.individ.DXJLDataModel
import com.evtanix.android.hangqing.base.data.request.individ.DXJLStockInfo
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeRequest
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeRequestDataType
import com.evtanix.android.hangqing.base.data.request.individ.HXQStockShortLineAbnormalChangeRequestType
import org.json.JSONArray
import org.json.JSONObject

object HXQStockShortLineAbnormalChangeRequestHandlerHelper {
    /**
     * Stock array key that getRequestKey returns for NORMAL requests.
     */
    private const val DXJL_KEY = "dxjl"

    private const val DXJL_FREE_KEY = "dxjl_free"

    private const val DXJL_HK_KEY = "dxjl_hk"

    private const val DXJL_FREE_KCB_KEY = "dxjl_free_kcb"

    /**
     * Stock array key for KCB requests.
     */
    private const val DXJL_KCB_KEY = "dxjl_kcb"

    /**
     * Stock array key for BLOCK requests.
     */
    private const val BLOCK_DXJL_KEY = "block_dxjl"

    /**
     * Values getFieldIds returns for the four BLOCK_* data types; unlike the normal entries these
     * are small codes, not field ids.
     */
    private const val BLOCK_DFSZ_CODE = 1

    private const val BLOCK_XFSZ_CODE = 2

    private const val BLOCK_DFXD_CODE = 3

    private const val BLOCK_XFXD_CODE = 4

    private const val JSON_KEY_RESULT = "result"

    const val SUCCESS_VALUE = "success"

    private const val JSON_KEY_STOCK_LIST = "stock_list"

    private const val ALL_VALUE = "all"

    /**
     * Field ids getFieldIds returns for the eight normal data types, one per type in the when
     * below.
     */
    private const val DBMR_FIELD_ID = 1074269398
    private const val DBMC_FIELD_ID = 1074269399
    private const val JSLS_FIELD_ID = 1074269404
    private const val MLDY_FIELD_ID = 1074269405
    private const val FZTB_FIELD_ID = 1074269400
    private const val FDTB_FIELD_ID = 1074269402
    private const val DKZTB_FIELD_ID = 1074269401
    private const val DKDTB_FIELD_ID = 1074269403

    private const val FIELD_ID_592572 = 592572
    private const val FIELD_ID_592574 = 592574

    private const val FIELD_ID_1073744628 = 1073744628
    private const val FIELD_ID_1073744629 = 1073744629
    private const val FIELD_ID_527739 = 527739
    private const val FIELD_ID_527735 = 527735


    /**
     * Fallback list for NORMAL and KCB requests that set no openDataTypes; its order is the order
     * of getFieldIds' result.
     */
    private val NORMAL_DATA_TYPES = listOf(
        HXQStockShortLineAbnormalChangeRequestDataType.DBMR,
        HXQStockShortLineAbnormalChangeRequestDataType.DBMC,
        HXQStockShortLineAbnormalChangeRequestDataType.JSLS,
        HXQStockShortLineAbnormalChangeRequestDataType.MLDY,
        HXQStockShortLineAbnormalChangeRequestDataType.FZTB,
        HXQStockShortLineAbnormalChangeRequestDataType.FDTB,
        HXQStockShortLineAbnormalChangeRequestDataType.DKZTB,
        HXQStockShortLineAbnormalChangeRequestDataType.DKDTB)

    /**
     * Fallback list for BLOCK requests; getFieldIds turns it into [1, 2, 3, 4].
     */
    private val BLOCK_DATA_TYPES = listOf(
        HXQStockShortLineAbnormalChangeRequestDataType.BLOCK_DFSZ,
        HXQStockShortLineAbnormalChangeRequestDataType.BLOCK_XFSZ,
        HXQStockShortLineAbnormalChangeRequestDataType.BLOCK_DFXD,
        HXQStockShortLineAbnormalChangeRequestDataType.BLOCK_XFXD
    )


    fun parseToDataModel(request: HXQStockShortLineAbnormalChangeRequest, jsonObject: JSONObject): DXJLDataModel {
        val result = jsonObject.optString(JSON_KEY_RESULT)
        val stockList = jsonObject.optString(JSON_KEY_STOCK_LIST)
        val stockInfoList = mutableListOf<DXJLStockInfo>()
        // The array key depends on the request type, so a BLOCK request reads block_dxjl and
        // ignores a dxjl array in the same JSON.
        val jsonArray = jsonObject.optJSONArray(getRequestKey(request))
        if (null != jsonArray && jsonArray.length() > 0) {
            for (i in 0 until jsonArray.length()) {
                // getJSONObject throws JSONException if an element is not an object, which aborts
                // the whole parse.
                val item = jsonArray.getJSONObject(i)
                val stockInfo = parseStockInfo(item)
                // Drops items without a positive dataid, including those with no dataid key, which
                // parse as -1.
                if (stockInfo.dataId > 0) {
                    stockInfoList.add(stockInfo)
                }
            }
        }
        // Newest first; items without time parse as -1 and land after any positive time, e.g.
        // times 100, -1, 300 give 300, 100, -1. The sort is stable, so equal times keep array
        // order.
        val sortedInfoList = stockInfoList.sortedByDescending { it.time }
        return DXJLDataModel(result, stockList, sortedInfoList)
    }

    fun getFieldIds(request: HXQStockShortLineAbnormalChangeRequest): List<Int> {
        val list: List<HXQStockShortLineAbnormalChangeRequestDataType> = when {
            // A non-null openDataTypes wins even when empty, giving an empty result rather than
            // the defaults.
            request.openDataTypes != null -> request.openDataTypes?: listOf()
            request.type == HXQStockShortLineAbnormalChangeRequestType.BLOCK -> BLOCK_DATA_TYPES
            else -> NORMAL_DATA_TYPES
        }
        // Keeps the input order; a mixed openDataTypes list yields a mix of field ids and block
        // codes. Because this when has no else, a new data type constant won't compile until it is
        // mapped here.
        return list.map {
            when(it) {
                HXQStockShortLineAbnormalChangeRequestDataType.DBMR -> DBMR_FIELD_ID
                HXQStockShortLineAbnormalChangeRequestDataType.DBMC -> DBMC_FIELD_ID
                HXQStockShortLineAbnormalChangeRequestDataType.JSLS -> JSLS_FIELD_ID
                HXQStockShortLineAbnormalChangeRequestDataType.MLDY -> MLDY_FIELD_ID
                HXQStockShortLineAbnormalChangeRequestDataType.FZTB -> FZTB_FIELD_ID
                HXQStockShortLineAbnormalChangeRequestDataType.FDTB -> FDTB_FIELD_ID
                HXQStockShortLineAbnormalChangeRequestDataType.DKZTB -> DKZTB_FIELD_ID
                HXQStockShortLineAbnormalChangeRequestDataType.DKDTB -> DKDTB_FIELD_ID
                HXQStockShortLineAbnormalChangeRequestDataType.BLOCK_DFSZ -> BLOCK_DFSZ_CODE
                HXQStockShortLineAbnormalChangeRequestDataType.BLOCK_XFSZ -> BLOCK_XFSZ_CODE
                HXQStockShortLineAbnormalChangeRequestDataType.BLOCK_DFXD -> BLOCK_DFXD_CODE
                HXQStockShortLineAbnormalChangeRequestDataType.BLOCK_XFXD -> BLOCK_XFXD_CODE
            }
        }

    }


    /**
     * 获取请求的key
     */
    fun getRequestKey(request: HXQStockShortLineAbnormalChangeRequest) =
        when (request.type) {
            // parseToDataModel and toJsonObject both use this key, so a model parsed from JSON is
            // written back under the same key.
            HXQStockShortLineAbnormalChangeRequestType.NORMAL -> DXJL_KEY
            HXQStockShortLineAbnormalChangeRequestType.BLOCK -> BLOCK_DXJL_KEY
            HXQStockShortLineAbnormalChangeRequestType.KCB -> DXJL_KCB_KEY
        }


    fun toJsonObject(
        request: HXQStockShortLineAbnormalChangeRequest,
        dataModel: DXJLDataModel
    ): JSONObject {
        // Mirror of parseToDataModel: writing a parsed model gives the filtered and sorted list,
        // not the original array.
        val root = JSONObject()
        root.put(JSON_KEY_RESULT, dataModel.result)
        root.put(JSON_KEY_STOCK_LIST, dataModel.stockListString)
        val requestKey = getRequestKey(request)
        val jsonArr = JSONArray()
        for(info in dataModel.stockList) {
            jsonArr.put(stockInfoToJson(info))
        }
        root.put(requestKey, jsonArr)
        return root
    }


    /**
     * Missing time, dataid and color become -1; any selfcode other than 1, including a missing
     * one, means not self-selected.
     */
    private fun parseStockInfo(jsonObject: JSONObject): DXJLStockInfo {
        val stock = jsonObject.optString("stockcode")
        val name = jsonObject.optString("stockname")
        val marketCode = jsonObject.optString("marketcode")
        val time = jsonObject.optLong("time", -1)
        val dataId = jsonObject.optInt("dataid", -1)
        val color = jsonObject.optInt("color", -1)
        val value = jsonObject.optString("value")
        val selfSelect = jsonObject.optInt("selfcode") == 1
        return DXJLStockInfo(stock, name, marketCode, time, dataId, color, value, selfSelect)
    }


    /**
     * Uses the same keys parseStockInfo reads and writes selfcode as 1 or 0, so the output can be
     * fed back through parseStockInfo.
     */
    private fun stockInfoToJson(info: DXJLStockInfo): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("stockcode", info.code)
        jsonObject.put("stockname", info.name)
        jsonObject.put("marketcode", info.market)
        jsonObject.put("time", info.time)
        jsonObject.put("dataid", info.dataId)
        jsonObject.put("color", info.dataColor)
        jsonObject.put("value", info.value)
        jsonObject.put("selfcode", if (info.isSelfCode){1}else{0})
        return jsonObject
    }


}
