/*
 * Drives an ETF fund subscription screen. It looks up fund details, subscription codes,
 * constituent stocks and the available balance through DataRepository, publishes the results as
 * LiveData and submits cash or stock subscription orders. The screen picks a mode with
 * switchFrameID, which stores the frame and page IDs and derives a numeric trade type (6 to 9) and
 * a query-type string, all kept in companion-object fields. getTradeType turns that trade type
 * into the EtfActionType sent with every repository call, so the mode should be chosen before any
 * request; otherwise the default type 6 applies. Order requests read the price, market,
 * subscription code and channel type that an earlier fund lookup posted, and failures are reported
 * through setMessage.
 */
package com.evtanix.component.wt.etf.subscription

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel

import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.etf.extension.ERROR
import com.evtanix.component.wt.etf.extension.applyEmptyModel
import com.evtanix.component.wt.etf.extension.pageModelToQueryModel
import com.evtanix.component.wt.etf.extension.toScaledString
import com.evtanix.component.wt.etf.feature.datasource.DataRepository
import com.evtanix.component.wt.etf.feature.datasource.bean.EtfActionType
import com.evtanix.component.wt.etf.feature.datasource.bean.FundComponentsQueryinfo
import com.evtanix.component.wt.etf.feature.datasource.bean.FundDetialInfoBean
import com.evtanix.component.wt.etf.feature.datasource.bean.InsertOrderInfoBean
import com.evtanix.component.wt.etf.view.StockReCodeInfo

import java.io.Closeable
import java.text.DecimalFormat

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher

