/*
 * Requests intraday (fenshi) curve data for a watch list of stocks and parses the replies into a
 * per-stock cache. requestFenshi builds a pipe-separated stock and market request and sends it
 * unless needRequest decides the previous request still covers the list. Replies arrive through
 * receive and are routed by dispatchCurve. A history reply carries every stock in one table and
 * replaces the whole stockCache, while a real-time reply carries one stock and is merged into that
 * stock's existing entry. Both cache updates are posted to GlobalHandler and then notify the
 * single registered OnFenshiChangeListener.
 */
package com.evtanix.android.component.hq.selfstock.ui.self.list

import android.text.TextUtils
import android.util.ArrayMap
import com.evtanix.android.component.hq.selfstock.ui.common.RequestHelper
import com.evtanix.android.component.hq.selfstock.ui.util.CurveObj
import com.evtanix.hquiwidget.previewfenshi.SelfStockFenshiCacheData
import com.evtanix.hquiwidget.previewfenshi.SelfStockFenshiRealData
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffCurveStruct
import java.util.Arrays

/**
 * 自选股分时中间层
 */
class SelfFenshiClient : ITCPClient {

    companion object {
        private const val TAG = "SelfFenshiClient"

        /**
         * 请求分时id
         */
        const val REQUEST_FENSHI_ID: Int = 4063

        private const val SEPARATOR = "|"

        /**
         * 股票个数
         */
        private const val EXT_ID_STOCK_COUNT: Int = 1

        /**
         * 市场代码
         */
        private const val EXT_ID_MARKET_CODE: Int = 2

        /**
         * 股票代码
         */
        private const val EXT_ID_STOCK_CODE: Int = 4

        /**
         * 基准价（昨收）
         */
        private const val EXT_ID_PRICE: Int = 6

        /**
         * 点数
         */
        private const val EXT_ID_TOTALS: Int = 32789

        /**
         * 分时下标
         */
        private const val DATA_INDEX_ID: Int = 1

        /**
         * 分时真实值
         */
        private const val DATA_PRICE_ID: Int = 10

        /**
         * 最大的分钟数
         */
        private const val MAX_MINUTES = 1441
    }

    /**
     * The last requested codes and markets, aligned by index. needRequest compares new lists
     * against them, and null means the next call must send a request.
     */
    private var requestCodes: Array<String>? = null
    private var requestMarketIds: Array<String>? = null

    /**
     * Keyed by buildKey, so code 600000 with market 17 gives 600000_17. updateCache replaces the
     * whole content, while updateRealData only amends entries that already exist.
     */
    val stockCache: MutableMap<String, SelfStockFenshiCacheData> = ArrayMap()

    /**
     * 监听器回调
     */
    private var listener: OnFenshiChangeListener? = null


    /**
     * 设置观察监听
     */
    fun setOnFenshiChangeListener(listener: OnFenshiChangeListener?) {
        this.listener = listener
    }

    /**
     * 请求分时，内部会检测是否需要重新请求
     *
     * @param isRealData 是否为实时数据
     * @param codes      代码，注意：他们的下标与市场代码对应
     * @param marketIds 市场代码，注意：他们的下标与代码对应
     */
    fun requestFenshi(isRealData: Boolean, codes: Array<String>, marketIds: Array<String>) {
        // needRequest also clears the stored lists when the input is unusable, so nothing is sent
        // in that case.
        if (needRequest(isRealData, codes, marketIds)) {
            Logger.info(TAG, "request fenshi data")
            requestCodes = codes
            requestMarketIds = marketIds

            // For codes [A, B] and markets [1, 2] the body becomes stocklist=A|B|, marketlist=1|2|
            // and sampleinterval=3 on CRLF-separated lines. Every entry, including the last, is
            // followed by a separator.
            val builder = StringBuilder("stocklist=")
            codes.forEach {
                builder.append(it).append(SEPARATOR)
            }
            builder.append("\r\nmarketlist=")

            marketIds.forEach {
                builder.append(it).append(SEPARATOR)
            }
            builder.append("\r\nsampleinterval=3")

            RequestHelper.sendRequest(2201,
                REQUEST_FENSHI_ID,
                QueueManagement.getInstance().getInstanceId(this),
                builder.toString(),
                true)
        }
    }

