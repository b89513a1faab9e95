/*
 * Buy-side margin trading view model that fixes the trade direction to BUY on top of the shared
 * margin base. It queries the unrepaid compact list for a stock through the data repository and
 * passes the parsed rows to packUnRepaidNum. The caller gets the raw query model back.
 * queryMQHQCompactWithCode runs that query on the IO dispatcher and hands the result to setModel.
 * After each stock change it first lets the base update the stock, then refreshes the debt number
 * for the new code.
 */
package com.evtanix.component.wt.margintransaction.buy

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.emptyQueryModel
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.stockprice.BaseStockPriceViewModel
import com.evtanix.component.wt.margintransaction.base.CurveViewModel
import com.evtanix.component.wt.margintransaction.base.component.BaseMarginTransactionViewModel
import com.evtanix.component.wt.margintransaction.base.component.StockInfoViewModel
import com.evtanix.component.wt.margintransaction.base.interfaces.IBuyTransactionHelper
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.TransactionDirection
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 融资交易vm
 */
open class BuyViewModel @Inject constructor(
    application : Application,
    transactionViewModel: StockInfoViewModel,
    stockPriceViewModel : BaseStockPriceViewModel,
    curveViewModel: CurveViewModel,
    dataRepository: DataRepository,
    transactionHelper: IBuyTransactionHelper
) : BaseMarginTransactionViewModel(application, transactionViewModel, stockPriceViewModel,
    curveViewModel, dataRepository, transactionHelper) {

    /**
     * A getter with no backing field, so every read returns BUY.
     */
    override val transactionDirection: TransactionDirection
        get() = TransactionDirection.BUY

    /**
     * Returns the raw query model and fills in unrepaid counts as a side effect. The fixed
     * arguments 0, 0, "0", "0" and null are passed to the repository unchanged.
     */
    override suspend fun queryMQHQCompact(stockCode: String?): HXQueryModel {
        // 未传入代码时使用当前交易股票的代码
        val result = dataRepository.queryCompact(
            QueryListType.QueryType_SloUnRepaid_MQHQ,
            0,0,"0","0", null, stockCode ?: tradeStockInfo.value?.stockCode)
        // On failure nothing is packed and an empty model is returned, so callers never receive
        // null.
        if (result.isSuccess) {
            result.data?.rows?.mapTo(mutableListOf()) {
                // A row whose row_data gives null becomes a default CompactInfo, so the list has
                // one entry per row.
                it.get("row_data", CompactInfo()) ?: CompactInfo()
            }?.let {
                // Runs only when data and rows are both present; otherwise packUnRepaidNum is
                // skipped.
                packUnRepaidNum(it)
            }
            // A success with null data still yields an empty model instead of null.
            return result.data ?: HXQueryModel.emptyQueryModel()
        }
        return HXQueryModel.emptyQueryModel()
    }

    @Suppress("UNUSED")
    internal fun queryMQHQCompactWithCode(stockCode: String) {
        // The query and setModel both run on the IO dispatcher inside viewModelScope, so the work
        // stops when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            setModel(
                queryMQHQCompact(stockCode)
            )
        }
    }

    override fun updateStockCode(
        stockName: String,
        stockCode: String,
        marketLittle: String,
        marketType: TradeMarketType,
        tradeMarketName: String?,
        isNeedClearQuantity: Boolean
    ) {
        super.updateStockCode(
            stockName,
            stockCode,
            marketLittle,
            marketType,
            tradeMarketName,
            isNeedClearQuantity
        )
        // Runs after the base update and uses the same name and code, so the debt number follows
        // the newly selected stock.
        updateDebetNumberForRpc(stockName, stockCode)
    }
}