//申购页面的 ViewModel 层
class FundSubscriptionViewModel @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val repository: DataRepository,
) : HXBladeQueryViewModel() {
    /**
     * The var fields in this companion object are shared by every instance of the ViewModel in the
     * process, not held per screen. A mode set through switchFrameID or the static setters
     * therefore stays in force for any later instance until it is set again.
     */
    companion object {
        private const val PAGE_ID_AVAILABLE_BALANCE = 1807//查询可用宝金额 页面ID
        private const val PAGE_ID_STOCK_INFO = 8002//查询股票简要信息页面ID
        private const val PAGE_ID_QUERY_CONSTITUENT_STOCK_INFO_JINZHENG = 1805//查询成分股信息页面ID(金证独有)
        private const val PAGE_ID_QUERY_FUND_INFO = 22330//查询基金申购信息页面ID
        private const val PAGE_ID_SUBSCRIPTION_CODE = 22340//查询申购代码页面ID
        private const val PAGE_ID_QUERY_CONSTITUENT_STOCK_INFO = 22339//查询成分股页面ID
        private const val PAGE_ID_OFFLINE_STOCK_SUBSCRIPTION = 22327//线下股票申购页面ID
        private const val PAGE_ID_QUERY_CONSTITUENT_STOCK2 = 22331//查询可参与证券页面ID
        /**
         * Mutable default page ID, replaced by switchFrameID or setPageId and read back through
         * getPageId.
         */
        private var PAGE_ID = 22325//基金申购的默认页面ID

        private const val FRAME_ID_AVAILABLE_BALANCE = 2605//查询可用宝金额功能号
        private const val FRAME_ID_QUERY_CONSTITUENT_STOCK2 = 3641//查询可参与证券功能号
        private const val FRAME_ID_STOCK_INFO = 8001//股票简要信息功能号
        private const val FRAME_ID_ETF_REQUEST = 3661//申购功能号
        private const val FRAME_ID_REQUEST = 3640
        const val FRAME_ID_ONLINE_CASH_SUBSCRIPTION = 3662//网上现金申购功能号
        const val FRAME_ID_OFFLINE_CASH_SUBSCRIPTION = 3667//线下现金申购功能号
        const val FRAME_ID_OFFLINE_STOCK_SUBSCRIPTION = 3668//股票申购功能号
        const val FRAME_ID_OFFLINE_STOCK_SUBSCRIPTION_CANCEL = 3669//股票申购撤销功能号
        const val FRAME_ID_OFFLINE_STOCK_SUBSCRIPTION_CROSS_MARKET = 3677//跨市场股票申购功能号
        /**
         * Current frame ID. switchFrameID writes it together with the trade type, while setFrameId
         * changes only this field and leaves mCurrentTradeType and queryType as they were.
         */
        private var FRAME_ID = 3662 //默认是网上现金申购
        const val FRAME_ID_OFFLINE_STOCK_SUBSCRIPTION_DELEGATE = 3701//股票申购功能号(委托方)

        const val QUERY_TYPE_ONLINE_CASH_SUBSCRIPTION = "etf_wsxj_rg"//网上现金申购
        const val QUERY_TYPE_OFFLINE_CASH_SUBSCRIPTION = "etf_wxxj_rg"//线下现金申购
        const val QUERY_TYPE_OFFLINE_STOCK_SUBSCRIPTION = "etf_wxgp_rg"//线下股票申购
        const val QUERY_TYPE_OFFLINE_KS_SUBSCRIPTION = "etf_kswxgp_rg"//跨市场股票申购
        private const val QUERY_TYPE_OFFLINE_STOCK_SUBSCRIPTION_CROSS_MARKET = "kswx"//跨市场股票申购
        private const val TRADE_TYPE_OFFLINE_STOCK_SUBSCRIPTION = "wxgprg"
        /**
         * Starts as "1" and changes only through setStrUnit; getStrUnit and getStrUnit2 both
         * return this same shared value.
         */
        private var strUnit = "1"

        /**
         * Source of truth for getTradeType, setQueryType and the isCash/isStock checks; only the
         * values 6 to 9 are written by setTradeType.
         */
        private var mCurrentTradeType = 6//当前交易类型(默认网上现金申购)
        /**
         * Static twin of getCurrentTradeType, for callers that have no ViewModel instance; both
         * read the same field.
         */
        fun getCurrentTradeType2(): Int {
            return mCurrentTradeType
        }
        fun setCurrentTradeType(currentType: Int) {
            mCurrentTradeType = currentType
        }
        fun getFrameId2(): Int {
            return FRAME_ID
        }
        fun setFrameId(frameID: Int) {
            FRAME_ID = frameID
        }
        /**
         * Until setQueryType runs, this returns the initial value of queryType, which is none of
         * the four QUERY_TYPE constants.
         */
        fun getQueryType2(): String {
            return queryType
        }
        fun setQueryType2(query: String) {
            queryType = query
        }
        fun getStrUnit2(): String {
            return strUnit
        }
        fun setStrUnit(unit: String) {
            strUnit = unit
        }
        fun getPageId(): Int {
            return PAGE_ID
        }
        fun setPageId(pageID: Int) {
            PAGE_ID = pageID
        }

        private const val REQUEST_KEY_MARKET_CODE = 2167 //市场代码的请求key
        private const val REQUEST_KEY_MARKET_CODE_CONSTITUENT_STOCK = 2168 //成分股的市场代码的请求key

        private const val REQUEST_KEY_FUND_CODE = 36676 //基金代码的请求key
        private const val REQUEST_KEY_FUND_CODE_QUERY_CONSTITUENT_STOCK = 36676 //基金代码的请求key
        private const val REQUEST_KEY_FUND_NAME = 36687 //基金名称的请求key
        private const val REQUEST_KEY_TRADE_TYPE_OFFLINE_STOCK_SUBSCRIPTION = 32657 //股票申购交易方向参数key
        private const val REQUEST_KEY_QUERY_TYPE = 2633
        private const val REQUEST_KEY_QUERY_TYPE_CROSS_MARKET = 2219 //跨市场股票申购查询方式key
        private const val REQUEST_KEY_SUBSCRIPTION_PRICE = 2127 //申购价格的请求key
        private const val REQUEST_KEY_QUERY_CONSTITUENT_STOCK = 3694 //查询可参与证券
        private const val REQUEST_KEY_AMOUNT = 36719 //申购数量的请求key
        private const val REQUEST_KEY_QUERY_CONSTITUENT_STOCK_JINZHENG = 2102 //查询成分股(申购)金证
        private const val REQUEST_KEY_CONSTITUENT_STOCK_CODE = 36714 //成分股代码的请求key

        private const val REQUEST_CTRL_AVAILABLE_BALANCE_VALUE = "2012"//查询可用宝金额的请求key
        private const val REQUEST_CTRL_CONSTITUENT_STOCK_VALUE = "2028"//查询成分股的请求key

        private const val RESPONSE_TABLE_KEY_MARKET_CODE = 2167 //市场代码的响应key
        private const val RESPONSE_TABLE_KEY_SUBSCRIPTION_PRICE = 2127 //申购价格的响应key
        private const val RESPONSE_TABLE_KEY_FUND_CODE = 4 //基金代码的响应key
        private const val RESPONSE_TABLE_KEY_SUBSCRIPTION_CODE = 2102 //申赎代码的响应key
        private const val RESPONSE_TABLE_KEY_CONSTITUENT_STOCK_NAME = 2103 //成份股名称的响应key
        private const val RESPONSE_TABLE_KEY_CONSTITUENT_STOCK_MARKET_CODE = 36646 //成分股市场代码的响应key
        private const val RESPONSE_TABLE_KEY_STOCK_NAME = 55 //股票名称的响应key
        private const val RESPONSE_TABLE_KEY_MARKET_TYPE = 2 //市场类型的响应key
        private const val RESPONSE_TABLE_KEY_SUBSCRIPTION_UPPER_BOUND = 2122 //最大申购上限的响应key
        private const val RESPONSE_TABLE_KEY_SUBSCRIPTION_LOWER_BOUND = 2123 //最小申购下限的响应key
        private const val RESPONSE_TABLE_KEY_SUBSCRIPTION_UNIT = 2124 //申购单位数的响应key
        private const val RESPONSE_TABLE_KEY_AVAILABLE_BALANCE = 36625 //可用宝金额的响应key
        private const val RESPONSE_TABLE_KEY_AVAILABLE_NUM = 36620//可参与数量的响应key(分配数量)
        private const val RESPONSE_TABLE_KEY_AVAILABLE_NUM_NOT_IN_JINZHENG = 2121//可参与数量的响应key(分配数量)  非金证委托查询可参与证券的key
        private const val RESPONSE_TABLE_KEY_FUND_NAME = 2103 //基金名称的响应key
        private const val RESPONSE_TABLE_KEY_FUND_NAME_BY_SUBSCRIPTION_CODE = 2607 //申购代码获取基金信息基金名称字段的key
        private const val MSGID_RESPONSE_SUCCESS = 3004//请求数据接口的消息ID(成功)
        private const val REQUEST_KEY_MARKET_QUERY_CODE = "match_stock"
        private const val REQUEST_KEY_MARKET_QUERY_START_LIMIT = "startlimit"
        private const val REQUEST_KEY_MARKET_QUERY_END_LIMIT = "endlimit"

        private var queryType = "wsxjrg"//查询类型(默认网上现金申购)
    }

    /**
     * Each request kind passes its own key string to launchWithAutoCancel, so jobs are keyed per
     * kind; stock and cash orders use separate keys.
     */
    private val queryFundStockUniqueKey = "key_query_fund_stock_unique"

    private val queryAvailableBalanceUniqueKey = "key_query_available_balance"
    private val stockSubscriptionUniqueKey = "key_stock_subscription"
    private val cashSubscriptionUniqueKey = "key_cash_subscription"
    private val requestFundInfoUniqueKey = "key_request_fund_info"
    private val requestConstituentStockInfoUniqueKey = "key_request_constituent_stock_info"
    private val requestSubscriptionCodeUniqueKey = "key_request_subscription_code"
    /**
     * Held here for the screen; set and removed through setOnQueryConstituentCodeListener and
     * removeOnQueryConstituentCodeListener.
     */
    var mOnQueryConstituentCodeListener: OnQueryConstituentCodeListener? = null
    internal var isExistFundReCode: Boolean = false//是否存在基金可参与证券

    //可用宝金额
    private val _availableBalance = MutableLiveData<String>()
    internal val availableBalance: LiveData<String>
        get() = _availableBalance

    //申购单位
    private val _subscriptionUnit = MutableLiveData<String>()
    internal val subscriptionUnit: LiveData<String>
        get() = _subscriptionUnit

    //基金代码输入
    private val _fundCodeInput = MutableLiveData<String>()
    internal val fundCodeInput: LiveData<String>
        get() = _fundCodeInput

    //申请申购上限
    private val _subscriptionUpperBound = MutableLiveData<String>()
    internal val subscriptionUpperBound: LiveData<String>
        get() = _subscriptionUpperBound

    //申请申购下限
    private val _subscriptionLowerBound = MutableLiveData<String>()
    internal val subscriptionLowerBound: LiveData<String>
        get() = _subscriptionLowerBound

    //市场代码
    private val _marketCode = MutableLiveData<String>()
    internal val marketCode: LiveData<String>
        get() = _marketCode

    //基金名称
    private val _fundName = MutableLiveData<String>()
    internal val fundName: LiveData<String>
        get() = _fundName

    //申购代码
    private val _subscriptionCode = MutableLiveData<String>()
    internal val subscriptionCode: LiveData<String>
        get() = _subscriptionCode

    //通道类型
    private val _channelType = MutableLiveData<String>()
    internal val channelType: LiveData<String>
        get() = _channelType

    //申购价格
    private val _subscriptionPrice = MutableLiveData<String>()
    /**
     * Exposed as MutableLiveData, unlike the other fields, so a caller can overwrite the price
     * that both order methods read from .value.
     */
    internal val subscriptionPrice: MutableLiveData<String>
        get() = _subscriptionPrice

    //成分股名称
    private val _constituentStockName = MutableLiveData<String>()
    internal val constituentStockName: LiveData<String>
        get() = _constituentStockName

    //可参与数量
    private val _availableNum = MutableLiveData<String>()
    internal val availableNum: LiveData<String>
        get() = _availableNum

    //可参与证券市场代码
    private val _constituentStockMarketCode = MutableLiveData<String>()
    internal val constituentStockCodeMarket: LiveData<String>
        get() = _constituentStockMarketCode

    private val _stockRecodeInfo = MutableLiveData<List<StockReCodeInfo>?>()
    internal val stockRecodeInfo: LiveData<List<StockReCodeInfo>?>
        get() = _stockRecodeInfo

    //价格格式化
    private var pricePercentDecimalFormat = DecimalFormat("#.00")

    var queryCapitalReportTask: Closeable? = null

    override fun loadDefaultData() {

    }

    //根据申购类型切换FrameID
    fun switchFrameID(frameID: Int, pageID: Int = PAGE_ID) {
        // The order matters: setTradeType must update mCurrentTradeType before setQueryType reads
        // it. A frameID outside the four mapped ones leaves the trade type unchanged, so queryType
        // is then rederived from the previous type.
        FRAME_ID = frameID
        PAGE_ID = pageID
        setTradeType(frameID)
        setQueryType()
    }

    //设置查询类型
    fun setQueryType() {
        // For example, FRAME_ID_OFFLINE_STOCK_SUBSCRIPTION gives trade type 8 here and then
        // QUERY_TYPE_OFFLINE_STOCK_SUBSCRIPTION. Any type outside 6 to 9 gives an empty string.
        queryType = when (getCurrentTradeType()) {
            6 -> {//网上现金申购
                QUERY_TYPE_ONLINE_CASH_SUBSCRIPTION
            }
            7 -> {//网下现金申购
                QUERY_TYPE_OFFLINE_CASH_SUBSCRIPTION
            }
            8 -> {//同市场
                QUERY_TYPE_OFFLINE_STOCK_SUBSCRIPTION
            }
            9 -> {//跨市场申购
                QUERY_TYPE_OFFLINE_KS_SUBSCRIPTION
            }
            else -> ""
        }
    }

    /**
     * Trade types 6 and 7 are the cash modes and 8 and 9 the stock modes, matching the mapping in
     * setTradeType.
     */
    fun isCashSubscription(tradeType: Int) =
        tradeType == 7 || tradeType == 6

    fun isStockSubscription(tradeType: Int) =
        tradeType == 8 || tradeType == 9

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        setModel(model)
    }

    //请求可用宝金额的方法
    fun queryAvailableBalance() {
        // The repository call runs on the injected dispatcher, so results go out with postValue,
        // which LiveData accepts from any thread.
        launchWithAutoCancel(queryAvailableBalanceUniqueKey, coroutineDispatcher) {
            val data = repository.queryStatus()
            if (data.isSuccess) {
                // The scale 3 is passed to toScaledString. A null payload posts null.
                _availableBalance.postValue(data.data?.toScaledString(3))
            } else {
                // Type 1 is used for the error messages here and in the other single-value
                // lookups; the list query below builds its message without a type.
                setMessage(MessageInfo.Builder().apply {
                    setType(1)
                    setContent(data.message)
                }.build())
            }
        }
    }

    /**
     * 请求表格组件成分股的信息
     * @param fundCode 基金代码
     * @param fundMarket 基金所在的市场
     * @param stockCode 成分股代码
     * @param market 成分股的市场
     * @param selectRow 选中的行数
     */
    fun requestConstituentStockInfo(
        fundCode: String,
        fundMarket: String,
        stockCode: String,
        market: String,
        selectRow: Int = -1
    ) {
        launchWithAutoCancel(requestConstituentStockInfoUniqueKey, coroutineDispatcher) {
            // Bundles both the fund and the constituent-stock coordinates with the current
            // EtfActionType. selectRow defaults to -1 when no table row is given.
            val etfQueryInfo = FundComponentsQueryinfo(
                fundCode,
                fundMarket,
                stockCode,
                market,
                getTradeType(),
                selectRow
            )
            val data = repository.queryComponentStock(etfQueryInfo)
            if (data.isSuccess) {
                _constituentStockName.postValue(data.data?.stockName)
                // toScaledString is called with its default scale. If data is null, both the name
                // and the quantity are posted as null.
                _availableNum.postValue(data.data?.aviliable?.toScaledString())
            } else {
                setMessage(MessageInfo.Builder().apply {
                    setType(1)
                    setContent(data.message)
                }.build())
            }
        }
    }

    /**
     * 查询可参于证券的List
     * @param fundCode 基金代码
     * @param market 基金的市场
     */
    fun requestConstituentStockList(
        fundCode: String,
        market: String
    ) {
        launchWithAutoCancel(queryFundStockUniqueKey, coroutineDispatcher) {
            // Empty stock code and market are passed because this fetches the whole list of
            // eligible securities for the fund rather than a single stock.
            val etfQueryInfo = FundComponentsQueryinfo(
                fundCode,
                market,
                "",
                "",
                getTradeType()
            )
            val resultFlow = repository.queryFundComponents(etfQueryInfo)
            if (resultFlow.isSuccess) {
                // The repository page model is converted for the table component; a success with
                // no data sets a null model.
                setModel(
                    resultFlow.data?.let { model ->
                        model.pageModelToQueryModel()
                    }
                )
            } else if (resultFlow.code == ERROR.NO_MULLIST_DATA.code) {
                applyEmptyModel()
            } else {
                applyEmptyModel()
                setMessage(MessageInfo.Builder().apply {
                    setContent(resultFlow.message)
                }.build())
            }
        }
    }

    /**
     *  查询基金详细信息
     */
    fun requestFundInfo(
        fundCode: String,
        fundName: String,
        market: String?
    ) {
        launchWithAutoCancel(requestFundInfoUniqueKey, coroutineDispatcher) {
            // A null market is sent as an empty string.
            val flow = repository.queryFundDetail(
                fundCode,
                fundName,
                market ?: "",
                getTradeType()
            )
            if (flow.isSuccess) {
                //保存查询的基金申赎代码
                _subscriptionCode.postValue(flow.data?.subscriptionCode)
                //保存查询信息对应的对应信息
                setFundInfo(flow.data, fundCode)
            } else {
                setMessage(MessageInfo.Builder().apply {
                    setType(1)
                    setContent(flow.message)
                }.build())
            }
        }
    }

    fun setTradeType(frameID: Int) {
        // Frame IDs not listed here leave mCurrentTradeType unchanged.
        when (frameID) {
            FRAME_ID_ONLINE_CASH_SUBSCRIPTION -> {//网上现金申购
                setCurrentTradeType(6)
            }
            FRAME_ID_OFFLINE_CASH_SUBSCRIPTION -> {//网下现金申购
                setCurrentTradeType(7)
            }
            FRAME_ID_OFFLINE_STOCK_SUBSCRIPTION -> {//同市场股票申购
                setCurrentTradeType(8)
            }
            FRAME_ID_OFFLINE_STOCK_SUBSCRIPTION_CROSS_MARKET -> {//跨市场股票申购
                setCurrentTradeType(9)
            }
        }
    }

    //当前交易类型对应的委托类型
    fun getTradeType(): EtfActionType = when (mCurrentTradeType) {
        7 -> EtfActionType.ActionType_ETF_OFFLINE_SUBSCRIBE
        8 -> EtfActionType.ActionType_ETF_OFFLINE_STOCK_SUBSCRIBE
        9 -> EtfActionType.ActionType_ETF_OFFLINE_CROSS_MARKET_SUBSCRIBE
        else -> EtfActionType.ActionType_SUBSCRIBE
    }

    fun getCurrentTradeType(): Int {
        return mCurrentTradeType
    }

    fun getFrameId(): Int {
        return FRAME_ID
    }

    fun getStrUnit(): String {
        return strUnit
    }

    fun setOnQueryConstituentCodeListener(listener: OnQueryConstituentCodeListener?) {
        mOnQueryConstituentCodeListener = listener
    }

    fun removeOnQueryConstituentCodeListener() {
        mOnQueryConstituentCodeListener = null
    }

    private fun setFundInfo(fundInfo: FundDetialInfoBean?, fundCode: String) {
        // The typed fundCode is the fallback when the lookup returns no bean or no code. The other
        // fields are posted as null in that case, which clears what an earlier lookup showed.
        _fundCodeInput.postValue(fundInfo?.fundcode ?: fundCode)
        _fundName.postValue(fundInfo?.fundName)
        _subscriptionUpperBound.postValue(fundInfo?.upperLimit)
        _subscriptionLowerBound.postValue(fundInfo?.lowerLimit)
        _subscriptionPrice.postValue(fundInfo?.price)
        _marketCode.postValue(fundInfo?.market)
        // Only a unit that parses to a positive Int updates the text. For example, "100" posts
        // "最小认购单位100份", while "0", blank or non-numeric input posts nothing, so the previous unit
        // text stays.
        fundInfo?.unit?.toIntOrNull()?.let { unit ->
            if (unit > 0) {
                _subscriptionUnit.postValue(
                    String.format(
                        "最小认购单位%s份",
                        unit
                    )
                )
            }
        }
        _channelType.postValue(fundInfo?.channelType)
    }

    fun requestSubscriptionCode(
        stockInfo: EQBasicStockInfo?
    ) {
        // A null stock returns at once with no request and no message.
        stockInfo ?: return
        launchWithAutoCancel(requestSubscriptionCodeUniqueKey, coroutineDispatcher) {
            // Uses refreshFundDetail rather than queryFundDetail, with null code, name or market
            // sent as empty strings. The results are then posted the same way as in
            // requestFundInfo.
            val data = repository.refreshFundDetail(
                stockInfo.code.orEmpty(),
                stockInfo.name.orEmpty(),
                stockInfo.marketCode.orEmpty(),
                getTradeType()
            )
            if (data.isSuccess) {
                _subscriptionCode.postValue(data.data?.subscriptionCode)
                setFundInfo(data.data, stockInfo.code)
            } else {
                setMessage(MessageInfo.Builder().apply {
                    setType(1)
                    setContent(data.message)
                }.build())
            }
        }
    }


    fun requestStockSubscription(
        fundName: String,
        fundCode: String,
        constituentStockCode: String,
        amount: String,
    ) {
        val bean = InsertOrderInfoBean(
            stockHolder = fundCode,
            stockName = fundName,
            price = subscriptionPrice.value?.toDoubleOrNull() ?: 0.0,//必填
            quantity = amount.toDouble(),
            market = marketCode.value.orEmpty(),
            component_symbol = constituentStockCode,//必填
            component_market = "",
            etfActionType = getTradeType(),//必填
            subscribeCode = subscriptionCode.value,//必填
            channelType = channelType.value
        )
        launchWithAutoCancel(stockSubscriptionUniqueKey, coroutineDispatcher) {
            val data = repository.insertOrder(bean)
            // The response payload is shown whether or not the order succeeded.
            setMessage(data.data)
            if (data.isSuccess) {
                // After a successful order, the fund code field is cleared and the available
                // balance is fetched again, since the order changes it.
                _fundCodeInput.postValue("")
                queryAvailableBalance()
            }
        }
    }


    fun requestCashSubscription(
        fundCode: String,
        fundName: String,
        amount: String,
        pageID: Int,
        stockCode: String
    ) {
        // Built the same way as the stock order, except that stockCode is passed as
        // component_symbol. The pageID argument is not used in building the request.
        val bean = InsertOrderInfoBean(
            stockHolder = fundCode,
            stockName = fundName,
            price = subscriptionPrice.value?.toDoubleOrNull() ?: 0.0,//必填
            quantity = amount.toDouble(),
            market = marketCode.value.orEmpty(),
            component_symbol = stockCode,
            component_market = "",
            etfActionType = getTradeType(),//必填
            subscribeCode = subscriptionCode.value,//必填
            channelType = channelType.value
        )
        launchWithAutoCancel(cashSubscriptionUniqueKey, coroutineDispatcher) {
            val data = repository.insertOrder(bean)
            setMessage(data.data)
            if (data.isSuccess) {
                _fundCodeInput.postValue("")
                queryAvailableBalance()
            }
        }
    }

    /**
     * Callback contract kept in mOnQueryConstituentCodeListener; neither method is called from the
     * code in this class.
     */
    interface OnQueryConstituentCodeListener {
        fun onPageRequest(pageId: Int, request: String)
        fun onQuery()
    }
}
