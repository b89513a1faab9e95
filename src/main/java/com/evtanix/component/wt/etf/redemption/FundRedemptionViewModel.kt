/*
 * Holds the state for a fund redemption screen and loads it through DataRepository on the injected
 * dispatcher. queryHolding fills the holdings query model. buildStockInfo takes a chosen holding
 * row and passes its code and market to queryStockInfo, which posts FundRedemptionInfo.
 * requestFundRedemption reads the market, subscribe code and channel type from that posted info,
 * so it depends on an earlier successful lookup, and it reloads holdings when it succeeds. Each
 * kind of request is launched under its own unique key, and the frame and page IDs in the
 * companion object are shared by every instance.
 */
package com.evtanix.component.wt.etf.redemption

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.utils.StockMarketConverter
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.etf.extension.ERROR
import com.evtanix.component.wt.etf.extension.applyEmptyModel
import com.evtanix.component.wt.etf.extension.pageModelToQueryModel
import com.evtanix.component.wt.etf.feature.datasource.DataRepository
import com.evtanix.component.wt.etf.feature.datasource.base.IDataWithColorBean
import com.evtanix.component.wt.etf.feature.datasource.base.PageModelWithHead
import com.evtanix.component.wt.etf.feature.datasource.bean.PositionInfo
import com.evtanix.component.wt.etf.redemption.data.FundRedemptionInfo
import com.evtanix.component.wt.etf.view.StockReCodeInfo
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * 基金赎回VM
 */
class FundRedemptionViewModel @Inject constructor(
    private val repository: DataRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) : HXBladeQueryViewModel() {

    private val _stockRecodeInfo = MutableLiveData<List<StockReCodeInfo>>()
    internal val stockRecodeInfo: LiveData<List<StockReCodeInfo>> = _stockRecodeInfo

    // 基金赎回信息
    private val _fundRedemptionInfo = MutableLiveData<FundRedemptionInfo>()
    internal val fundRedemptionInfo: LiveData<FundRedemptionInfo> = _fundRedemptionInfo

    // 可用余额
    private val _availableBalance = MutableLiveData<String>()
    internal val availableBalance: LiveData<String> = _availableBalance

    internal var isExistFundReCode = false // 判断股票代码是否有输入框

    // 成功弹窗信息
    private val _successTipMsg = MutableLiveData<MessageInfo>()
    val successTipMsg: LiveData<MessageInfo> = _successTipMsg

    // 失败弹窗信息
    private val _failedTipMsg = MutableLiveData<MessageInfo>()
    val failedTipMsg: LiveData<MessageInfo> = _failedTipMsg

    /**
     * FRAME_ID and PAGE_ID are mutable companion fields, so a change made through the setters or
     * switchFrameID affects every instance of this ViewModel.
     */
    companion object {
        private const val fundRedemptionUniqueKey = "key_fund_redemption"
        private const val queryUniqueKey = "key_query_unique_for_redemption"
        private const val queryStockInfoUniqueKey = "key_query_stock_info"

        /**
         * These defaults apply until they are changed. FRAME_ID is sent with both the stock-info
         * request and the redemption request.
         */
        private var FRAME_ID = 3664
        private var PAGE_ID = 22329

        fun setFrameID(frameID: Int) {
            this.FRAME_ID = frameID
        }

        fun getFrameID(): Int {
            return FRAME_ID
        }

        fun setPageID(pageID: Int) {
            this.PAGE_ID = pageID
        }

        fun getPageID(): Int {
            return PAGE_ID
        }
    }

    /**
     * Returns silently when there is no current query model or no row at this index. If the row's
     * bean is not a PositionInfo, the market falls back to TradeMarketType.UNDEFINE before
     * conversion.
     */
    fun buildStockInfo(row: Int) {
        val oldModel = queryModel.value
        val rowData = oldModel?.getRow(row) ?: return
        val rowK = rowData.get<IDataWithColorBean>("row_data", IDataWithColorBean.empty)
        rowK?.run {
            // A missing code becomes "", and queryStockInfo ignores an empty code, so no request
            // is sent.
            val stockCode = textMap?.get(2102) ?: ""
            val marketCode = StockMarketConverter.toMarketCode(
                ((rowK as? PositionInfo)?.market ?: TradeMarketType.UNDEFINE)
            )
            // If the converter returns null, market stays null, so isExistFundReCode is not reset
            // and the repository receives "".
            queryStockInfo(stockCode, marketCode?.toString(), true)
        }
    }

    override fun loadDefaultData() {
        // 都自己写，不用这个了
    }

    /**
     * On failure the model is always cleared to empty. The NO_MULLIST_DATA code counts as an empty
     * holdings list and shows no message, while any other error also shows the repository message.
     */
    fun queryHolding() {
        launchWithAutoCancel(queryUniqueKey, coroutineDispatcher) {
            val result = repository.queryAll()

            if (result.isSuccess) {
                setModel(result.data?.let { it.pageModelToQueryModel() })
            } else {
                if (result.code == ERROR.NO_MULLIST_DATA.code) {
                    applyEmptyModel()
                } else {
                    applyEmptyModel()
                    setMessage(
                        MessageInfo.Builder()
                            .setContent(result.message)
                            .build()
                    )
                }
            }
        }
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // 不在ViewModel里写相关数据
    }

    /**
     * A non-null market marks a lookup that came from a holding row and clears isExistFundReCode.
     * A null market is sent to the repository as "".
     */
    fun queryStockInfo(code: String, market: String? = null, isHoldingClick: Boolean) {
        if (code.isEmpty()) return
        if (market != null) isExistFundReCode = false
        launchWithAutoCancel(queryStockInfoUniqueKey, coroutineDispatcher) {
            val result = repository.queryStockInfo(code, market ?: "", FRAME_ID, isHoldingClick)
            // Successful data is posted because the coroutine may run off the main thread. A
            // successful result with null data keeps the previous info.
            if (result.isSuccess) {
                result.data?.let {
                    _fundRedemptionInfo.postValue(it)
                }
            } else {
                setMessage(
                    MessageInfo.Builder()
                        .setTitle(result.title ?: "提示")
                        .setContent(result.message)
                        .setId(result.code)
                        .build()
                )
            }
        }
    }

    /**
     * The market, subscribe code and channel type each fall back to "" when no fund info has been
     * loaded yet. holdingRow defaults to -1.
     */
    fun requestFundRedemption(
        stockCode: String,
        redemptionNum: String,
        holdingRow: Int = -1
    ) {
        launchWithAutoCancel(fundRedemptionUniqueKey, coroutineDispatcher) {
            val result = repository.requestFundRedemption(
                stockCode,
                redemptionNum,
                holdingRow,
                fundRedemptionInfo.value?.getMarket() ?: "",
                FRAME_ID,
                fundRedemptionInfo.value?.getSubscribeCode() ?: "",
                fundRedemptionInfo.value?.getChannelType() ?: ""
            )
            // The result message is shown whether the request succeeded or failed.
            setMessage(result.data)

            // 成功后刷新持仓
            if (result.isSuccess) {
                queryHolding()
            }
        }
    }


    /**
     * A null frameID keeps the current FRAME_ID, and leaving out pageID keeps the current PAGE_ID.
     * For example, switchFrameID(null) changes nothing.
     */
    fun switchFrameID(frameID: Int?, pageID: Int = FundRedemptionViewModel.PAGE_ID) {
        FRAME_ID = frameID ?: FRAME_ID
        PAGE_ID = pageID
    }

}
