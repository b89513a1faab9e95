/*
 * Works out upper and lower limit prices for an order from quote prices and a percentage ratio.
 * calcUpperLimitPrice and calcLowerLimitPrice fetch the market's LimitRatio from
 * PriceLimitRatioHelper and try candidate prices in turn through calcLimitPrice until one gives a
 * value other than unsetPrice. They then clamp that value against the caller's bounds and set its
 * scale. unsetPrice marks both an unconfigured ratio and a missing base price. calcRatioPrice is a
 * plain percentage product without the step adjustment, and showPriceLimitDialog only shows a
 * fixed message.
 */
package com.evtanix.component.wt.transaction.base.component.util

import android.content.Context
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import com.evtanix.component.wt.transaction.common.service.IPriceLimitRatioService
import com.evtanix.plat.android.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * @description 科创板的涨停价计算
 */
object KCBPriceLimitManger {

    /**
     * Compared against the ratio fields to detect an unconfigured ratio, and returned by the ratio
     * calculations when the base price is null or zero.
     */
    private val unsetPrice = IPriceLimitRatioService.unsetRatio

    /**
     * Scale used for the final price when the caller passes no priceDecimals.
     */
    const val defaultDecimals : Int = 2

    /**
     * 通过卖一 买一 最新 昨收来计算涨停价
     * @param upperLimitPrice 最高限价
     */
    fun calcUpperLimitPrice(
        saleOnePrice: BigDecimal?,
        buyOnePrice: BigDecimal?,
        lastPrice: BigDecimal?,
        preClosePrice: BigDecimal?,
        lowerLimitPrice: BigDecimal?,
        upperLimitPrice: BigDecimal?,
        tenUnitFix: Boolean,
        priceDecimals: Int?,
        transactionMarket: TransactionMarket
    ): BigDecimal? {
        val priceLimitRatio = PriceLimitRatioHelper.findLimitRatio(transactionMarket)

        // With no configured top ratio, nothing is computed and the caller's upperLimitPrice is
        // passed through as is, possibly null.
        if(priceLimitRatio.topLimit == unsetPrice){
            return upperLimitPrice
        }

        var res = unsetPrice
        // Sale one is tried first, then buy one, last and pre-close. calcLimitPrice gives
        // unsetPrice only for a null or zero base, so the first non-null, non-zero price wins.
        for(p in arrayOf(saleOnePrice,buyOnePrice,lastPrice,preClosePrice)){
            res = calcLimitPrice(p,true, tenUnitFix,priceLimitRatio)
            if(res != unsetPrice){
                break
            }
        }
        if(res == unsetPrice){
            return null
        }
        if(res <= BigDecimal.ZERO){
            return null
        }

        // The result is lowered to the caller's upper bound only when that bound is positive. A
        // zero or negative bound is ignored.
        if(upperLimitPrice != null && res > upperLimitPrice && upperLimitPrice > BigDecimal.ZERO){
            res = upperLimitPrice
        }
        // A result below the lower bound yields no price at all rather than being raised.
        if(lowerLimitPrice != null && (res < lowerLimitPrice)){
            return null
        }

        // Rounding DOWN keeps the scaled price from exceeding the computed limit, e.g. 10.229 at 2
        // decimals becomes 10.22.
        return res.setScale(priceDecimals?: defaultDecimals, RoundingMode.DOWN)
    }
    /**
     * 通过买一 卖一 最新 昨收来计算跌停价
     * @param lowerLimitPrice 最低限价
     */
    fun calcLowerLimitPrice(
        buyOnePrice: BigDecimal?,
        saleOnePrice: BigDecimal?,
        lastPrice: BigDecimal?,
        preClosePrice: BigDecimal?,
        lowerLimitPrice: BigDecimal?,
        upperLimitPrice: BigDecimal?,
        tenUnitFix: Boolean,
        priceDecimals: Int?,
        transactionMarket: TransactionMarket
    ): BigDecimal? {
        val priceLimitRatio = PriceLimitRatioHelper.findLimitRatio(transactionMarket)

        if(priceLimitRatio.downLimit == unsetPrice){
            return lowerLimitPrice
        }

        var res = unsetPrice
        // Mirrors the upper case but tries buy one before sale one.
        for(p in arrayOf(buyOnePrice,saleOnePrice,lastPrice,preClosePrice)){
            res = calcLimitPrice(p,false, tenUnitFix,priceLimitRatio)
            if(res != unsetPrice){
                break
            }
        }
        if(res == unsetPrice){
            return null
        }
        if(res <= BigDecimal.ZERO){
            return null
        }

        // The result is raised to the caller's lower bound only when that bound is positive.
        if(lowerLimitPrice != null && res < lowerLimitPrice && lowerLimitPrice > BigDecimal.ZERO){
            res = lowerLimitPrice
        }
        if(upperLimitPrice != null && upperLimitPrice > BigDecimal.ZERO && (res > upperLimitPrice)){
            return null
        }
        // Rounding UP keeps the scaled price from falling below the computed limit, e.g. 9.781 at
        // 2 decimals becomes 9.79.
        return res.setScale(priceDecimals?: defaultDecimals, RoundingMode.UP)
    }


