/*
 * Backs the fund subscription pages. Each query runs through DataRepository on the injected
 * dispatcher and posts its result to a LiveData that the page observes, and failures are sent
 * through setMessage as a type 1 MessageInfo. The frame id chooses the trade type sent with every
 * request: single-market, cross-market, or cross-border. queryStockInfo should succeed before
 * requestFundPurchase, because the order takes its channel type and market from the last posted
 * fund detail. A successful order clears the code input and queries the balance again.
 */
package com.evtanix.component.wt.etf.purchase

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.etf.extension.toScaledString
import com.evtanix.component.wt.etf.feature.datasource.DataRepository
import com.evtanix.component.wt.etf.feature.datasource.bean.EtfActionType
import com.evtanix.component.wt.etf.feature.datasource.bean.FundDetialInfoBean
import com.evtanix.component.wt.etf.feature.datasource.bean.InsertOrderInfoBean
import com.evtanix.component.wt.etf.property.EtfPropertyUtils
import com.evtanix.component.wt.etf.view.StockReCodeInfo
import com.evtanix.plat.android.R
import java.io.Closeable
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * @description : 基金申购
 * */
class FundPurchaseViewModel @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    val dataRepository: DataRepository,
    private val application:  Application
) : HXBladeViewModel() {

    /**
     * The three string keys label the coroutine that launchWithAutoCancel starts for each kind of
     * request.
     */
    companion object {
        private const val queryAvailableBalanceUniqueKey = "key_query_available_balance"
        private const val queryStockInfoUniqueKey = "key_query_stock_info"
        private const val fundPurchaseUniqueKey = "key_request_fund_purchase"

        private const val MSGID_RESPONSE_SUCCESS = 3004


        /**
         * The frame ids are compared in getTradeType and in the is*Page checks, and any other
         * frame id is treated as a plain single-market purchase.
         */
        const val FRAME_ID_SINGLE_MARKET = 3663			// 单一基金申购界面
        const val FRAME_ID_CROSS_MARKET = 3675			// 跨市场基金申购界面
        const val FRAME_ID_CROSS_BORDER = 3671			// 跨境基金申购界面
        const val PAGE_ID_PURCHASE = 22328			// 申购页面的pageId
        const val PAGE_ID_AVAILABLE_BALANCE = 1807			// 刷新可用资金界面的pageID
        const val FRAME_ID_AVAILABLE_BALANCE = 2605			// 刷新可用资金界面的frameID
        const val PAGE_ID_STOCK_INFO = 8002			// 获取基金信息的pageID
        const val FRAME_ID_STOCK_INFO = 8001			// 获取基金信息的frameID
        private const val REQUEST_KEY_QUERY_TYPE = 2633			// 查询类型
        private const val REQUEST_KEY_MARKET = 2167			// 市场代码
        private const val REQUEST_KEY_PURCHASE_TRADE_TYPE = 2633			// 申购操作类型
        private const val REQUEST_KEY_FUND_CODE = 36676			// 基金代码
        private const val REQUEST_KEY_FUND_NAME = 36687			// 基金名称
        private const val REQUEST_KEY_PURCHASE_NUM = 36719			// 申购份额
        private const val REQUEST_KEY_PURCHASE_PRICE = 2127			// 申购价格

        /**
         * 获取到的可用余额
         */
        private const val REQUEST_CTRL_AVAILABLE_BALANCE_VALUE = "2012"

        private const val RESPONSE_CTRL_KEY_STOCK_NAME = 2103			// 基金名称
        private const val RESPONSE_CTRL_KEY_MARKET = 2167			// 基金所属市场
        private const val RESPONSE_CTRL_KEY_PURCHASE_PRICE = 2127			// 基金价格
        private const val RESPONSE_CTRL_KEY_PURCHASE_UNIT = 2124			// 申购单位份额
        private const val RESPONSE_CTRL_KEY_PURCHASE_UPPER_LIMIT = 2122			// 申购上限份额
        private const val RESPONSE_TABLE_KEY_FUND_CODE = 4			    // ETF代码和名称和市场
        private const val RESPONSE_TABLE_KEY_STOCK_NAME = 55			    // ETF代码和名称和市场
        private const val RESPONSE_TABLE_KEY_MARKET_TYPE = 2			    // ETF代码和名称和市场
        private const val RESPONSE_TABLE_KEY_AVAILABLE_BALANCE = 36625			// 可用余额

        private const val REQUEST_KEY_MARKET_QUERY_CODE = "match_stock" // 申购填写ETF
        private const val REQUEST_KEY_MARKET_QUERY_START_LIMIT = "startlimit"
        private const val REQUEST_KEY_MARKET_QUERY_END_LIMIT = "endlimit"
        /**
         * FRAME_ID and PAGE_ID live in the companion object, so they are shared by every view
         * model instance. Each instance copies them when created and reads its own copy for
         * the trade type.
         */
        @Volatile
        private var FRAME_ID = FRAME_ID_SINGLE_MARKET
        @Volatile
        private var PAGE_ID = 22330

        /**
         * setFrameId and setPageId change only the shared values; instances that already exist
         * keep their own copies, so the change reaches only view models created afterwards.
         */
        fun getFrameId() = FRAME_ID

        fun setFrameId(value: Int) {
            FRAME_ID = value
        }

        fun getPageId() = PAGE_ID

        fun setPageId(value: Int) {
            PAGE_ID = value
        }



    }

    internal var isExistFundReCode = false

    @Volatile
    private var frameId = FRAME_ID

    @Volatile
    private var pageId = PAGE_ID

    private var pricePercentDecimalFormat = DecimalFormat("#.00")

    var queryCapitalReportTask: Closeable? = null

    /**
     * Each private MutableLiveData is written only by this class and exposed to the page as a
     * read-only LiveData.
     */
    private val _stockCodeInput = MutableLiveData<String>()
    internal val stockCodeInput: LiveData<String> get() = _stockCodeInput

    private val _availableBalance = MutableLiveData<String>()
    internal val availableBalance: LiveData<String> get() = _availableBalance

    private val _queryStockInfo = MutableLiveData<FundDetialInfoBean>()
    internal val queryStockInfo: LiveData<FundDetialInfoBean> get() = _queryStockInfo

    private val _unitHintContent = MutableLiveData<String>()
    internal val unitHintContent: LiveData<String> get() = _unitHintContent

    private val _stockRecodeInfo = MutableLiveData<List<StockReCodeInfo>>()
    internal val stockRecodeInfo: LiveData<List<StockReCodeInfo>> get() = _stockRecodeInfo


    // 拼接申购起点提示，有申购单位时再追加申购数量提示和单位
    private fun getUnitHintContent(lowerLimit: String?, unit: String?): String {
        if (!EtfPropertyUtils.getInstance().isUnitHintEnabled) return ""
        val stringBuffer = StringBuffer()
        lowerLimit?.takeIf { it.isNotEmpty() }?.let { firstLimit ->
            stringBuffer.append("申购起点").append(firstLimit).append("份")
            unit?.takeIf { it.isNotEmpty() }?.let { secondLimit ->
                var tips =
                    application.resources.getString(R.string.hx_wt_etf_fund_custom_purchase_num_hint_with_lower_limit)
                // If the custom hint resource is empty, the generic purchase-number hint is used
                // instead.
                tips = tips.takeIf { it.isNotEmpty() }
                    ?: application.resources.getString(R.string.hx_wt_etf_fund_purchase_num_hint)
                stringBuffer.append(tips).append("（每申购单位").append(secondLimit).append("份）")
            }
        }
        return stringBuffer.toString()
    }


    /**
     * pageID defaults to this instance's current pageId, so passing only a frame id keeps the page
     * id. Both the instance copy and the shared copy are written, so later instances start on the
     * same frame.
     */
    fun switchFrameID(frameID: Int, pageID: Int = pageId) {
        frameId = frameID
        pageId = pageID
        FRAME_ID = frameID
        PAGE_ID = pageID
    }

    // 查询可用余额
    fun queryAvailableBalance() {
        // A non-String result posts null. A String result is formatted with toScaledString(3).
        launchWithAutoCancel(queryAvailableBalanceUniqueKey, coroutineDispatcher) {
            val result = dataRepository.queryStatus()
            if (result.isSuccess) {
                _availableBalance.postValue(
                    (result.data as? String)?.toScaledString(3)
                )
            } else {
                setMessage(
                    MessageInfo.build {
                        type = 1
                        content = result.message
                    }
                )
            }
        }
    }

    // 查询股票相关信息
    fun queryStockInfo(stockInfo: EQBasicStockInfo) {
        launchWithAutoCancel(queryStockInfoUniqueKey, coroutineDispatcher) {
            // A null code, name or market is sent as "", and the trade type comes from the current
            // frameId.
            val result = dataRepository.queryFundDetail(
                stockInfo.code ?: "",
                stockInfo.name ?: "",
                stockInfo.mMarket ?: "",
                getTradeType()
            )
            if (result.isSuccess) {
                // Fund detail is posted only when the data is non-null.
                result.data?.apply {
                    _queryStockInfo.postValue(this)
                }

                // The unit must parse as an Int greater than zero. For example, "100" gives
                // "最小申购单位100份", while "0", "1.5" or null gives "请输入申购数量".
                val unitValue = (result.data as? FundDetialInfoBean)?.unit?.toIntOrNull()
                _unitHintContent.postValue(
                    if (unitValue != null && unitValue > 0) {
                        "最小申购单位${(result.data as? FundDetialInfoBean)?.unit}份"
                    } else {
                        "请输入申购数量"
                    }
                )

                // On a single-market page a non-empty start-point hint is posted after the first
                // hint. With postValue, observers may see only this second value.
                if (isSingleMarketPage()) {                                               // 单一基金产品
                    val unitHintContent =
                        getUnitHintContent(
                            (result.data as? FundDetialInfoBean)?.lowerLimit,
                            (result.data as? FundDetialInfoBean)?.unit
                        )
                    unitHintContent.takeIf { it.isNotEmpty() }?.let {
                        _unitHintContent.postValue(it)
                    }
                } else if (unitValue != null && unitValue > 0) {
                    (result.data as? FundDetialInfoBean)?.unit = "1"
                }


            } else {
                setMessage(
                    MessageInfo.build {
                        type = 1
                        content = result.message
                    }
                )
            }
        }
    }

    fun requestFundPurchase(stockName: String, stockCode: String, purchaseNum: String) {
        // If no detail has been posted, or a field is null or empty, "" is sent.
        val channelType = queryStockInfo.value?.channelType?.takeIf { it.isNotEmpty() } ?: ""
        val fundMarket = queryStockInfo.value?.market?.takeIf { it.isNotEmpty() } ?: ""

        val data = InsertOrderInfoBean(
            stockCode, stockName,
            0.0, purchaseNum.toDouble(), fundMarket, "", "", getTradeType(), "",
            channelType
        )

        launchWithAutoCancel(fundPurchaseUniqueKey, coroutineDispatcher) {
            val result = dataRepository.insertOrder(data)
            // A message is set whether the order succeeds or fails, and it is null when the data
            // is not a MessageInfo.
            setMessage(result.data as? MessageInfo)

            if (result.isSuccess) {
                // After a successful order the page's code input is cleared, and
                // queryAvailableBalance refreshes the balance that the order changed.
                _stockCodeInput.postValue("")
                queryAvailableBalance()
            }
        }
    }

    /**
     * Maps frameId to the action type. Cross-border and cross-market frames get their own types,
     * and every other value, including the single-market frame, maps to ActionType_PURCHASE.
     */
    fun getTradeType(): EtfActionType {
        return when (frameId) {
            FRAME_ID_CROSS_BORDER -> {
                EtfActionType.ActionType_ETF_CROSBORDER_PURCHASE
            }
            FRAME_ID_CROSS_MARKET -> {
                EtfActionType.ActionType_ETF_CROSSMARKET_PURCHASE
            }
            else->{
                EtfActionType.ActionType_PURCHASE
            }
        }
    }

    /**
     * These checks read this instance's frame id at call time.
     */
    fun isCrossBorderPage() = frameId == FRAME_ID_CROSS_BORDER
    fun isCrossMarketPage() = frameId == FRAME_ID_CROSS_MARKET
    fun isSingleMarketPage() = frameId == FRAME_ID_SINGLE_MARKET

}
