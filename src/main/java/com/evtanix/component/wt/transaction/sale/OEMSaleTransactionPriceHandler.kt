/*
 * Supplies the two boundary prices for a sell order from the stock detail and quote the caller
 * passes in, plus a price type that is always UNDEFINED. Both price methods return NaN when either
 * input is null and then branch. When isZhaiQuan holds without isFlagS they read interest or
 * priceStep from the detail. Otherwise they use the detail's lower or upper limit, and getBuyPrice
 * first tries KCBPriceLimitManger when the star limit is on. The handler holds no state.
 */
package com.evtanix.component.wt.transaction.sale

import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.appropriate.core.PriceType
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.base.component.util.KCBPriceLimitManger
import com.evtanix.component.wt.transaction.common.TransactionUtil
import com.evtanix.component.wt.transaction.transaction.BasePTTransactionViewModel
import com.evtanix.component.wt.transaction.transaction.ISaleTransactionPriceHandler
import com.evtanix.component.wt.transaction.transaction.getAskPrice
import com.evtanix.component.wt.transaction.transaction.getBidPrice
import com.evtanix.component.wt.transaction.transaction.nullIfZero

import javax.inject.Inject

/** OEM 卖出价格处理逻辑 */
class OEMSaleTransactionPriceHandler @Inject constructor() : ISaleTransactionPriceHandler {

    override fun getBuyPrice(
        viewModel: BasePTTransactionViewModel,
        stockDetailedInfo: AbsStockDetailedInfo?,
        stockPrice: StockPrice?
    ): Double? {
        stockDetailedInfo ?: return Double.NaN
        stockPrice ?: return Double.NaN
        // Only an explicit true turns this branch on; a null value in starLimitEnabled counts as
        // off.
        val enableStar = viewModel.starLimitEnabled.value == true
        return if (viewModel.isZhaiQuan() && !TransactionUtil.isFlagS()) {
            stockDetailedInfo.interest
        } else if (enableStar) {
            val upperLimitDec = stockDetailedInfo.upperLimitDecimal
            // The result is nullable, so ?. keeps a null from calcLowerLimitPrice as null before
            // nullIfZero runs. Its inputs are the level-1 ask and bid, the last and previous
            // close, the detail's two limit decimals, the inverted isKCB flag, the page's price
            // decimals and the market.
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
        stockDetailedInfo ?: return Double.NaN
        stockPrice ?: return Double.NaN
        return if (viewModel.isZhaiQuan() && !TransactionUtil.isFlagS()) {
            // Unlike the other branches, priceStep is returned as is, without passing through
            // nullIfZero.
            stockDetailedInfo.priceStep
        } else {
            stockDetailedInfo.upperLimitPrice?.nullIfZero()
        }
    }

    override fun getPriceType4(basePriceType: BasePriceType): PriceType = PriceType.UNDEFINED
}
