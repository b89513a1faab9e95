/*
 * Base view model for block-trade pages: it runs stock, buyable-amount, position, commit and
 * cancel requests through TradeBuySaleRepository on the injected dispatcher and hands results back
 * on the main thread. Every request reads the shared requestData that a subclass supplies, and
 * several methods write into it, so values set by one call (stock, exchange code, price, request
 * type) carry into later calls. Each kind of request keeps its own Job and cancels the previous
 * one before launching. Results come out as LiveData, as the list model through setModel, or as
 * messages through setMessage.
 */
package com.evtanix.component.wt.blocktrade.trade

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.blocktrade.query.toQueryModel
import com.evtanix.component.wt.blocktrade.view.data.CanbuyModel
import com.evtanix.component.wt.blocktrade.view.data.TradeStockInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BlockTradeBaseModel(
    private val tradeBuySaleRepository: TradeBuySaleRepository,
    private val ioDispatcher: CoroutineDispatcher
) : HXBladeQueryViewModel() {

    /**
     * Subclasses provide this mutable object; every repository call here receives it, and fields
     * written by any method stay set for later requests.
     */
    abstract var requestData: RequestData

    private val _tradeStockInfo = MutableLiveData<TradeStockInfo>()
    val tradeStockInfo: LiveData<TradeStockInfo> = _tradeStockInfo

    private val _canBuy = MutableLiveData<CanbuyModel>()
    val canBuy: LiveData<CanbuyModel> = _canBuy

    /**
     * Resets only the buyable amount; tradeStockInfo keeps its last value.
     */
    fun clearData() {
        _canBuy.value = null
    }

    private var confirmJob: Job? = null
    /**
     * Success shows the repository's message unchanged, while failure wraps the result's error
     * text in a new message.
     */
    fun confirm() {
        confirmJob?.cancel()
        confirmJob = viewModelScope.launch(ioDispatcher) {
            val result = tradeBuySaleRepository.cancelOrder(requestData)
            runOnMainThread {
                if (result.isSuccess) {
                    setMessage(result.data)
                } else {
                    setMessage(MessageInfo.Builder().apply {
                        content = result.message
                    }.build())
                }
            }
        }
    }

    override fun loadDefaultData() {
        requestChicang()
    }

    /**
     * The paging arguments are ignored, so loading more rebuilds the whole position list just like
     * the default load.
     */
    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {
        requestChicang()
    }


    private var stockInfoJob: Job? = null
    /**
     * The stock is stored before the launch so the query carries it. On success the returned
     * exchange code is copied back into requestData, or an empty string if missing, for later
     * requests. The failure message sets type 2, unlike the other error messages here.
     */
    fun requestByStock(stockInfo: EQBasicStockInfo) {
        requestData.basicStockInfo = stockInfo
        stockInfoJob?.cancel()
        stockInfoJob = viewModelScope.launch(ioDispatcher) {
            val result = tradeBuySaleRepository.queryStockInfo(requestData)
            runOnMainThread {
                if (result.isSuccess && result.data != null) {
                    _tradeStockInfo.value = result.data!!
                    requestData.exchangeCode = tradeStockInfo.value?.exchangeCode ?: ""
                } else {
                    setMessage(MessageInfo.Builder().apply {
                        type = 2
                        content = result.message
                    }.build())
                }
            }
        }
    }

    abstract fun setPageType(pageType: String)

    abstract fun isCJQRTrade(pageType: String): Boolean

    private var canBuyJob: Job? = null
    /**
     * Does nothing until a stock with a non-blank code is set. A null or empty price keeps the
     * earlier flagTwo: requestCanBuy("10.5") followed by requestCanBuy() sends 10.5 both times.
     * Failures are silent and canBuy keeps its old value.
     */
    fun requestCanBuy(requestPrice: String? = null) {
        if (requestData.basicStockInfo == null) return
        if (requestData.basicStockInfo?.mStockCode.isNullOrBlank()) return

        if (!requestPrice.isNullOrEmpty()) {
            requestData.flagTwo = requestPrice
        }

        canBuyJob?.cancel()
        canBuyJob = viewModelScope.launch(ioDispatcher) {
            val result = tradeBuySaleRepository.requestCanBuy(requestData)
            runOnMainThread {
                if (result.isSuccess) {
                    _canBuy.value = result.data
                }
            }
        }
    }

    private var chicangJob: Job? = null
    fun requestChicang() {
        chicangJob?.cancel()
        chicangJob = viewModelScope.launch(ioDispatcher) {
            val result = tradeBuySaleRepository.queryPositions(requestData)
            runOnMainThread {
                if (result.isSuccess) {
                    // A successful result with null data also sets a null model; on failure the
                    // list is cleared before the error is shown.
                    setModel(result.data?.toQueryModel())
                } else {
                    setModel(null)
                    setMessage(MessageInfo.Builder().apply {
                        content = result.message
                    }.build())
                }
            }
        }
    }


    private var commitJob: Job? = null
    /**
     * The stock info is replaced only when the code differs, so a call with the current code keeps
     * the existing object. The mapping of moreOne to moreThree depends on
     * isCJQRTrade(businessType): date, name and account for that type, otherwise order price and
     * volume, with moreThree unused.
     */
    fun requestCommit(stockCode: String, stockName: String, stockPrice: String, stockVolume: String,
                      moreOne: String, moreTwo: String, moreThree: String, riskNo: String = "") {
        commitJob?.cancel()
        if (!TextUtils.equals(requestData.basicStockInfo?.mStockCode, stockCode)) {
            requestData.basicStockInfo = EQBasicStockInfo(stockName, stockCode)
        }
        requestData.flagTwo = stockPrice
        requestData.flagThree = stockVolume
        requestData.remark = riskNo
        if (isCJQRTrade(requestData.businessType)) {
            requestData.dateText = moreOne
            requestData.stockName = moreTwo
            requestData.accountCode = moreThree
        } else {
            requestData.orderPrice = moreOne
            requestData.orderVolume = moreTwo
        }
        commitJob = viewModelScope.launch(ioDispatcher) {
            val result = tradeBuySaleRepository.submitOrder(requestData)
            runOnMainThread {
                if (result.isSuccess) {
                    setMessage(result.data)
                } else {
                    setMessage(MessageInfo.Builder().apply {
                        content = result.message
                    }.build())
                }
            }
        }
    }

    fun setRequestType(requestType: String) {
        requestData.requestType = requestType
    }

    /**
     * first goes to secuCode and second goes to channel.
     */
    fun setStockType(stockType: Pair<String, String>) {
        requestData.secuCode = stockType.first
        requestData.channel = stockType.second
    }
}
