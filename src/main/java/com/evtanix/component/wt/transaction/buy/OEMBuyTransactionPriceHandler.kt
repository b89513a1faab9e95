/*
 * Picks the two price values the buy screen needs from the stock detail and quote. getBuyPrice
 * reads a single field of AbsStockDetailedInfo, while getSalePrice may also run a limit
 * calculation over live bid, ask, last and previous-close prices. Both methods test the same
 * condition first: isZhaiQuan() together with a false TransactionUtil.isFlagS(). That case wins
 * over every other branch. The class keeps no state, and getPriceType4 maps every input to
 * PriceType.UNDEFINED.
 */
package com.evtanix.component.wt.transaction.buy

import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.appropriate.core.PriceType
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.base.component.util.KCBPriceLimitManger
import com.evtanix.component.wt.transaction.common.TransactionUtil
import com.evtanix.component.wt.transaction.transaction.BasePTTransactionViewModel
import com.evtanix.component.wt.transaction.transaction.IBuyTransactionPriceHandler
import com.evtanix.component.wt.transaction.transaction.getAskPrice
import com.evtanix.component.wt.transaction.transaction.getBidPrice
import com.evtanix.component.wt.transaction.transaction.nullIfZero
import javax.inject.Inject

/**
 * 买入价格处理类
 */
class OEMBuyTransactionPriceHandler @Inject constructor() : IBuyTransactionPriceHandler {

    /**
     * For bonds without the S flag, interest2 is returned as it is, so a zero stays 0.0. Other
     * instruments read lowerLimitPrice, where zero becomes null.
     */
    override fun getBuyPrice(
        viewModel: BasePTTransactionViewModel,
        stockDetailedInfo: AbsStockDetailedInfo?,
        stockPrice: StockPrice?
    ): Double? {
        // 债券且非 S 标识时直接取债券专用价格
        return if (viewModel.isZhaiQuan() && !TransactionUtil.isFlagS()) {
            stockDetailedInfo?.interest
        } else {
            stockDetailedInfo?.lowerLimitPrice.nullIfZero() // 买入价
        }
    }

    /**
     * The branches run in a fixed order. The bond-and-not-S case returns priceStep. Otherwise, if
     * starLimitEnabled is on, a limit price is computed. In all other cases upperLimitPrice is
     * returned after nullIfZero.
     */
    override fun getSalePrice(
        viewModel: BasePTTransactionViewModel,
        stockDetailedInfo: AbsStockDetailedInfo?,
        stockPrice: StockPrice?
    ): Double? {
        // A missing detail or quote yields Double.NaN rather than null, so a NaN check is needed
        // besides a null check.
        stockDetailedInfo ?: return Double.NaN
        stockPrice ?: return Double.NaN
        // Only an exact true enables the calculated limit; a null value counts as disabled.
        val starLimited = viewModel.starLimitEnabled.value == true
        // 债券且非 S 标识时直接取价格步长
        return if (viewModel.isZhaiQuan() && !TransactionUtil.isFlagS()) {
            stockDetailedInfo.priceStep
        } else if (starLimited) {
            val upperLimitDecimal = stockDetailedInfo.upperLimitDecimal
            val lastDecimal = stockDetailedInfo.lowerLimitDecimal
            //科创板上限价
            val priceDecimal = viewModel.priceDecimals.value
            val calcUpperLimitPrice = KCBPriceLimitManger.calcUpperLimitPrice(
                stockPrice.getBidPrice(1),
                stockPrice.getAskPrice(1),
                stockPrice.lastPrice,
                stockPrice.preClosePrice,
                lastDecimal,
                upperLimitDecimal,
                !viewModel.isKCB(),
                priceDecimal,
                stockDetailedInfo.transactionMarket
            )
            calcUpperLimitPrice?.toDouble().nullIfZero()
        } else {
            stockDetailedInfo.upperLimitPrice.nullIfZero()
        }
    }

    override fun getPriceType4(basePriceType: BasePriceType): PriceType {
        return PriceType.UNDEFINED
    }
}