    /**
     * 根据比例计算涨跌停金额
     * @param standPrice : BigDecimal 基准金额
     * @param isTop : 涨停还是跌停
     */
    fun calcLimitPriceByRatio(standPrice: BigDecimal?,
                              isTop: Boolean,
                              tenUnitFix: Boolean,
                              priceLimitRatio: LimitRatio): BigDecimal {
        // A negative base is not rejected here. Only null or zero returns the marker.
        if(standPrice == null || standPrice.signum() == 0){
            return unsetPrice
        }
        val k: BigDecimal = if(isTop){
            priceLimitRatio.topLimit
        }else{
            priceLimitRatio.downLimit
        }

        // The ratio is a percentage, so base 1.00 with topLimit 102 gives 1.02.
        var result = standPrice
            .multiply(k)
            .multiply(BigDecimal("0.01"))
        // With tenUnitFix, the limit must move at least ten units of the base's last decimal place
        // away from the base. For base 1.00 the upper limit becomes at least 1.10 (so 1.02 is
        // raised to 1.10), and the lower limit becomes at most 0.90 (0.98 is lowered to 0.90).
        if (tenUnitFix) {
            if (isTop) {
                var newPrice = standPrice
                if (standPrice.scale() > 0) {
                    // The step is built with Double arithmetic, which leaves a tiny floating
                    // residue. The setScale on the next line rounds it away back to the base's
                    // scale.
                    newPrice = newPrice.add(BigDecimal((10 * Math.pow(0.1, standPrice.scale().toDouble())).toString()))
                }
                newPrice = newPrice.setScale(standPrice.scale(), BigDecimal.ROUND_HALF_UP)
                if (result < newPrice) {
                    result = newPrice
                }
            } else {
                var newPrice = standPrice
                if (standPrice.scale() > 0) {
                    newPrice = newPrice.subtract(BigDecimal((10 * Math.pow(0.1, standPrice.scale().toDouble())).toString()))
                }
                newPrice = newPrice.setScale(standPrice.scale(), BigDecimal.ROUND_HALF_UP)
                // The lower step is applied only while it stays positive. For base 0.05 the step
                // gives -0.05, so the ratio result is kept.
                if (newPrice > BigDecimal.ZERO && result > newPrice) {
                    result = newPrice
                }
            }
        }

        return result
    }

    /**
     * Delegates unchanged to calcLimitPriceByRatio.
     */
    fun calcLimitPrice(
        standPrice: BigDecimal?,
        isTop: Boolean,
        tenUnitFix: Boolean,
        limitRatio: LimitRatio
    ): BigDecimal {
        return calcLimitPriceByRatio(standPrice,isTop, tenUnitFix, limitRatio)
    }

    /**
     * 根据比例计算涨跌停价
     */
    fun calcRatioPrice(
        standPrice: BigDecimal?,
        isTop: Boolean,
        priceLimitRatio: LimitRatio
    ): BigDecimal {

        if(standPrice == null || standPrice.signum() == 0){
            return unsetPrice
        }
        val k: BigDecimal = if(isTop){
            priceLimitRatio.topLimit
        }else{
            priceLimitRatio.downLimit
        }
        // divide(…, RoundingMode) keeps the product's scale, e.g. 10.00 × 102.0 = 1020.000, then ÷
        // 100 gives 10.200. No ten-unit step is applied here.
        return standPrice.multiply(k).divide(BigDecimal("100"), RoundingMode.HALF_EVEN)
    }

    fun showPriceLimitDialog(context: Context) {
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitleRes(R.string.hx_wt_transaction_price_limit_dialog_title)
            .setContent(context.getString(R.string.hx_wt_transaction_price_limit_dialog_content))
            .setPositiveButton(R.string.hx_wt_transaction_dialog_btn_positive)
            .create(context)
            .show()
    }


}
