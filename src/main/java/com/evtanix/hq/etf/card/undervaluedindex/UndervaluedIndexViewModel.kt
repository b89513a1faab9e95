/*
 * Loads a list of indices from the repository, drops two market codes, keeps at most MAX_INDEX_NUM
 * of them and subscribes to their quotes. Each quote push goes through generateUiState and then
 * updateUiState, so uiStateLiveData always reflects the latest quotes. etfInfoTask holds the one
 * live subscription: queryIndexList replaces it and cancelETFTask closes it.
 */
package com.evtanix.hq.etf.card.undervaluedindex

import android.os.Looper
import androidx.annotation.ColorRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.hq.etf.utils.ETFFormatUtils
import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher

class UndervaluedIndexViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val repository: UndervaluedIndexRepository,
) : ViewModel() {
    private val _uiStateLiveData = MutableLiveData<UndervaluedUiState>()
    val uiStateLiveData: LiveData<UndervaluedUiState> = _uiStateLiveData
    /**
     * Handle of the current quote subscription; it stays null until the first queryIndexList gets
     * past its list request.
     */
    private var etfInfoTask: Closeable? = null

    /**
     * 请求可以展示的指数列表，并订阅对应行情。
     */
    fun queryIndexList() {
        launchWithAutoCancel("requestIndexList", dispatcher) {
            // The filter runs before the cap. If 10 rows remain after filtering, only the first 6
            // are kept; if 4 remain, all are kept.
            val list = repository.requestIndexList()
                .filter { it.indexMarket != "120" && it.indexMarket != "88" }
                .take(MAX_INDEX_NUM)
            // Closes any earlier subscription first, so only callbacks for the newest list keep
            // writing UI state.
            etfInfoTask?.close()
            // The callback renders each push against this query's list. A null or empty push
            // produces a null state.
            etfInfoTask = repository.subscribeQuotes(list) { newList ->
                updateUiState(generateUiState(list, newList))
            }
        }
    }

    /**
     * 关闭行情请求任务
     */
    fun cancelETFTask() {
        // Closes the subscription but keeps the handle, so a later queryIndexList closes it once
        // more before subscribing again.
        etfInfoTask?.close()
    }

    /**
     * 生成UI状态
     * @param indexList List<UndervaluedIndexModel> 指数列表
     * @param etfInfoList List<ETFInfoModel>? ETF行情列表
     * @return UndervaluedUiState?
     */
    @VisibleForTesting
    internal fun generateUiState(
        indexList: List<UndervaluedIndexModel>,
        etfInfoList: List<ETFInfoModel>?
    ): UndervaluedUiState? {
        // Returns null rather than an empty state when either input has nothing to show.
        if (etfInfoList.isNullOrEmpty() || indexList.isEmpty()) {
            return null
        }
        val list = mutableListOf<IndexItemUiState>()
        for (index in indexList) {
            // These values stay "--" with colour 0 when no quote row matches, so an unmatched rise
            // ends up shown as "--%".
            var indexName = "--"
            var indexRise = "--"
            var indexRiseColorRes = 0

            var etfName = "--"
            var etfRise = "--"
            var etfRiseColorRes = 0
            var etfSize = "--"
            var etfVolume = "--"

            // Every quote row is checked against both codes. When several rows share a code, the
            // last one wins. A row that matches the index code never fills the ETF fields, even
            // when both codes are equal.
            for (etf in etfInfoList) {
                if (index.indexCode == etf.stockCode) {
                    indexName = etf.stockName ?: "--"
                    indexRise = ETFFormatUtils.formatDecimal(etf.stockRise, 2)
                    indexRiseColorRes = ETFFormatUtils.getColorResId(etf.stockRise)
                } else if (index.etfCode == etf.stockCode) {
                    etfName = etf.stockName ?: "--"
                    // The ETF rise and its colour come from the row's etfRise, whereas the index
                    // uses stockRise.
                    etfRise = ETFFormatUtils.formatDecimal(etf.etfRise, 2)
                    etfRiseColorRes = ETFFormatUtils.getColorResId(etf.etfRise)
                    etfSize = ETFFormatUtils.formatLargeNumber(etf.etfSize)
                    etfVolume = ETFFormatUtils.formatLargeNumber(etf.etfVolume)
                }
            }
            val underTimeTip = ETFFormatUtils.formatPercent(index.indexUnderTime, 0, 3)
            list.add(
                IndexItemUiState(
                    indexCode = index.indexCode,
                    indexName = indexName,
                    indexMarket = index.indexMarket,
                    indexRise = "$indexRise%",
                    indexRiseColorRes = indexRiseColorRes,
                    indexUnderValue = index.indexUnderValue,
                    indexUnderTime = index.indexUnderTime?.toDoubleOrNull(),
                    indexUnderTimeTip = underTimeTip,
                    etfCode = index.etfCode,
                    etfName = etfName,
                    etfMarket = index.etfMarket,
                    etfRise = "$etfRise%",
                    etfRiseColorRes = etfRiseColorRes,
                    etfSize = etfSize,
                    etfVolume = etfVolume,
                )
            )
        }
        return UndervaluedUiState(list)
    }

    /**
     * 更新UI状态
     */
    @VisibleForTesting
    internal fun updateUiState(uiState: UndervaluedUiState?) {
        // On the main thread the value is set at once, so observers see it synchronously. From any
        // other thread, postValue hands it to the main thread, and if several posts arrive before
        // that runs, only the last is delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            _uiStateLiveData.value = uiState
        } else {
            _uiStateLiveData.postValue(uiState)
        }
    }

    data class UndervaluedUiState(
        val itemUiStateList: List<IndexItemUiState>
    )

    data class IndexItemUiState(
        /**
         * 指数代码
         */
        val indexCode: String = "",
        /**
         * 指数名称
         */
        val indexName: String = "",
        /**
         * 指数市场
         */
        val indexMarket: String = "",
        /**
         * 指数涨幅
         */
        val indexRise: String = "",
        /**
         * 指数涨幅颜色
         */
        @ColorRes
        val indexRiseColorRes: Int = 0,
        /**
         * 指数低估值
         */
        val indexUnderValue: Int? = null,
        /**
         * 指数低估时间占比
         */
        val indexUnderTime: Double? = null,
        /**
         * 指数低估时间占比文案
         */
        val indexUnderTimeTip: String = "",
        /**
         * etf 代码
         */
        val etfCode: String = "",
        /**
         * etf 名字
         */
        val etfName: String = "",
        /**
         * etf 市场
         */
        val etfMarket: String = "",
        /**
         * etf 涨幅
         */
        val etfRise: String = "",
        /**
         * etf 涨幅颜色
         */
        @ColorRes
        val etfRiseColorRes: Int = 0,
        /**
         * etf 大小
         */
        val etfSize: String = "",
        /**
         * etf 交易量
         */
        val etfVolume: String = "",

    )

    companion object {
        @VisibleForTesting
        internal const val ID_STOCK_CODE = 4

        @VisibleForTesting
        internal const val ID_STOCK_NAME = 55

        @VisibleForTesting
        internal const val ID_STOCK_RISE = 33001


        @VisibleForTesting
        internal const val ID_ETF_RISE = 34362

        @VisibleForTesting
        internal const val ID_ETF_SIZE = 34307

        @VisibleForTesting
        internal const val ID_ETF_VOLUME = 19

        /**
         * Upper bound on the number of indices shown; queryIndexList applies it after the market
         * filter.
         */
        const val MAX_INDEX_NUM = 6
    }
}
