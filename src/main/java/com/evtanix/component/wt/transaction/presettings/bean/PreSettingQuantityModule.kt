package com.evtanix.component.wt.transaction.presettings.bean

import java.math.BigDecimal
import java.math.BigInteger

/**
 * 买入、卖出数量的预设项数据模型。
 */
sealed class PreSettingQuantityModule(val moduleType: Int, val moduleId: Int) {

    abstract val description: String?

    /**
     * 计算买入数量。
     *
     * @param maxQuantity 当前最大可计算容量
     * @param price 当前价格
     * @param minQuantity 最小成交数量
     * @param step 数量步进
     * @return 计算得到的买入数量，不能参与计算则返回 null
     */
    abstract fun calculateBuyQuantity(
        maxQuantity: BigDecimal,
        price: BigDecimal?,
        minQuantity: BigDecimal,
        step: Int,
    ): BigDecimal?

    /**
     * 计算卖出数量。
     *
     * @param maxQuantity 当前最大可计算容量
     * @param price 当前价格
     * @param minQuantity 最小成交数量
     * @param step 数量步进
     * @return 计算得到的卖出数量，不能参与计算则返回 null
     */
    abstract fun calculateSaleQuantity(
        maxQuantity: BigDecimal,
        price: BigDecimal?,
        minQuantity: BigDecimal,
        step: Int,
    ): BigDecimal?

    companion object {

        /**
         * 将数量按步进向下取整。
         */
        @JvmStatic
        fun roundToStep(quantity: BigDecimal, step: Int): BigDecimal {
            // step must not be zero, since BigInteger.divide throws ArithmeticException on a zero
            // divisor.
            val stepBigInteger = BigInteger.valueOf(step.toLong())
            // The fraction is dropped first, then the integer division truncates toward zero. For
            // example, 1234.7 with step 100 gives 1234, then 12, then 1200.
            val newQuantity = quantity.toBigInteger()
            return BigDecimal(newQuantity.divide(stepBigInteger).multiply(stepBigInteger))
        }
    }
}
