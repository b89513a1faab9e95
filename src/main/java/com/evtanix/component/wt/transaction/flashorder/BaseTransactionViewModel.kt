/*
 * Adapts the shared transaction view model to flash and condition orders. It fixes how the entry
 * price and quantity are preset, lets the page load holdings and pick one of them, and switches
 * between limit and market price types. A condition order comes in through setConditionParam,
 * which seeds the quantity, the price and the stock before prices are queried. The page observes
 * two LiveData streams: clearData drives finishFlag, and selectPosition(row) drives
 * selectPosition. Each price-type change moves the order type, the selected index and the current
 * price type together.
 */
package com.evtanix.component.wt.transaction.flashorder

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.transaction.base.CurveViewModel
import com.evtanix.component.wt.transaction.base.LocalStockInfo
import com.evtanix.component.wt.transaction.base.StockInfoViewModel
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.base.component.BaseTransactionOrderTypeViewModel
import com.evtanix.component.wt.transaction.base.datasource.PTTransactionRepository
import com.evtanix.component.wt.transaction.base.datasource.bean.WrapperPositionInfo
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.common.market.TransactionMarketUtils
import com.evtanix.component.wt.transaction.flashorder.condition.ConditionParam
import com.evtanix.component.wt.transaction.transaction.BasePTTransactionViewModel
import com.evtanix.component.wt.transaction.transaction.IPTSpecialStockHandler
import com.evtanix.component.wt.transaction.transaction.IPTTransactionConnectStatusChangeHandler
import com.evtanix.component.wt.transaction.transaction.ITransactionInitHandler
import com.evtanix.component.wt.transaction.transaction.ITransactionPriceHandler
import com.evtanix.component.wt.transaction.transaction.ITransactionResultHandler
import com.evtanix.component.wt.transaction.transaction.TransactionHoldingViewModel

import java.math.BigDecimal

import kotlinx.coroutines.CoroutineDispatcher

