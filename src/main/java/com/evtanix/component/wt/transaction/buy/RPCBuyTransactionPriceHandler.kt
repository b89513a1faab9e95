/*
 * Supplies buy-screen prices for RPC data and maps RPC price-type names onto the shared PriceType.
 * getBuyPrice and getSalePrice share one branch order, with the isZhaiQuan() case and a false
 * TransactionUtil.isFlagS() tested first. Every value they compute, including interest and
 * priceStep, is passed through nullIfZero. getSalePrice returns null when either the quote or the
 * detail is missing. The two Double helpers at the end turn NaN into null or into a default.
 */
package com.evtanix.component.wt.transaction.buy

import com.evtanix.component.stockprice.bean.StockPrice
import com.evtanix.component.wt.appropriate.core.PriceType
import com.evtanix.component.wt.appropriate.rpc.toPriceType
import com.evtanix.component.wt.transaction.base.component.AbsStockDetailedInfo
import com.evtanix.component.wt.transaction.base.component.BasePriceType
import com.evtanix.component.wt.transaction.base.component.util.KCBPriceLimitManger
import com.evtanix.component.wt.transaction.base.datasource.bean.RPCPriceType
import com.evtanix.component.wt.transaction.common.TransactionUtil
import com.evtanix.component.wt.transaction.transaction.BasePTTransactionViewModel
import com.evtanix.component.wt.transaction.transaction.IBuyTransactionPriceHandler
import com.evtanix.component.wt.transaction.transaction.getAskPrice
import com.evtanix.component.wt.transaction.transaction.getBidPrice
import com.evtanix.component.wt.transaction.transaction.nullIfZero
import javax.inject.Inject
import stock.tag.StockEnum

/**
 * RPC 专属处理买入价格部分
 */
class RPCBuyTransactionPriceHandler @Inject constructor() : IBuyTransactionPriceHandler {

    override fun getBuyPrice(
        viewModel: BasePTTransactionViewModel,
        stockDetailedInfo: AbsStockDetailedInfo?,
        stockPrice: StockPrice?
    ): Double? {
        // 债券且非 S 标识时取债券专用价格
        return if (viewModel.isZhaiQuan() && !TransactionUtil.isFlagS()) {
            stockDetailedInfo?.interest.nullIfZero()
        } else {
            stockDetailedInfo?.lowerLimitPrice.nullIfZero()// 买入价
        }
    }

    override fun getSalePrice(
        viewModel: BasePTTransactionViewModel,
        stockDetailedInfo: AbsStockDetailedInfo?,
        stockPrice: StockPrice?
    ): Double? {
        stockPrice ?: return null
        stockDetailedInfo ?: return null
        // Only an exact true enables the calculated limit; a null value falls through to the next
        // branch.
        val starLimited = viewModel.starLimitEnabled.value == true
        // 债券且非 S 标识时取价格步长
        return if (viewModel.isZhaiQuan() && !TransactionUtil.isFlagS()) {
            stockDetailedInfo.priceStep.nullIfZero()
        } else if (starLimited) {
            //科创板上限价
            val upperLimitDecimal = stockDetailedInfo.upperLimitDecimal
            val lastDecimal = stockDetailedInfo.lowerLimitDecimal
            val priceDecimal = viewModel.priceDecimals.value
            // The lower-limit decimal goes in the slot held by lastDecimal, next to the
            // upper-limit decimal, and the isKCB() result is negated before it is passed.
            val upperLimitPrice = KCBPriceLimitManger.calcUpperLimitPrice(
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
            upperLimitPrice?.toDouble().nullIfZero()
        } else {
            stockDetailedInfo.upperLimitPrice.nullIfZero()
        }
    }

    override fun getPriceType4(basePriceType: BasePriceType): PriceType {
        // Only an RPCPriceType is converted, through its priceTypeName.priceType and
        // toPriceType(); any other subtype yields UNDEFINED.
        return if (basePriceType is RPCPriceType) {
            val priceType: StockEnum.PriceType = basePriceType.priceTypeName.priceType
            priceType.toPriceType()
        } else {
            PriceType.UNDEFINED
        }
    }

    /**
     * This is a member extension, so it can be called only with this handler in scope. NaN and
     * null both become null, and any other value is returned unchanged.
     */
    fun Double?.nullIfNaN(): Double? {
        return if (this != null && !this.isNaN()) this else null
    }

    /**
     * Falls back to def for null or NaN. For example, NaN.valueOrDefault() gives 0.0, and
     * 2.5.valueOrDefault(1.0) gives 2.5.
     */
    fun Double?.valueOrDefault(def: Double = 0.0): Double {
        return this.takeIf { it != null && !it.isNaN() } ?: def
    }
}
