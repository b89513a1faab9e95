/*
 * Models an order price type as three texts: a name, a subtitle and a detail. The companion holds
 * three shared instances: a limit type named from a string resource, an empty placeholder, and a
 * marker for unsupported market orders. Extension checks classify any instance by comparing it
 * with these shared ones.
 */
package com.evtanix.component.wt.transaction.base.component

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

abstract class BasePriceType {
    abstract val name3: String

    abstract val subtitle: String

    abstract val detail: String

    /** The name shown in the price type picker (the same text as name3). */
    val displayName: String
        get() = name3

    companion object {
        /**
         * 限价
         */
        private val LIMIT = object : BasePriceType() {
            // This is resolved once, when the companion is first used, so Utils must already hold
            // the app context; a later locale change does not update it.
            override val name3: String = Utils.getApp().getString(R.string.hx_wt_transaction_order_type_limit)
            override val subtitle: String = ""
            override val detail: String = ""
        }

        /**
         * 不支持或没有
         */
        private val NONE = object : BasePriceType() {
            override val name3: String = ""
            override val subtitle: String = ""
            override val detail: String = ""
        }

        /**
         * 不支持市价买卖
         */
        private val UNSUPPORTED_MARKET_ORDER = object : BasePriceType() {
            override val name3: String = Utils.getApp().getString(R.string.hx_wt_transaction_un_support_market_order_type)
            override val subtitle: String = ""
            override val detail: String = ""
        }

        /**
         * 没有 / 不支持
         */
        @JvmStatic
        fun none(): BasePriceType {
            return NONE
        }

        /**
         * 限价
         */
        @JvmStatic
        fun limit(): BasePriceType {
            return LIMIT
        }

        /**
         * 不支持市价买卖
         */
        @JvmStatic
        fun unsupportedMarket(): BasePriceType {
            return UNSUPPORTED_MARKET_ORDER
        }

        /**
         * Uses == against the shared instances; since they do not override equals, only those
         * exact objects match.
         */
        fun BasePriceType.isNoneOrUnsupported(): Boolean {
            return this == unsupportedMarket() || this == none()
        }

        fun BasePriceType.isLimit(): Boolean {
            return this == limit()
        }

        /**
         * Anything that is neither the limit instance nor one of the two placeholders counts as a
         * market order, including every other subclass.
         */
        fun BasePriceType.isMarketOrder(): Boolean {
            return !isLimit() && !isNoneOrUnsupported()
        }
    }
}
