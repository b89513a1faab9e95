/*
 * A view model for the margin one-click order page. It uses LiveData observers so that changes to
 * order type, stock, price, quantity, price protection and price types trigger new queries and
 * recalculation of limits, available amount, price percentage and expected money. It puts a limit
 * price type ahead of the queried types and clears the expected money two seconds after each
 * recalculation. It also exposes the selected holding and the login account. The toggling of order
 * type does nothing here.
 */
package com.evtanix.component.wt.margintransaction.base.component

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.auth.IAccountDataService
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.wt.margintransaction.base.CurveViewModel
import com.evtanix.component.wt.margintransaction.base.component.util.StockPriceDecimalsUtil
import com.evtanix.component.wt.margintransaction.base.interfaces.ITransactionHelper
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.BasePriceType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.WrapperPositionInfo
import com.evtanix.router.Router
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * 融资融券交易基础页viewModel.
 * 数据由子类完成补充，部分数据以及基础逻辑在该类中完成
 */
abstract class BaseMarginFlashOrderTransactionViewModel(
    application: Application,
    transactionViewModel: StockInfoViewModel,
    dataRepository: DataRepository,
    curveViewModel: CurveViewModel,
    stockPriceViewModel: BaseStockPriceViewModel,
    transactionHelper: ITransactionHelper
) : BaseTransactionOrderTypeViewModel(
    application,
    transactionViewModel,
    dataRepository,
    stockPriceViewModel,
    curveViewModel,
    transactionHelper,
) {

    private val _selectPosition = MutableLiveData<AbstractInformation>()
    val selectPosition: LiveData<AbstractInformation> = _selectPosition

    private val _loginAccount = MutableLiveData<String>()
    val loginAccount: LiveData<String> = _loginAccount

    private val accountDataService =
        Router.getService(IAccountDataService::class.java)

    init {
        // 切换委托类型
        orderType.observe(this) {
            handleOrderType()
            queryPriceLimit()
        }

        tradeStockInfo.observe(this) {
            handleOrderType()
        }

        // LiveData.observe must be called on the main thread, so this registration is posted to
        // the main executor whatever thread builds the view model.
        GlobalExecutor.mainExecutor.execute {
            stockPriceViewModel.stockPrice.observe(this) {
                updatePriceMaxMinShow(it)
            }
        }
    }

    private var nullExpectedMoneyJob: Job? = null

    /**
     * Each call cancels the previous timer, so only the latest calculation is cleared: changes at
     * 0s and 1.5s give one clear at 3.5s. postValue is used because the delay runs on the IO
     * dispatcher.
     */
    override fun handleExpectedMoney() {
        super.handleExpectedMoney()
        nullExpectedMoneyJob?.cancel()
        nullExpectedMoneyJob = launchWithAutoCancel(
            "clear_expected_money_unique_cancel_key",
            Dispatchers.IO
        ) {
            delay(2000)
            _expectedMoney.postValue(null)
        }
    }

    /**
     * LIMIT is always first and the queried types follow in their order. Null data yields a list
     * holding only LIMIT.
     */
    override fun handlePriceTypes(data: List<BasePriceType>?) {
        val dataList = ArrayList<BasePriceType>()

        dataList.add(
            BasePriceType.LIMIT
        )

        dataList.addAll(data ?: emptyList())

        updatePriceTypes(dataList)
    }

    override fun onCleared() {
        super.onCleared()
        appropriateJob?.close()
    }

    /**
     * Returns 0, the position at which handlePriceTypes places LIMIT.
     */
    override fun getPRICE_TYPE_INDEX_NO(): Int = 0

    override fun getPRICE_TYPE_NO_TIP(): String = "限价委托"

    override fun onInit() {
        // 价格变化时重新计算可用数量、价格比例和预计金额

        price.observe(this) {
            queryAvailableAmount()
            handlePricePercent()
            handleExpectedMoney()
        }

        pricePreClose.observe(this) {
            handlePricePercent()
        }

        quantity.observe(this) {
            handleExpectedMoney()
        }

        // A new stock first sets the price decimals and then empties price, limits, quantity,
        // available amount and protection, so no value from the previous stock survives. The limit
        // query for the new stock runs last.
        tradeStockInfo.observe(this) {
            updatePriceDecimals(StockPriceDecimalsUtil.getPriceDecimals(it))
            updatePrice(null as String?)
            updatePriceMin(null)
            updatePriceMinShow(null)
            updatePriceMax(null)
            updatePriceMaxShow(null)
            updateQuantity(null)
            updateUnit()
            updateAvailableAmount(null)
            updatePriceProtect(null)
            queryPriceLimit()
        }

        orderType.observe(this) {

            // A market order drops any typed price, and a limit order drops the protection price.
            if (orderType.value == OrderType.ORDER_MARKET) {
                updatePrice(null as String?)
            } else if (orderType.value == OrderType.ORDER_LIMIT) {
                updatePriceProtect(null)
            }
        }

        priceProtect.observe(this) {
            // A protection price only changes the available amount while protection is enabled.
            if (priceProtectEnabled.value == true) {
                queryAvailableAmount()
            }
        }

        priceTypes.observe(this) {
            // Only market orders requery the available amount when the price types change.
            if (orderType.value == OrderType.ORDER_MARKET) {
                queryAvailableAmount()
            }
        }
    }

    fun queryLoginAccount() {
        // Posts null when the account service is not found.
        _loginAccount.postValue(accountDataService?.getCurFundAccount(2))
    }

    override fun updateStockCode(
        stockName: String,
        stockCode: String,
        marketLittle: String,
        marketType: TradeMarketType,
        tradeMarketName: String?,
        isNeedClearQuantity: Boolean
    ) {
        // The old subscription and price data are dropped before the new code is applied. The
        // latest price is also cleared before super runs, as the existing comment requires.
        unsubscribeSecurity()
        stockPriceViewModel.clearData()

        // 更新最新价，在更新股票代码前执行
        updateTradeStockPrice(null)

        // toggleOrderType is overridden below to do nothing, so this call has no effect here
        // unless a subclass overrides it again.
        if (orderType.value == OrderType.ORDER_MARKET) {
            toggleOrderType()
        }

        super.updateStockCode(
            stockName,
            stockCode,
            marketLittle,
            marketType,
            tradeMarketName,
            isNeedClearQuantity
        )
    }

    /**
     * 价格类型的查询
     */
    override fun queryPriceTypes(info: StockInfo) {
        // A null or empty stock code skips the query, and the price types keep their current
        // value.
        if (info.stockCode?.isNotEmpty() == true) {
            launchWithAutoCancel("query_price_types_unique_cancel_key") {
                dataRepository.queryPriceTypes(info).run {
                    handlePriceTypes(data)
                }
            }
        }
    }

    /**
     * 刷新持仓
     */
    fun requestHolding() {
        loadDefaultData()
    }

    /**
     * 选择持仓
     */
    fun selectPosition(row: Int) {
        // The row's row_data is used directly if it is an AbstractInformation, or through
        // positionInfo if it is a WrapperPositionInfo. Any other type, or a missing row, leaves
        // selectPosition unchanged. Assigning value requires the main thread.
        model?.getRow(row)?.let {
            it.get<Any>("row_data")?.let { posInfo ->
                (posInfo as? AbstractInformation)?.let { infor ->
                    _selectPosition.value = infor
                } ?: kotlin.run {
                    (posInfo as? WrapperPositionInfo)
                }?.let { wp ->
                    _selectPosition.value = wp.positionInfo
                }
            }
        }
    }

    /**
     * 一键委托不切换委托类型
     */
    override fun toggleOrderType() {
    }

}
