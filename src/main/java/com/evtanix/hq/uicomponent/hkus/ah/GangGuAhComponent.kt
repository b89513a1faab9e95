/*
 * Shows A-share/H-share stock pairs in a horizontally paged list, three pairs per page, with a
 * text tip shown instead when there is nothing to list. On foreground it either reuses a board
 * list cached in the companion object or downloads it over HTTP, parses it with Gson and caches
 * it. Either way it then sends one real-time quote request covering the A and H code of every
 * pair. Replies reach RealTimeDataClient.receive, which writes names and change rates into the
 * cached stock objects, sorts them by H-share rate and regroups them into pages for the adapter.
 * The views bound in onPageFinishInflate are used by the posted UI blocks.
 */
package com.evtanix.hq.uicomponent.hkus.ah

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.evtanix.android.view.IndicatorLayout
import com.evtanix.hq.uicomponent.ganggu.AbsHkComponent
import com.evtanix.hq.uicomponent.util.toDoubleSafety
import com.evtanix.hq.uicomponent.util.getUiManager
import com.evtanix.lib.communication.ITCPClient
import com.evtanix.lib.communication.QueueManagement
import com.evtanix.lib.http.callback.StringCallback
import com.evtanix.lib.http.model.Response
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.lib.utils.GsonUtils
import com.evtanix.middleware.data.StuffBaseStruct
import com.evtanix.middleware.data.mobile.StuffTableStruct
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import com.landevex.utils.HttpCoreUtil
import kotlin.math.min

class GangGuAhComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AbsHkComponent(context, attrs) {
    /**
     * Created on first use; the lazy val keeps one client per component for all quote requests and
     * their replies.
     */
    private val realTimeDataClient by lazy { RealTimeDataClient() }
    private lateinit var rvAhList: RecyclerView
    private lateinit var tvEmptytip: TextView
    private lateinit var indicatorLayout: IndicatorLayout

    companion object {
        const val HQ_NAME = 55
        const val HQ_CODE = 4
        const val HQ_MARKETID = 36103
        const val HANGQING_STOCK_OLD_MARKETID = 34338
        const val HQ_ZHANGDIEFU = 34818
        /**
         * Number of stock pairs per adapter item; both groupByLength calls page the list by this
         * size.
         */
        private const val DISPLAY_STOCK_COUNT = 3
        private val DATA_ID = intArrayOf(HQ_NAME, HQ_CODE, HQ_MARKETID, HQ_ZHANGDIEFU)
        /**
         * Held in the companion object, so the parsed board list is shared by every instance and
         * outlives any one view; once set, requestAhBanKuai skips the HTTP request. Quote replies
         * change the objects in this list in place.
         */
        private var validAhStockList: List<GangGuAhBanKuaiModel.AhBanKuaiModel.AhStockInfo>? = null

        const val REQUEST_SYMBOL_NEWLINE = "\r\n"
    }

    override fun getItemView(context: Context): View = this

    /**
     * Each return to the foreground refreshes quotes, downloading the board again only while no
     * list is cached.
     */
    override fun onForeground() {
        super.onForeground()
        requestAhBanKuai()
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        super.onPageFinishInflate(hxuiController)
        rvAhList = findViewById(R.id.rv_ah_stock_list)
        tvEmptytip = findViewById(R.id.tv_empty_tip)
        indicatorLayout = findViewById(R.id.indicator)
        rvAhList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rvAhList.adapter = AdapterAhStock(context)

        // PagerSnapHelper makes each swipe stop on one item, so one group of three pairs is shown
        // per page; the indicator is bound to the same RecyclerView.
        val helper = PagerSnapHelper()
        helper.attachToRecyclerView(rvAhList)
        indicatorLayout.bindView(rvAhList)
    }

    /**
     * With a cached list the adapter is not filled here; it gets data only when the quote reply is
     * parsed. Without a cache the HTTP path fills it first.
     */
    private fun requestAhBanKuai() {
        validAhStockList?.let {
            val pair = getStockCodeAndMarketList(it)
            realTimeDataClient.requestRealTimeData(pair.first, pair.second)
        } ?: requestAhBanKuaiWithoutCache()
    }

    /**
     * Returns two parallel lists with two entries per stock, A share first and then H share, so
     * code index n always matches market index n. For 2 stocks both lists hold 4 entries, which
     * passes the equal-size check in requestRealTimeData.
     */
    private fun getStockCodeAndMarketList(stockList: List<GangGuAhBanKuaiModel.AhBanKuaiModel.AhStockInfo>): Pair<MutableList<String>, MutableList<String>> {
        val result = Pair<MutableList<String>, MutableList<String>>(mutableListOf(), mutableListOf())
        stockList.forEach { stockInfo ->
            result.first.add(stockInfo.aguStockCode)
            result.first.add(stockInfo.hkStockCode)

            result.second.add(stockInfo.aguMarketId)
            result.second.add(stockInfo.hkMarketId)
        }
        return result
    }

