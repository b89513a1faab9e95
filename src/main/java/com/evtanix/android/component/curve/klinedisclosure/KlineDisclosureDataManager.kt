/*
 * Fetches disclosure data for a stock code and market over a yyyyMMdd date range, and keeps one
 * merged model per code and market in memory. getData answers from the cache when the cached range
 * covers the request. Otherwise it sends a GET with code, market, start and end, then parses the
 * response's result string. It stamps the model with the requested range, merges it with the
 * earlier cached model, stores it and passes it on. requestData sends the same request without
 * touching the cache and reports failures through onFail.
 */
package com.evtanix.android.component.curve.klinedisclosure

import android.content.Context
import com.google.gson.JsonSyntaxException
import com.evtanix.lib.http.OkRequest
import com.evtanix.lib.http.callback.JsonObjectCallback
import com.evtanix.lib.http.model.Response
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.DateUtil
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.plat.android.R
import org.json.JSONObject

/**
 * kline 数据请求
 */
class KlineDisclosureDataManager {
    companion object {
        private const val LOG_TAG = "KlineDisclosureDataHelper"

        /**
         * Cache keys join code and market with an underscore, and a null marketId becomes the text
         * null. For example, code 600000 with no market gives 600000_null.
         */
        private const val KEY_SEPARATOR = "_"
    }

    // 缓存
    private val mDataMap: MutableMap<String, KlineDisclosureDataModel> by lazy { mutableMapOf() }

    /**
     * Dates arrive as doubles holding yyyyMMdd digits. The fraction is dropped before DateUtil
     * parses the digits.
     */
    private fun parseDateToLong(date: Double): Long {
        return DateUtil.parseMillisOrNow(date.toLong().toString(), "yyyyMMdd")
    }

    private fun parseDate(date: Double): Long {
        return DateUtil.getDayStartMillisOffset(date.toLong().toString(), 1)
    }

    /**
     * Returns the stored model or null. Entries never expire.
     */
    fun getModel(code: String?, marketId: String?): KlineDisclosureDataModel? {
        return mDataMap[buildKey(code, marketId)]
    }

    private fun putModel(
        code: String?,
        marketId: String?,
        dataModel: KlineDisclosureDataModel
    ): KlineDisclosureDataModel? {
        return mDataMap.put(buildKey(code, marketId), dataModel)
    }

    private fun buildKey(code: String?, marketId: String?): String {
        return code + KEY_SEPARATOR + marketId
    }

    /**
     * Combines a fresh model with the cached one for the same key, mutating and returning the
     * fresh model.
     */
    private fun mergeData(
        newData: KlineDisclosureDataModel,
        oldData: KlineDisclosureDataModel?
    ): KlineDisclosureDataModel {
        if (oldData == null) {
            return newData
        }
        // If one range ends before the other starts, the two are treated as disjoint. The new
        // model then replaces the old one, and the old items are dropped.
        if (parseDateToLong(newData.endDate) < parseDate(oldData.startDate) ||
            parseDateToLong(oldData.endDate) < parseDate(newData.startDate)
        ) {
            return newData
        }
        // Items are unioned in a set, so an old item equal to a new one is kept once.
        val dataSet = mutableSetOf<KlineDisclosureItemDataModel>()
        newData.getItemList()?.let { dataSet.addAll(it) }
        oldData.getItemList()?.let { dataSet.addAll(it) }
        newData.dataList = dataSet.toList()
        // The range widens to cover both models. For example, new 5..9 and old 3..6 become 3..9.
        newData.startDate = minOf(newData.startDate, oldData.startDate)
        newData.endDate = maxOf(newData.endDate, oldData.endDate)
        return newData
    }

