/*
 * Exposes the margin-transaction flash-order feature switches as boolean properties. Every
 * property getter reads its own Android bool resource through getBooleanRes on each access, so
 * nothing is cached and the values follow the resources currently in effect.
 */
package com.evtanix.component.wt.margintransaction.config

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

object FlashOrderModuleConfig {

    val isSupportHqOpt: Boolean
        get() = this.getBooleanRes(R.bool.hx_wt_margin_transaction_flash_order_config_is_support_hq_opt)

    val isCounterJinZheng: Boolean
        get() = this.getBooleanRes(R.bool.hx_wt_margin_transaction_flash_order_config_counter_is_jin_zheng)


    val isSupportMarginLogin: Boolean
        get() = this.getBooleanRes(R.bool.hx_wt_margin_transaction_flash_order_config_is_support_margin_login)

    val isTransactionSupportPosition: Boolean
        get() = this.getBooleanRes(R.bool.hx_wt_margin_transaction_flash_order_config_transaction_is_support_position)

    val isSupportSwitchAccount: Boolean
        get() = this.getBooleanRes(R.bool.hx_wt_margin_transaction_flash_order_config_is_support_switch_account)


    /**
     * Delegates to Resources.getBoolean on the resources from Utils.e(), which throws
     * Resources.NotFoundException if resId names no boolean resource.
     */
    fun getBooleanRes(resId: Int): Boolean {
        return Utils.e().resources.getBoolean(resId)
    }

}