    /**
     * 分发line表
     */
    private fun dispatchCurve(table: StuffCurveStruct) {
        // A pageId of -3 or the isRealData flag selects the single-stock real-time parser;
        // everything else is parsed as the multi-stock history reply.
        if (table.pageId == -3 || table.isRealData) {
            parseRealData(table)
        } else {
            parseHisData(table)
        }
    }

    /**
     * 分拆字符串
     *
     * @param extId id
     */
    private fun splitExtStrings(table: StuffCurveStruct, extId: Int): Array<String>? {
        val obj = table.getExtData(extId)
        if (obj is String) {
            // Dropping one trailing separator first keeps A|B| from yielding an empty third
            // element.
            val ret = obj.removeSuffix(SEPARATOR).split(SEPARATOR)
            return if (ret.isNotEmpty()) ret.toTypedArray() else null
        }
        return null
    }

    /**
     * 是否合法
     *
     * @param code      代码
     * @param market markID
     */
    private fun isValidStock(code: String?, market: String?): Boolean {
        // Rejects null, empty and the placeholder -- for either value.
        return !code.isNullOrEmpty() && !market.isNullOrEmpty() && "--" != code && "--" != market
    }

    /**
     * 扩展数据是否不合法
     */
    private fun hasInvalidExt(codes: Array<String>?,
                              markets: Array<String>?,
                              totals: IntArray?,
                              pres: DoubleArray?,
                              stockNum: Int): Boolean {
        if (codes == null || markets == null || totals == null || pres == null) {
            Logger.error(TAG, "ERROR client-- his: can not parse all vital data")
            return true
        }

        // Every ext list must hold exactly one entry per stock announced in the count field.
        // Otherwise the positional pairing of code, market, totals and base price would be
        // misaligned.
        if (codes.size != stockNum || markets.size != stockNum || totals.size != stockNum || pres.size != stockNum) {
            return true
        }

        return false
    }

    /**
     * 是否为不合法的index数据
     *
     * @param index 下标数据
     * @param price   价格数据
     */
    private fun isIndexInvalid(index: DoubleArray?, price: DoubleArray?, codesSize: Int): Boolean {
        if (index == null || price == null) {
            return true
        }
        // History index data needs at least one point per stock and must pair one-to-one with
        // prices. It must start at 0 because a 0 marks the first point of each stock's run.
        if (index.size < codesSize || index.size != price.size) {
            return true
        }
        if (index[0] != 0.0) {
            return true
        }

        return false
    }

    /**
     * 是合法的数据
     */
    private fun isValidEntry(code: String, market: String, totals: Int, pre: Double): Boolean {
        if (!isValidStock(code, market)) {
            return false
        }

        // A point count of 1 or less, or above MAX_MINUTES, is rejected. Parse failures stored as
        // -1 fail here too, as does a non-positive base price.
        if (totals <= 1 || totals > MAX_MINUTES) {
            return false
        }

        return pre > 0
    }