    /**
     * 检查开始,结束时间,可能返回已经返回的数据
     * @param code String
     * @param marketId String
     * @param startDate Double
     * @param endDate Double
     * @param onSuccess Function1<KlineDisclosureDataModel, Unit>
     */
    fun getData(
        context: Context?,
        code: String?,
        marketId: String?,
        startDate: Double,
        endDate: Double,
        onSuccess: (KlineDisclosureDataModel) -> Unit
    ) {
        // A null code, a non-positive date or start after end returns silently, and onSuccess is
        // never called.
        if (code == null) {
            return
        }
        if (startDate.compareTo(0) <= 0 || endDate.compareTo(0) <= 0 || startDate > endDate) {
            return
        }
        // A cache hit needs the cached range to contain the request, e.g. cached 3..9 covers 4..8.
        // The return inside the inline also exits getData.
        val cachedModel = getModel(code, marketId).also {
            if (it != null && it.startDate <= startDate && it.endDate >= endDate) {
                onSuccess(it)
                return
            }
        }
        // The context is checked only after the cache, so a cache hit works without one.
        if (context == null) {
            Logger.tag(LOG_TAG).warn("context is null")
            return
        }
        val params: MutableMap<String, String?> = HashMap()
        params["code"] = code
        params["market"] = marketId
        // Start and end are sent as whole numbers without a decimal part.
        params["start"] = startDate.toLong().toString()
        params["end"] = endDate.toLong().toString()
        val request = OkRequest.get(context.getString(R.string.kline_disclosure_url))
        request.params(params, true)
        request.execute(object : JsonObjectCallback() {
            override fun onSuccess(response: Response<JSONObject>) {
                // A missing body or a missing result key ends silently, with no callback.
                val result = response.body() ?: return
                if (!result.has("result")) {
                    return
                }
                try {
                    // The result field holds a JSON string, which Gson parses into the model.
                    val jsonStr = result.optString("result")
                    val dataModel = GsonUtils.fromJsonToClass(
                        jsonStr, KlineDisclosureDataModel::class.java
                    )
                    // The requested range is stamped onto the model, because the cache check later
                    // compares against it.
                    dataModel.startDate = startDate
                    dataModel.endDate = endDate
                    // The merge uses the model captured before the request, not the map's current
                    // entry.
                    val mergeData = mergeData(dataModel, cachedModel)
                    putModel(code, marketId, mergeData)
                    onSuccess.invoke(mergeData)
                } catch (e: JsonSyntaxException) {
                    // Only JsonSyntaxException is caught, and it is logged without notifying the
                    // caller.
                    Logger.tag(LOG_TAG).e("json parse error")
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                Logger.tag(LOG_TAG).e("onError " + response.message())
                "onError " + response.message()
            }
        })
    }

    /**
     * 强制刷新数据
     * @param code String
     * @param marketId String
     * @param startDate Double
     * @param endDate Double
     * @param onSuccess Function ([KlineDisclosureDataModel])
     * @param onFail Function ([String]) 失败回调
     */
    fun requestData(
        context: Context?,
        code: String,
        marketId: String,
        startDate: Double,
        endDate: Double,
        onSuccess: (KlineDisclosureDataModel) -> Unit,
        onFail: (String) -> Unit = {},
    ) {
        // Nothing is read from or written to the cache here. onFail defaults to a no-op.
        if (context == null) {
            Logger.tag(LOG_TAG).warn("context is null")
            return
        }
        val params: MutableMap<String, String> = HashMap()
        params["code"] = code
        params["market"] = marketId
        params["start"] = startDate.toString()
        params["end"] = endDate.toString()
        val request = OkRequest.get(context.getString(R.string.kline_disclosure_url))
        request.params(params, true)
        request.execute(object : JsonObjectCallback() {
            override fun onSuccess(response: Response<JSONObject>) {
                // A missing body returns without calling either callback. A missing result key
                // reports "data is null".
                val result = response.body() ?: return
                if (!result.has("result")) {
                    onFail("data is null")
                    return
                }
                try {
                    val jsonStr = result.optString("result")
                    val dataModel = GsonUtils.fromJsonToClass(
                        jsonStr, KlineDisclosureDataModel::class.java
                    )
                    dataModel.startDate = startDate
                    dataModel.endDate = endDate
                    onSuccess.invoke(dataModel)
                } catch (e: JsonSyntaxException) {
                    Logger.tag(LOG_TAG).e("json parse error")
                    onFail("JsonSyntaxException json parse error")
                }
            }

            override fun onError(response: Response<JSONObject>) {
                super.onError(response)
                Logger.tag(LOG_TAG).e("onError " + response.message())
                // Network or HTTP errors are passed to onFail with the response message.
                onFail("onError " + response.message())
            }
        })
    }
}
