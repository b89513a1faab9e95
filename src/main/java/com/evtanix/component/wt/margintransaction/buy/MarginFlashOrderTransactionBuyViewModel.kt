/*
 * View model for the flash-order margin buy screen. It extends the flash-order base, fixes the
 * direction to BUY, and refreshes the debt number after every stock change. It has no compact
 * query of its own. Its constructor parameter order differs from the base, so the dependencies are
 * passed by name.
 */
package com.evtanix.component.wt.margintransaction.buy

import android.app.Application
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.wt.margintransaction.base.CurveViewModel
import com.evtanix.component.wt.margintransaction.base.component.BaseMarginFlashOrderTransactionViewModel
import com.evtanix.component.wt.margintransaction.base.component.StockInfoViewModel
import com.evtanix.component.wt.margintransaction.base.interfaces.IBuyTransactionHelper
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionDirection
import javax.inject.Inject

/**
 * 闪电买 VM.
 */
class MarginFlashOrderTransactionBuyViewModel @Inject constructor(
    application : Application,
    transactionViewModel: StockInfoViewModel,
    stockPriceViewModel : BaseStockPriceViewModel,
    dataRepository: DataRepository,
    transactionHelper: IBuyTransactionHelper,
    curveViewModel: CurveViewModel
) : BaseMarginFlashOrderTransactionViewModel(
    application = application,
    transactionViewModel = transactionViewModel,
    stockPriceViewModel = stockPriceViewModel,
    dataRepository = dataRepository,
    curveViewModel = curveViewModel,
    transactionHelper = transactionHelper
) {

    /**
     * Evaluated on each read and always BUY, matching the direction of the buy page that uses this
     * view model.
     */
    override val transactionDirection: TransactionDirection
        get() = TransactionDirection.BUY

    override fun updateStockCode(
        stockName: String,
        stockCode: String,
        marketLittle: String,
        marketType: TradeMarketType,
        tradeMarketName: String?,
        isNeedClearQuantity: Boolean
    ) {
        // The base handles the stock and quantity update first, including clearing the quantity
        // when isNeedClearQuantity is true.
        super.updateStockCode(
            stockName,
            stockCode,
            marketLittle,
            marketType,
            tradeMarketName,
            isNeedClearQuantity
        )
        // Same step as in BuyViewModel: the debt number is refreshed with the new name and code
        // only after the base has switched stock.
        updateDebetNumberForRpc(stockName, stockCode)
    }
}