    private fun parseRealData(table: StuffCurveStruct) {
        val code = table.getExtData(EXT_ID_STOCK_CODE)
        val market = table.getExtData(EXT_ID_MARKET_CODE)

        if (code is String && market is String) {
            if (!isValidStock(code, market)) {
                return
            }

            val origin = buildKey(code, market)
            // The key is built with buildKey, and any | is then removed before the lookup in
            // stockCache.
            val key = origin.replace("|", "")

            val indexData = table.getData(DATA_INDEX_ID)
            val priceData = table.getData(DATA_PRICE_ID)

            if (indexData == null || priceData == null || indexData.size < 1) {
                return
            }
            if (indexData.size != priceData.size) {
                return
            }

            val realData = SelfStockFenshiRealData()

            // Indices outside 0..MAX_MINUTES are skipped. An isIntMin price keeps its x position
            // with NaN, and negative or infinite prices drop the point. Prices are stored raw
            // here, not as offsets from a baseline.
            for (i in indexData.indices) {
                if (indexData[i] < 0 || indexData[i] > MAX_MINUTES) {
                    continue
                }
                if (CurveObj.isIntMin(priceData[i])) {
                    realData.xValues.add(indexData[i].toInt())
                    realData.values.add(Double.NaN)
                } else if (priceData[i] >= 0 && priceData[i] != Float.POSITIVE_INFINITY.toDouble()) {
                    realData.xValues.add(indexData[i].toInt())
                    realData.values.add(priceData[i])
                }
            }

            // The update is posted so the cache is only touched on the GlobalHandler. If the stock
            // has no history entry yet, updateRealData discards the data.
            if (realData.count > 0) {
                GlobalHandler.post {
                    updateRealData(key, realData)
                }
            }
        }
    }

    private fun parseHisData(table: StuffCurveStruct) {
        // getExtInt returns -1 for a missing or non-Int field, and this check rejects it.
        val count = getExtInt(table, EXT_ID_STOCK_COUNT)
        if (count <= 0) {
            Logger.error(TAG, "ERROR client-- his: stock count = $count")
            return
        }

        // Each list is split positionally, and any missing field aborts the whole reply without
        // touching the cache.
        val codes = splitExtStrings(table, EXT_ID_STOCK_CODE) ?: return

        val marketIds = splitExtStrings(table, EXT_ID_MARKET_CODE) ?: return

        val totals = getExtInts(table, EXT_ID_TOTALS) ?: return

        val bases = getExtDoubles(table, EXT_ID_PRICE) ?: return

        if (hasInvalidExt(codes, marketIds, totals, bases, count)) {
            Logger.error(TAG, "ERROR client-- his: ext data invalid")
            return
        }

        val dataArray = arrayOfNulls<SelfStockFenshiCacheData>(codes.size)

        var tamp: SelfStockFenshiCacheData? = null

        var maxNum = -1

        // Invalid entries keep a null slot so that positions still line up with the concatenated
        // index runs below. maxNum tracks the largest valid point count and stays -1 when no stock
        // is valid, which the following check rejects.
        for (index in codes.indices) {
            if (isValidEntry(codes[index], marketIds[index], totals[index], bases[index])) {
                dataArray[index] = SelfStockFenshiCacheData().apply {
                    pointCount = totals[index]
                    baseline = bases[index]
                }
                maxNum = if (totals[index] > maxNum) totals[index] else maxNum
            } else {
                dataArray[index] = null
            }
        }

        if (maxNum <= 1 || maxNum > MAX_MINUTES) {
            Logger.error(TAG, "ERROR client-- his: invalid max total count:$maxNum")
            return
        }

        val indexData = table.getData(DATA_INDEX_ID)
        val priceData = table.getData(DATA_PRICE_ID)


        if (isIndexInvalid(indexData, priceData, codes.size)) {
            Logger.error(TAG, "ERROR client-- his: index data is invalid")
            return
        }

        var indexPos = -1

        // The index data concatenates every stock's run, and each run restarts at 0. For example,
        // indices 0,1,2,0,1 give three points to the first stock and two to the second. The run of
        // a null slot is skipped, and points at or beyond that stock's totals are ignored.
        for (i in indexData.indices) {

            if (indexData[i] == 0.0) {
                // 下标为0表示下一只股票的数据开始
                indexPos++
                if (indexPos >= codes.size) {
                    Logger.error(TAG, "ERROR client-- his: stock data from index is more than from ext data")
                    return
                }
                tamp = dataArray[indexPos]
            }

            if (tamp == null) {
                continue
            }

            if (indexPos < 0 || indexData[i] < 0 || indexData[i] >= totals[indexPos]) {
                continue
            }

            // An isIntMin price marks a gap. The first point of a stock becomes 0f, and later gap
            // points repeat the previous value so the line stays flat.
            if (CurveObj.isIntMin(priceData[i])) {
                val value = if (tamp.yValues.isEmpty()) {
                    0f
                } else if (indexData[i] == 0.0) {
                    bases[i].toFloat()
                } else {
                    tamp.yValues[tamp.yValues.size - 1]
                }
                tamp.xValues.add(indexData[i].toInt())
                tamp.yValues.add(value)
            } else if (priceData[i] >= 0 && priceData[i] != Float.POSITIVE_INFINITY.toDouble()) {
                // NaN的话，也是过滤的
                val fenshiPrice = (priceData[i] - tamp.baseline).toFloat()
                // Stored values are offsets from the base price: a price of 10.25 with baseline
                // 10.0 stores 0.25f. maxValue and minValue are seeded when the first value is
                // stored here and widen afterward.
                tamp.xValues.add(indexData[i].toInt())
                tamp.yValues.add(fenshiPrice)
                when {
                    tamp.yValues.size == 1 -> {
                        tamp.maxValue = fenshiPrice
                        tamp.minValue = fenshiPrice
                    }
                    fenshiPrice > tamp.maxValue -> {
                        tamp.maxValue = fenshiPrice
                    }
                    fenshiPrice < tamp.minValue -> {
                        tamp.minValue = fenshiPrice
                    }
                }
            }
        }

        val map: MutableMap<String, SelfStockFenshiCacheData> = ArrayMap()

        for (i in codes.indices) {
            if (dataArray[i] == null) {
                continue
            }
            // Only stocks with at least one point and a point count above 1 get buildPath and
            // enter the map under their buildKey key.
            if (dataArray[i]!!.yValues.size > 0 && dataArray[i]!!.pointCount > 1) {
                dataArray[i]!!.buildPath()
                map[buildKey(codes[i], marketIds[i])] = dataArray[i]!!
            }
        }

        // Posting updateCache replaces the entire cache, so stocks missing from this reply lose
        // their cached curve.
        if (map.isNotEmpty()) {
            Logger.info(TAG, "SUCCESS client-- his: parse success! size=" + map.size)
            GlobalHandler.post {
                updateCache(map)
            }
        } else {
            Logger.info(TAG, "PITY client-- his: parse finish, but is empty result")
        }
    }

