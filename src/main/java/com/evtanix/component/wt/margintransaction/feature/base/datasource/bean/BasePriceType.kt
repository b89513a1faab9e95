package com.evtanix.component.wt.margintransaction.feature.base.datasource.bean

// ------------------------------------------------BasePriceType------------------------------------------------

abstract class BasePriceType {

    abstract fun getLabel(): String

    abstract fun getCode(): String

    abstract fun getExtra(): String

    companion object {

        /**
         * 既不是限价委托也不是未指定的价格类型
         */
        fun BasePriceType.isOtherPriceType(): Boolean = this != LIMIT && this != unspecified

        /**
         * LIMIT and unspecified both return an empty code and extra, so only object identity, as
         * used by isOtherPriceType, tells them apart.
         */
        val unspecified = object : BasePriceType() {
            override fun getLabel(): String = ""

            override fun getCode(): String = ""

            override fun getExtra(): String = ""

        }

        val LIMIT = object : BasePriceType() {
            override fun getLabel(): String = "限价委托"
            override fun getCode(): String = ""
            override fun getExtra(): String = ""
        }
    }
}