abstract class BaseTransactionViewModel(
    application: Application,
    transactionViewModel: StockInfoViewModel,
    holdingViewModel: TransactionHoldingViewModel,
    stockPriceViewModel: BaseStockPriceViewModel,
    curveViewModel: CurveViewModel,
    transactionRepository: PTTransactionRepository,
    transactionPriceHandler: ITransactionPriceHandler,
    transactionResultHandler: ITransactionResultHandler,
    transactionInitHandler: ITransactionInitHandler,
    transactionStatusChangeHandler: IPTTransactionConnectStatusChangeHandler,
    coroutineDispatcher: CoroutineDispatcher,
    specialStockHandler: IPTSpecialStockHandler,
) : BasePTTransactionViewModel(
    application,
    transactionViewModel,
    holdingViewModel,
    stockPriceViewModel,
    curveViewModel,
    transactionRepository,
    transactionPriceHandler,
    transactionResultHandler,
    transactionInitHandler,
    transactionStatusChangeHandler,
    coroutineDispatcher,
    specialStockHandler
) {

    /**
     * Only clearData sets this, always to true, so observers learn that the base data has been
     * cleared.
     */
    private val _finishFlag = MutableLiveData<Boolean>()
    val finishFlag: LiveData<Boolean> = _finishFlag

    private val _selectPosition = MutableLiveData<WrapperPositionInfo>()
    val selectPosition: LiveData<WrapperPositionInfo> = _selectPosition

    override fun clearData() {
        // The base state is cleared first. postValue delivers the flag later on the main thread,
        // so clearData may run on any thread.
        super.clearData()
        _finishFlag.postValue(true)
    }

    //当前传来的条件单参数
    private var conditionParam: ConditionParam? = null

    override fun getPreSettingsPrice(
        defaultPrice: Double, stockDetailedInfo: AbsStockDetailedInfo?, stockPrice: StockPrice?,
        detailedHqMarketId: String?
    ): BigDecimal? {
        // Converting through the string keeps the decimal as printed, so 10.1 stays 10.1 rather
        // than becoming the binary expansion that BigDecimal(10.1) gives. The other arguments are
        // ignored.
        return BigDecimal(defaultPrice.toString())
    }

    override fun getPreSettingsQuantity(
        availableQuantity: Long?,
        price: Double?,
        step: Int,
        minQuantity: Int,
        isBond: Boolean,
    ): Long? {
        // Always null, so no quantity is preset whatever the available amount, step or minimum is.
        return null
    }

    fun queryPriceTypes() {
        val stockInfo = tradeStockInfo.value
        // Does nothing until a traded stock has been set.
        if (null != stockInfo) {
            queryPriceTypes(stockInfo)
        }
    }

    fun requestHolding() {
        holdingViewModel.loadDefaultData()
    }

    fun selectPosition(row: Int) {
        // If the model, the row or its rowData entry is missing, the selection stays unchanged.
        // setValue must be called on the main thread.
        val position = holdingViewModel.model?.getRow(row)?.get<WrapperPositionInfo>("rowData")
        if (null != position) {
            _selectPosition.value = position
        }
    }

    override fun updatePriceTypeIndex(index: Int, queryAvailableAmount: Boolean) {
        // An index of -1 selects the limit price. Any other index selects a market price type from
        // priceTypes.
        if (index == -1) {
            // 限价
            if (currentPriceType.value == BasePriceType.limit()) {
                return
            }
            updateOrderType(BaseTransactionOrderTypeViewModel.OrderType.ORDER_LIMIT)
            updateAvailableAmount(null)
            // The price type is posted, so observers see it after the index, which is set
            // synchronously.
            _currentPriceType.postValue(BasePriceType.limit())
            _priceTypeIndex.value = index
        } else {
            // The order type switches to market before the index is checked. An out-of-range
            // index, such as 3 when there are three types, changes only the order type.
            updateOrderType(BaseTransactionOrderTypeViewModel.OrderType.ORDER_MARKET, true)
            var priceTypes = priceTypes.value
            if (priceTypes != null) {
                if (priceTypes.size > index && index >= 0) {
                    val basePriceType = priceTypes[index]
                    _priceTypeIndex.value = index
                    _currentPriceType.postValue(basePriceType)
                    updatePriceTypeName(basePriceType.name3)
                    // The available amount is queried again only when the caller asks for it.
                    if (queryAvailableAmount) {
                        queryAvailableAmount()
                    }
                }
            }
        }
    }

    fun setConditionParam(conditionParam: ConditionParam) {
        this.conditionParam = conditionParam
        // The quantity and price are seeded before the stock is set.
        _quantity.value = conditionParam.entrustCount
        _price.value = conditionParam.entrustPrice
        val code = conditionParam.stockInfo.mStockCode
        val name = conditionParam.stockInfo.mStockName
        val detailedHq = conditionParam.stockInfo.mMarket ?: ""
        // A null or empty mMarket maps to Undefine without calling the market lookup.
        val market = if (detailedHq.isEmpty()) TransactionMarket.Undefine else TransactionMarketUtils.fromDetailedHqMarket(detailedHq)
        when (market) {
            // Undefine and UNRECOGNIZED use the overload without the detailed market string. Both
            // branches throw NullPointerException if the code or the name is null.
            TransactionMarket.Undefine, TransactionMarket.UNRECOGNIZED -> updateStockCode(code!!, name!!, market)
            else -> updateStockCode(name!!, code!!, detailedHq, market)
        }
    }

    override fun queryPriceTypes(info: LocalStockInfo, updatePriceType: Boolean) {
        if (updatePriceType) {
            // When the price type should be updated, this queries again with the current price
            // type and skips the base implementation.
            prepareAndQueryPriceMarket(currPriceType)
        } else {
            super.queryPriceTypes(info, updatePriceType)
        }
    }
}