    /**
     * 获取缓存
     */
    fun getCache(code: String, market: String): SelfStockFenshiCacheData? {
        // Lookups use the same code_market key that parseHisData stores under.
        if (!isValidStock(code, market)) {
            return null
        }
        if (stockCache.isEmpty()) {
            return null
        }
        val key = buildKey(code, market)

        return stockCache[key]
    }

    /**
     * 是否需要重新请求
     */
    private fun needRequest(isRealData: Boolean, codes: Array<String>?, marketIds: Array<String>?): Boolean {
        // Unusable input resets the stored state and sends nothing. This covers null lists, empty
        // markets and a length mismatch.
        Logger.info(TAG, "isNeedRequest: isRealData = $isRealData,codes = ${Arrays.toString(codes)}, marketIds = ${Arrays.toString(marketIds)}")
        if (codes == null) {
            resetRequestState()
            return false
        }

        if (marketIds == null) {
            resetRequestState()
            return false
        }

        if (marketIds.isEmpty() || codes.size != marketIds.size) {
            resetRequestState()
            return false
        }

        val storedCodes = requestCodes
        val storedMarketIds = requestMarketIds

        // History requests always go out. Real-time requests go out when nothing was stored before
        // or when the list length changed.
        if (!isRealData || storedCodes == null || storedMarketIds == null) {
            return true
        }

        if (storedCodes.size != codes.size) {
            return true
        }

        // Each stored position that differs is searched for anywhere in the new list. A reordered
        // list of the same stocks needs no request, while a replaced stock does. For example,
        // stored [A1,B2] against new [B2,A1] returns false, and against [A1,C3] returns true.
        val len = storedCodes.size
        for (i in 0 until len) {
            val code = storedCodes[i]
            val market = storedMarketIds[i]
            if (!TextUtils.equals(codes[i], code) ||
                !TextUtils.equals(marketIds[i], market)) {
                // 是否能够在里面找到已经存在的code
                var j = 0
                while (j < len) {
                    if (TextUtils.equals(codes[j], code) &&
                        TextUtils.equals(marketIds[j], market)) {
                        break
                    }
                    j++
                }
                if (j == len) {
                    Logger.info(TAG, "request because can not find code" + code)
                    return true
                }
            }
        }

        return false
    }

