/*
 * Maps two fixed variants, Inquiry and Purchase, to the titles, tips and field labels they need,
 * so a caller holding one IPOType gets the right strings without branching. Both objects answer
 * every abstract getter. The title, tip, input-error and empty-data getters read Android string
 * resources through HXUIManager's app context. The info, price and quantity labels are returned as
 * fixed literals.
 */
package com.evtanix.component.wt.bseipo.data

import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.plat.android.R

/**
 * Because the class is sealed, a when over IPOType is exhaustive with just Inquiry and Purchase.
 */
sealed class IPOType {

    abstract fun getConfirmTitle(): String

    abstract fun getConfirmTip(): String

    abstract fun getInfoLabel(): String

    abstract fun getPriceLabel(): String

    abstract fun getQuantityLabel(): String

    abstract fun getInputErrorTip(): String

    abstract fun getEmptyDataTip(): String

    object Inquiry : IPOType() {

        override fun getConfirmTitle(): String {
            // The resource is looked up again on every call; the result is not cached.
            return HXUIManager.getAppContext().getString(R.string.hx_wt_bseipo_confirm_title_inquiry)
        }

        override fun getConfirmTip(): String {
            return HXUIManager.getAppContext().getString(R.string.hx_wt_bseipo_inquiry_confirm_tip)
        }

        /**
         * These three labels are literals rather than resources, so they stay the same whatever
         * the resource configuration.
         */
        override fun getInfoLabel(): String = "询价信息"

        override fun getPriceLabel(): String = "询价价格"

        override fun getQuantityLabel(): String = "询价数量"

        override fun getInputErrorTip(): String =
            HXUIManager.getAppContext().getString(R.string.hx_wt_bseipo_input_error_inquiry)

        override fun getEmptyDataTip(): String =
            HXUIManager.getAppContext().getString(R.string.hx_wt_bseipo_empty_data_tip_inquiry)

    }

    /**
     * Matches Inquiry member for member and differs only in which resources and literals it
     * returns.
     */
    object Purchase : IPOType() {

        override fun getConfirmTitle(): String {
            return HXUIManager.getAppContext().getString(R.string.hx_wt_bseipo_confirm_title_purchase)
        }

        override fun getConfirmTip(): String {
            return HXUIManager.getAppContext().getString(R.string.hx_wt_bseipo_purchase_confirm_tip)
        }

        override fun getInfoLabel(): String = "申购信息"

        override fun getPriceLabel(): String = "申购价格"

        override fun getQuantityLabel(): String = "申购数量"

        override fun getInputErrorTip(): String =
            HXUIManager.getAppContext().getString(R.string.hx_wt_bseipo_input_error_purchase)

        override fun getEmptyDataTip(): String =
            HXUIManager.getAppContext().getString(R.string.hx_wt_bseipo_empty_data_tip_purchase)
    }
}
