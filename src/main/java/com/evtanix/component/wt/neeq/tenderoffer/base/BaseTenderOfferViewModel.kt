/*
 * Backs a tender-offer order form by holding its state in private MutableLiveData and exposing
 * each field as read-only LiveData. onInit loads stock prefix filters and attaches an observer on
 * stockQuality; every later setting of that value re-queries the remaining available amount. A
 * stock code from updateStock is checked against the filters. Its quality options are then loaded
 * once and a default is picked, and that pick sets stockQuality and starts the amount query.
 * transaction asks the repository for a confirmation tip, and transactionConfirm submits the order
 * and then resets the form with updateStock("", "").
 */
package com.evtanix.component.wt.neeq.tenderoffer.base

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.neeq.NeeqPropertyUtils
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.component.util.QuantityFormatHelper
import com.evtanix.component.wt.neeq.tenderoffer.base.data.IDataRepository
import com.evtanix.component.wt.neeq.tenderoffer.base.data.IDataSource
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.Quality
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TradeConfirmTip
import com.evtanix.component.wt.neeq.tenderoffer.base.data.bean.TradeSuccessTip
import com.evtanix.plat.android.R
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch

/**
 * 要约交易 View Model 基类
 */
abstract class BaseTenderOfferViewModel(
    @ApplicationContext val context: Context,
    private val yyType: IDataSource.YYType,
    val stockListQueryViewModel: TenderOfferStockListQueryViewModel,
    val dataRepository: IDataRepository
) : HXBladeViewModel() {

    /**
     * 股票的前缀过滤
     * 该变量为空或空列表时，不进行过滤，即可用任何股票前缀进行要约交易
     * 该变量不为空列表时，限制可用的股票前缀
     */
    private var stockPrefixFilters: List<String>? = null

    /**
     * 股票代码
     */
    private val _stockCode: MutableLiveData<String> by lazy { MutableLiveData() }
    /**
     * Each public LiveData reads its lazy backing field in its own initializer, so every backing
     * MutableLiveData is in fact created during construction.
     */
    val stockCode: LiveData<String> = _stockCode

    /**
     * 股票名称
     */
    private val _stockName: MutableLiveData<String> by lazy { MutableLiveData() }
    val stockName: LiveData<String> = _stockName

    /**
     * 股票的适当性
     */
    private val _stockQualities: MutableLiveData<List<Quality>> by lazy { MutableLiveData() }
    val stockQualities: LiveData<List<Quality>> = _stockQualities

    /**
     * 当前股票的适当性
     */
    private val _stockQuality: MutableLiveData<Quality> by lazy { MutableLiveData() }
    val stockQuality: LiveData<Quality> = _stockQuality
    /**
     * Kept in step with _stockQuality: it holds the position of the selected quality in
     * _stockQualities, or QUALITY_INDEX_INVALID whenever _stockQuality is null.
     */
    private var _qualityIndex = QUALITY_INDEX_INVALID //默认是无效的

    /**
     * 剩余可要约数量
     */
    private val _orderAvailableAmount: MutableLiveData<String> by lazy { MutableLiveData() }
    val orderAvailableAmount: LiveData<String> = _orderAvailableAmount

    /**
     * 剩余可要约数量的单位
     */
    private val _orderAvailableAmountUnit: MutableLiveData<String> by lazy { MutableLiveData() }
    val orderAvailableAmountUnit: LiveData<String> = _orderAvailableAmountUnit

    /**
     * 要约数量
     */
    private val _quantity: MutableLiveData<String> by lazy { MutableLiveData() }
    val quantity: LiveData<String> = _quantity

    /**
     * 要约所需材料
     */
    private val _transactionDescription: MutableLiveData<String> by lazy { MutableLiveData() }
    val transactionDescription: LiveData<String> = _transactionDescription

    companion object {
        /**
         * Sent through setId on type 2 messages: this id marks the confirmation tip from
         * transaction, and the next one marks errors from the available-amount query.
         */
        const val MESSAGE_ID_TRANSACTION_CONFIRM = 100001

        const val MESSAGE_ID_QUERY_STOCK_INFO_INVALID = 100002

        /**
         * 客户交易适当性的序号-无效
         */
        const val QUALITY_INDEX_INVALID = -1

        /**
         * 客户交易适当性的默认序号
         */
        const val QUALITY_INDEX_DEFAULT = 0
    }

    /**
     * The observer runs on every value set on stockQuality, including the null set by updateStock;
     * queryStockInfo returns early on null, so only a real selection triggers a query.
     */
    override fun onInit() {
        super.onInit()
        queryStockPrefixFilters()
        stockQuality.observe(this) {
            queryStockInfo()
        }
    }

    /**
     * 查询代码前缀过滤规则
     */
    private fun queryStockPrefixFilters() {
        // Loaded asynchronously; until this finishes the filters stay null, and checkStockValid
        // treats null as no restriction, so a code entered earlier passes.
        viewModelScope.launch {
            stockPrefixFilters = dataRepository.getStockQuality(false).stockPrefixFilters
        }
    }

    /**
     * 查询股票代码 - 选择步骤1
     * 仅当股票代码可用时，联动 [queryStockQuality]
     */
    fun updateStock(stockCode: String, stockName: String) {
        // Dependent state is reset before the code is judged; setting quality to null notifies the
        // observer, which does nothing for null. Only a 6-character code is treated as complete,
        // and shorter or partial input is only published.
        _stockName.value = stockName
        _stockQuality.value = null
        _qualityIndex = QUALITY_INDEX_INVALID
        _orderAvailableAmount.value = "--"
        _orderAvailableAmountUnit.value = ""
        _quantity.value = null
        if (stockCode.length == 6) {
            if (NeeqPropertyUtils.property.stockPrefixFilterEnabled) {
                // 股票不支持时，清空代码并提示
                if (checkStockValid(stockCode, stockPrefixFilters)) {
                    handleSetStock(stockCode)
                } else {
                    handleClearStock()
                }
            } else {
                handleSetStock(stockCode)
            }
        } else if (stockCode.isEmpty()) {
            // An empty code reloads the unfiltered stock list when list queries are enabled.
            if (NeeqPropertyUtils.property.stockListQueryEnabled) {
                stockListQueryViewModel.queryStockList("")
            }
            _stockCode.value = stockCode
        } else {
            _stockCode.value = stockCode
        }
    }

    /**
     * 要约代码检查规则
     */
    private fun checkStockValid(
        stockCode: String,
        stockPrefixFilters: List<String>?
    ): Boolean {
        // Null and empty filters both mean any prefix is allowed. Otherwise one match is enough:
        // with filters ["43", "83"], "430017" passes and "600000" fails.
        return when {
            stockPrefixFilters == null -> {
                true
            }
            stockPrefixFilters.isEmpty() -> {
                true
            }
            else -> {
                stockPrefixFilters.any {
                    stockCode.startsWith(it)
                }
            }
        }
    }

    /**
     * 证券代码不符合要求，清空
     */
    private fun handleClearStock() {
        // Publishing an empty code leaves quality unselected, so no amount query or order can run
        // until a valid code is entered.
        _stockCode.value = ""
        setMessage(MessageInfo.Builder()
            .setContent(
                context.resources.getString(R.string.hx_wt_neeq_tender_offer_stock_code_invalid_tips)
            )
            .build())
    }

    /**
     * 设置要约代码
     */
    private fun handleSetStock(stockCode: String) {
        _stockCode.value = stockCode
        if (NeeqPropertyUtils.property.stockListQueryEnabled) {
            stockListQueryViewModel.queryStockList(stockCode)
        }

        //判断证券适当性是否已加载
        val stockQualities = _stockQualities.value
        // Both branches end in updateQualityIndex, which sets _stockQuality and so triggers
        // queryStockInfo through the observer from onInit.
        if (stockQualities.isNullOrEmpty()) {
            //未加载，去加载，将触发加载证券代码
            queryStockQuality()
        } else {
            //已加载，设置索引
            setDefaultQuality(stockQualities)
        }
    }

    /**
     * 要约-适当性选择步骤2
     * 当适当性序号大于等于0时，更新选择适当性索引
     */
    internal fun updateQualityIndex(qualityIndex: Int) {
        val stockQualities = _stockQualities.value
        // Any out-of-range index clears the selection. For example, index 3 with a three-item
        // list, index -1, or index 0 with an empty list all set QUALITY_INDEX_INVALID and null.
        if (stockQualities.isNullOrEmpty() || qualityIndex < 0 || qualityIndex >= stockQualities.size) {
            this._qualityIndex = QUALITY_INDEX_INVALID
            this._stockQuality.value = null
        } else {
            this._qualityIndex = qualityIndex
            this._stockQuality.value = stockQualities[qualityIndex]
        }
    }

    /**
     * 设置默认的适当性
     */
    private fun setDefaultQuality(stockQualities : List<Quality>){
        var hasSetQuality = false
        // When enabled, the first entry whose value equals the fixed label is chosen. If none
        // matches or the feature is off, index 0 is used.
        if (NeeqPropertyUtils.property.defaultQualityEnabled){
            for (index in stockQualities.indices){
                if (stockQualities[index].value == "无限售流通股"){
                    updateQualityIndex(index)
                    hasSetQuality = true
                    break
                }
            }
        }
        if (!hasSetQuality){
            updateQualityIndex(QUALITY_INDEX_DEFAULT)
        }
    }

    /**
     * 查询股票的适当性 条件 - 选择步骤1
     */
    private fun queryStockQuality() {
        // The qualities are stored before choosing a default, so a later updateStock takes the
        // already-loaded branch. An empty result leaves quality null, so no amount query follows.
        viewModelScope.launch {
            val stockQualityInfo = dataRepository.getStockQuality(false)
            this@BaseTenderOfferViewModel._stockQualities.value = stockQualityInfo.stockQualities

            ///默认选择的逻辑
            val stockQualities = _stockQualities.value
            if (!stockQualities.isNullOrEmpty()){
                setDefaultQuality(stockQualities)
            }
        }
    }

    /**
     * 查询剩余可要约数量
     */
    private fun queryStockInfo() {
        // A query needs a non-empty code and a quality carrying both key and value; otherwise it
        // silently does nothing.
        val stockCode = _stockCode.value ?: return
        if (stockCode.isEmpty()) {
            return
        }
        val stockQuality = _stockQuality.value ?: return
        val stockQualityKey = stockQuality.key ?: return
        val stockQualityValue = stockQuality.value ?: return
        viewModelScope.launch {
            // 查询剩余可要约数量
            val result = dataRepository.getOrderAvailableAmount(
                type = yyType,
                symbol = stockCode,
                exchangeId = TradeMarketType.SBA,
                stockQualityKey = stockQualityKey,
                stockQualityValue = stockQualityValue
            )
            // The code and quality were captured before the suspend call, and results are applied
            // only if both are still current. This keeps a slow response for a previous stock from
            // overwriting the fields of the one now shown.
            if (result is RequestResult.Success && _stockCode.value == stockCode && _stockQuality.value == stockQuality) {
                val amount = result.payload
                amount.symbolName?.let {
                    if (it.isNotEmpty()) {
                        this@BaseTenderOfferViewModel._stockName.postValue(it)
                    }
                }
                // The raw available amount is passed through QuantityFormatHelper before display.
                // postValue applies it on the main thread later, not at once.
                this@BaseTenderOfferViewModel._orderAvailableAmount.postValue(QuantityFormatHelper.formatQuantity(amount.availableAmount))
                this@BaseTenderOfferViewModel._orderAvailableAmountUnit.postValue(amount.unit)
            }
            // Errors are shown even when the selection has changed since the request.
            if (result is RequestResult.Error) {
                val code = result.codeValue
                val message = result.message
                setMessage(MessageInfo.Builder()
                    .setType(2)
                    .setId(MESSAGE_ID_QUERY_STOCK_INFO_INVALID)
                    .setContent(message)
                    .build())
            }
        }
    }

    /**
     * 刷新股票查询中的数据
     */
    fun updateAvailableAmount(amount: String?) {
        // Because postValue defers the update, a read of orderAvailableAmount right after this
        // call may still return the old value.
        _orderAvailableAmount.postValue(amount)
    }

    /**
     * 刷新数量
     */
    fun updateQuantity(quantity: String?) {
        // transaction and transactionConfirm read this value as is and return early while it is
        // null; because of postValue, a call made immediately after may still see the previous
        // quantity.
        _quantity.postValue(quantity)
    }

    /**
     * Fetches quality info again and shows its transaction description in a titled message; a null
     * description shows nothing.
     */
    fun queryTransactionDescription() {
        viewModelScope.launch {
            val result = dataRepository.getStockQuality(false)
            if (result.transactionDescription != null) {
                setMessage(MessageInfo.Builder()
                    .setTitle(context.resources.getString(R.string.hx_wt_neeq_tender_offer_transaction_title_help))
                    .setContent(result.transactionDescription)
                    .build())
            }
        }
    }

    /**
     * 要约交易确认
     */
    fun transaction() {
        // Requires the same code and quality as queryStockInfo plus a quantity; a missing stock
        // name is sent as an empty string.
        val stockCode = _stockCode.value ?: return
        if (stockCode.isEmpty()) {
            return
        }
        val quantity = _quantity.value ?: return
        val stockQuality = _stockQuality.value ?: return
        val stockQualityKey = stockQuality.key ?: return
        val stockQualityValue = stockQuality.value ?: return
        viewModelScope.launch {
            val stockName = _stockName.value ?: ""
            val result = dataRepository.confirmOrder(
                type = yyType,
                symbol = stockCode,
                symbolName = stockName,
                exchangeId = TradeMarketType.SBA,
                quantity = quantity,
                stockQualityKey = stockQualityKey,
                stockQualityValue = stockQualityValue
            )
            if (result is RequestResult.Success) {
                val confirmTip = result.payload
                setMessage(MessageInfo.Builder()
                    .setType(2)
                    .setId(MESSAGE_ID_TRANSACTION_CONFIRM)
                    .setTitle(confirmTip.title)
                    .setContent(confirmTip.content)
                    .build())
            }
            if (result is RequestResult.Error) {
                val code = result.codeValue
                val message = result.message
                setMessage(MessageInfo.Builder()
                    .setContent(message)
                    .build())
            }
        }
    }

    /**
     * 要约交易确认
     */
    fun transactionConfirm() {
        // Uses the LiveData values current at this call, which are read the same way as in
        // transaction.
        val stockCode = _stockCode.value ?: return
        if (stockCode.isEmpty()) {
            return
        }
        val quantity = _quantity.value ?: return
        val stockQuality = _stockQuality.value ?: return
        val stockQualityKey = stockQuality.key ?: return
        val stockQualityValue = stockQuality.value ?: return
        viewModelScope.launch {
            val stockName = _stockName.value ?: ""
            val result = dataRepository.submitOrder(
                type = yyType,
                symbol = stockCode,
                symbolName = stockName,
                exchangeId = TradeMarketType.SBA,
                quantity = quantity,
                stockQualityKey = stockQualityKey,
                stockQualityValue = stockQualityValue
            )

            if (result is RequestResult.Success) {
                val confirmTip = result.payload
                // On success and on error alike, updateStock("", "") clears the code, quality,
                // amount and quantity before the message is set. It also reloads the full stock
                // list when list queries are enabled.
                updateStock("", "")
                setMessage(MessageInfo.Builder()
                    .setContent(confirmTip.content)
                    .build())
            }

            if (result is RequestResult.Error) {
                val code = result.codeValue
                val message = result.message
                updateStock("", "")
                setMessage(MessageInfo.Builder()
                    .setContent(message)
                    .build())
            }
        }
    }
}