    /**
     * 获取扩展信息的int值
     *
     * @param extId id
     */
    private fun getExtInt(table: StuffCurveStruct, extId: Int): Int {
        val result = table.getExtData(extId)
        if (result is Int) {
            return result
        }

        return -1
    }

    /**
     * 根据代码市场获取 key
     */
    private fun buildKey(code: String, market: String): String {
        return "${code}_$market"
    }

    private fun getExtInts(table: StuffCurveStruct, extId: Int): IntArray? {
        val data = table.getExtData(extId)

        if (data is String) {
            val extStrings = data.removeSuffix(SEPARATOR).split(SEPARATOR)
            if (extStrings.isEmpty()) {
                return null
            }

            // A bad entry becomes -1, which isValidEntry later rejects as a point count.
            val extInts = IntArray(extStrings.size)

            for (i in extStrings.indices) {
                try {
                    extInts[i] = extStrings[i].toInt()
                } catch (e: Exception) {
                    extInts[i] = -1
                    Logger.error(TAG, "ERROR client-- his: cast int fail! id:"
                            + extId + " | data:" + extStrings[i])
                }
            }

            return extInts
        }

        return null
    }

    private fun getExtDoubles(table: StuffCurveStruct, extId: Int): DoubleArray? {
        val data = table.getExtData(extId)

        if (data !is String) {
            return null
        }

        val extStrings = data.removeSuffix(SEPARATOR).split(SEPARATOR)
        if (extStrings.isEmpty()) {
            return null
        }

        val extDoubles = DoubleArray(extStrings.size)

        // The array is prefilled with -1.0, so a failed parse leaves a value that isValidEntry
        // rejects as a base price.
        Arrays.fill(extDoubles, -1.0)

        for (i in extStrings.indices) {
            try {
                extDoubles[i] = extStrings[i].toDouble()
            } catch (e: Exception) {
                Logger.error(TAG, "ERROR client-- his: cast float fail! id:"
                        + extId + " | data:" + extStrings[i])
            }
        }

        return extDoubles
    }

    /**
     * 更新数据
     * @param dataMap 全部数据
     */
    private fun updateCache(dataMap: Map<String, SelfStockFenshiCacheData>) {
        // Clearing first leaves the cache holding only the latest history reply. The listener is
        // notified after the swap.
        stockCache.clear()
        stockCache.putAll(dataMap)
        listener?.onFenshiChanged()
    }

    /**
     * 更新数据
     *
     * @param realData 实时分时数据
     */
    private fun updateRealData(origin: String, realData: SelfStockFenshiRealData) {
        // Real data for a stock without a history entry is ignored, and the listener is not
        // notified.
        val data = stockCache[origin]
        if (data != null) {
            data.updateRealData(realData)
            listener?.onFenshiChanged()
        }
    }

    override fun receive(struct: StuffBaseStruct) {
        // Structs that are not curves are ignored.
        if (struct is StuffCurveStruct) {
            dispatchCurve(struct)
        }
    }

    /**
     * 重置请求标记
     */
    fun resetRequestState() {
        // After clearing, the next requestFenshi call with valid input always passes needRequest's
        // stored-state check. This instance is also passed to removeClient.
        requestCodes = null
        requestMarketIds = null
        QueueManagement.getInstance().removeClient(this)
    }
}