    /**
     * Splits into consecutive chunks of at most length elements, the last holding the remainder: 7
     * items with length 3 give chunks covering indices 0-2, 3-5 and 6. Chunks are subList views of
     * the receiver, not copies. Null or empty gives an empty list; a length below 1 throws.
     */
    private fun <T> List<T>?.groupByLength(length: Int): List<List<T>> {
        if (length < 1) {
            throw IllegalArgumentException("Can't group list by length which less than 1.")
        }
        if (this.isNullOrEmpty()) {
            return emptyList()
        }
        val result = ArrayList<List<T>>()
        var startIndex = 0
        while (startIndex < this.size) {
            val endIndex = min(this.size, startIndex + length)
            result.add(this.subList(startIndex, endIndex))
            startIndex += length
        }
        return result
    }

    /**
     * Only a successful, non-empty response is handled; otherwise the views stay as they were.
     * Exceptions from parsing are swallowed by runCatching, and the view updates run in the block
     * posted to GlobalHandler.
     */
    private fun requestAhBanKuaiWithoutCache() {
        HttpCoreUtil.getString(context.resources.getString(R.string.hx_hangqing_hk_ah_bankuai_url), object : StringCallback() {
            override fun onSuccess(response: Response<String>?) {
                if (response != null && response.isSuccessful && response.body().isNotEmpty()) {
                    runCatching {
                        val result = GsonUtils.fromJsonToClass(response.body(), GangGuAhBanKuaiModel::class.java)
                        GlobalHandler.post({
                            val validList = result?.ahBanKuaiModel?.validList
                            if (!validList.isNullOrEmpty()) {
                                showEmptyView(false)
                                val adapter = rvAhList.adapter as? AdapterAhStock
                                adapter?.let {
                                    it.ahDataList = validList.groupByLength(DISPLAY_STOCK_COUNT)
                                    it.notifyDataSetChanged()
                                }

                                // The list is cached only when non-empty, so an empty board is
                                // downloaded again on the next foreground.
                                validAhStockList = validList
                                val pair = getStockCodeAndMarketList(validList)
                                realTimeDataClient.requestRealTimeData(pair.first, pair.second)
                            } else {
                                showEmptyView(true)
                            }
                        })
                    }
                }
            }
        })
    }

    /**
     * The tip and the list with its indicator are always in opposite visibility states.
     */
    private fun showEmptyView(isShowEmpty: Boolean) {
        tvEmptytip.visibility = if (isShowEmpty) VISIBLE else GONE
        rvAhList.visibility = if (!isShowEmpty) VISIBLE else GONE
        indicatorLayout.visibility = if (!isShowEmpty) VISIBLE else GONE
    }

