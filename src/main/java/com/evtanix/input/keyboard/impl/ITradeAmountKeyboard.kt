package com.evtanix.input.keyboard.impl

/**
 * 交易数量键盘
 */
interface ITradeAmountKeyboard : IHXBaseKeyboard, ISafeKeyboard {

    // 是否生效数量
    var isAmountEnabled: Boolean

    /**
     * 数量计算器
     */
    var calculator: ITradeAmountCalculator?

    fun interface ITradeAmountCalculator {
        /**
         * @param factor Float 计算因子
         * @return Long 购买的数量
         */
        fun calcAmount(factor: Float): Long

        /**
         * 将计算结果转换为显示文本，不大于0时为空
         */
        fun formatResult(calculateResult: Long): CharSequence =
            if (calculateResult <= 0L) "" else calculateResult.toString()

        /**
         * 校验计算结果
         */
        fun isValidResult(calculateResult: CharSequence?): Boolean = true

    }

    /**
     * For example, Triple(10.5, 2000.0, 100) means a price of 10.5, at most 2000 shares, and 100
     * shares per lot.
     */
    fun interface ITradeBuyAmountPremiseMaker {

        /**
         * @return first 委托价格，second 可委托的最大数量，third 每手多少股
         */
        fun getBuyPremise(): Triple<Double, Double, Int>

    }

    /**
     * For example, Pair(500, 100) means 500 available, ordered in units of 100.
     */
    fun interface ITradeSellAmountPremiseMaker {

        /**
         * @return first 可用数量，second 委托数量的最小单位
         */
        fun getSellPremise(): Pair<Int, Int>
    }

}
