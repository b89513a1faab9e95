/*
 * Supplies the two boundary prices for a sell order from the stock detail and quote the caller
 * passes in, and maps RPC price types to PriceType. getBuyPrice returns NaN when either input is
 * null, while getSalePrice returns null instead. Both then check isZhaiQuan without isFlagS first.
 * getBuyPrice next tries the star-limit calculation, and otherwise each uses the detail's lower or
 * upper limit. The handler holds no state.
 */
package com.evtanix.component.wt.transaction.sale

import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.appropriate.core.PriceType
import com.evtanix.component.wt.appropriate.rpc.toPriceType
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.base.component.util.KCBPriceLimitManger
import com.evtanix.component.wt.transaction.base.datasource.bean.RPCPriceType
import com.evtanix.component.wt.transaction.common.TransactionUtil
import com.evtanix.component.wt.transaction.transaction.BasePTTransactionViewModel
import com.evtanix.component.wt.transaction.transaction.ISaleTransactionPriceHandler
import com.evtanix.component.wt.transaction.transaction.getAskPrice
import com.evtanix.component.wt.transaction.transaction.getBidPrice
import com.evtanix.component.wt.transaction.transaction.nullIfZero

import javax.inject.Inject

/** RPC价格处理逻辑 */
class RPCSaleTransactionPriceHandler @Inject constructor() : ISaleTransactionPriceHandler {

    override fun getBuyPrice(
        viewModel: BasePTTransactionViewModel,
        stockDetailedInfo: AbsStockDetailedInfo?,
        stockPrice: StockPrice?
    ): Double? {
        stockPrice ?: return Double.NaN
        stockDetailedInfo ?: return Double.NaN
        return if (viewModel.isZhaiQuan() && !TransactionUtil.isFlagS()) {
            stockDetailedInfo.interest
        } else if (viewModel.starLimitEnabled.value == true) {
            val upperLimitDec = stockDetailedInfo.upperLimitDecimal
            KCBPriceLimitManger.calcLowerLimitPrice(
                stockPrice.getAskPrice(1),
                stockPrice.getBidPrice(1),
                stockPrice.lastPrice,
                stockPrice.preClosePrice,
                stockDetailedInfo.lowerLimitDecimal,
                upperLimitDec,
                !viewModel.isKCB(),
                viewModel.priceDecimals.value,
                stockDetailedInfo.transactionMarket
            )?.toDouble().nullIfZero()
        } else {
            stockDetailedInfo.lowerLimitPrice?.nullIfZero()
        }
    }

    override fun getSalePrice(
        viewModel: BasePTTransactionViewModel,
        stockDetailedInfo: AbsStockDetailedInfo?,
        stockPrice: StockPrice?
    ): Double? {
        // Missing input yields null here, not NaN as in getBuyPrice, so the two methods signal
        // missing data differently.
        stockPrice ?: return null
        stockDetailedInfo ?: return null
        return if (viewModel.isZhaiQuan() && !TransactionUtil.isFlagS()) {
            // Here priceStep is also passed through nullIfZero, matching the upper-limit branch.
            stockDetailedInfo.priceStep?.nullIfZero()
        } else {
            stockDetailedInfo.upperLimitPrice?.nullIfZero()
        }
    }

    override fun getPriceType4(basePriceType: BasePriceType): PriceType {
        // The type check smart-casts so priceTypeName can be read; any other BasePriceType maps to
        // UNDEFINED.
        return if (basePriceType is RPCPriceType) {
            basePriceType.priceTypeName.priceType.toPriceType()
        } else {
            PriceType.UNDEFINED
        }
    }
}