    /**
     * Builds the plain-text quote request, sends it, and applies replies to the cached stock list.
     */
    inner class RealTimeDataClient : ITCPClient {
        /**
         * 行情请求报文有如下规范：
         * 1、换行符统一使用 \r\n 注意不要忘了头部有一个 \r\n
         * 2、每个字段后使用一个 | 分割，不使用 , 号
         * 3、stocklist 字段标记股票代码
         * 4、marketlist 字段标记市场id
         * 5、一个股票对应一个市场id，顺序严格对应
         */
        private fun buildStocksStr(builder: StringBuilder, stockList: List<String>, marketList: List<String>) {
            // Each value is followed by '|', including the last, e.g. codes a and b give
            // "stocklist=a|b|". Both lists are written in the same order, which the one-to-one
            // pairing rule above depends on.
            val stocksBuilder = StringBuilder()
            stockList.forEach {
                stocksBuilder.append(it).append('|')
            }

            val marketsBuilder = StringBuilder()
            marketList.forEach {
                marketsBuilder.append(it).append('|')
            }

            builder.append(REQUEST_SYMBOL_NEWLINE)
                .append("selfstockcustom=1")
                .append(REQUEST_SYMBOL_NEWLINE)
                .append("stocklist=").append(stocksBuilder)
                .append(REQUEST_SYMBOL_NEWLINE)
                .append("marketlist=").append(marketsBuilder)
        }

        /**
         * The header lists five column ids, rowcount equals the number of codes and startrow is 0;
         * the stock section follows, its leading \r\n ending the startrow line. For 2 pairs
         * rowcount is 4.
         */
        private fun generateHangQingRequestText(stockList: List<String>, marketList: List<String>): String {
            return StringBuilder()
                .append("columnorder=").append(HQ_NAME).append('|').append(HQ_CODE).append('|').append(HQ_MARKETID).append('|').append(HANGQING_STOCK_OLD_MARKETID).append('|').append(HQ_ZHANGDIEFU).append(REQUEST_SYMBOL_NEWLINE)
                .append("newrealtime=0").append(REQUEST_SYMBOL_NEWLINE)
                .append("sortorder=0").append(REQUEST_SYMBOL_NEWLINE)
                .append("rowcount=").append(stockList.size).append(REQUEST_SYMBOL_NEWLINE)
                .append("startrow=0")
                .also { builder ->
                    buildStocksStr(builder, stockList, marketList)
                }.toString()
        }

        /**
         * Uses the current page id from the UI manager, falling back to a fixed id when there is
         * none.
         */
        private fun getFrameId(): Int {
            return getUiManager()?.currentPage?.id ?: 2397
        }

        /**
         * Only table replies are used. Row i of the code column is paired with row i of the
         * HANGQING_STOCK_OLD_MARKETID column, and that code and market are looked up once as an A
         * share and once as an H share, so a row can fill either side of a pair.
         */
        private fun parsingReceivedData(struct: StuffBaseStruct?) {
            if (struct is StuffTableStruct) {
                val nameList = struct.getData(HQ_NAME)
                val codeList = struct.getData(HQ_CODE)
                val aguMarketIdList = struct.getData(HANGQING_STOCK_OLD_MARKETID)
                val zhangdiefuList = struct.getData(HQ_ZHANGDIEFU)
                // Rows are matched only when the code and market columns have equal length; both
                // null also counts as equal, and then no row is processed. The adapter is
                // refreshed after this check in either case.
                if (codeList?.size == aguMarketIdList?.size) {
                    // Name and rate columns may be shorter than the code column; these lengths
                    // keep get(i) in range and leave the old value for missing rows.
                    val nameLen = nameList?.size ?: 0
                    val zhangdiefuLen = zhangdiefuList?.size ?: 0
                    var i = 0
                    codeList?.forEach { stockCode ->
                        val aguMarketId = aguMarketIdList?.get(i)
                        validAhStockList?.find { stockInfo ->
                            return@find stockInfo.aguMarketId == aguMarketId && stockInfo.aguStockCode == stockCode
                        }?.also { stockInfo ->
                            if (nameLen > i) {
                                stockInfo.aguStockName = nameList?.get(i)
                            }
                            if (zhangdiefuLen > i) {
                                stockInfo.aguStockRate = zhangdiefuList?.get(i)
                            }
                        }

                        validAhStockList?.find { stockInfo ->
                            return@find stockInfo.hkMarketId == aguMarketId && stockInfo.hkStockCode == stockCode
                        }?.also { stockInfo ->
                            if (nameLen > i) {
                                stockInfo.hkStockName = nameList?.get(i)
                            }
                            if (zhangdiefuLen > i) {
                                stockInfo.hkStockRate = zhangdiefuList?.get(i)
                            }
                        }
                        i += 1
                    }
                }
                GlobalHandler.post({
                    val adapter = rvAhList.adapter as? AdapterAhStock
                    adapter?.let {
                        // Sorts a copy by H-share change rate, highest first, after removing '%'
                        // and '+', e.g. "+3.5%" becomes "3.5" and "-1.2%" becomes "-1.2", then
                        // pages it in threes. A null cache yields an empty adapter list.
                        it.ahDataList = (validAhStockList?.sortedByDescending { stockInfo ->
                            val rate = stockInfo.hkStockRate?.replace("%", "")?.replace("+", "")
                            return@sortedByDescending rate.toDoubleSafety()
                        }).groupByLength(DISPLAY_STOCK_COUNT)
                        it.notifyDataSetChanged()
                    }
                })
            }
        }

        override fun receive(struct: StuffBaseStruct?) {
            parsingReceivedData(struct)
        }

        /**
         * Sends nothing when either list is null or their sizes differ, since codes and markets
         * are matched by index.
         */
        fun requestRealTimeData(stockCodeList: List<String>?, marketIdList: List<String>?) {
            if (stockCodeList != null && marketIdList != null && stockCodeList.size == marketIdList.size) {
                generateHangQingRequestText(stockCodeList, marketIdList).let {
                    HqCoreUtils.sendStockRequest(getFrameId(), 1264, QueueManagement.getInstance().getClientId(this),
                        it,
                        true,
                        false,
                        DATA_ID,
                        null,
                        1)
                }
            }
        }
    }
}
