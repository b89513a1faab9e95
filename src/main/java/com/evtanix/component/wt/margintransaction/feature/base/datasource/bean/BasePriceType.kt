package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

// ------------------------------------------------BasePriceType------------------------------------------------

abstract class BasePriceType {

    abstract val label: String

    abstract val code: String

    abstract val extra: String

    companion object {

        /**
         * 既不是限价委托也不是未指定的价格类型
         */
        fun BasePriceType.isOtherPriceType(): Boolean = this != LIMIT && this != unspecified

        // 市价类委托: every type other than the limit price and the unspecified one
        fun isMarketPriceType(priceType: BasePriceType): Boolean = priceType.isOtherPriceType()

        /**
         * LIMIT and unspecified both return an empty code and extra, so only object identity, as
         * used by isOtherPriceType, tells them apart.
         */
        val unspecified = object : BasePriceType() {
            override val label: String = ""

            override val code: String = ""

            override val extra: String = ""

        }

        val LIMIT = object : BasePriceType() {
            override val label: String = "限价委托"
            override val code: String = ""
            override val extra: String = ""
        }

        /**
         * The limit-price type (the same instance as LIMIT).
         */
        fun limitPrice(): BasePriceType = LIMIT
    }
}
