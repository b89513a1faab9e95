/*
 * Standard navi for ordinary transactions: NORMAL is its own type, MARGIN is the type its business
 * switch targets, and position support comes from the transaction module config.
 */
package com.evtanix.component.wt.flashorder.home.v1.transaction

import com.evtanix.component.wt.flashorder.config.FlashOrderModuleConfig
import com.evtanix.component.wt.flashorder.home.v1.DefaultFlashOrderPageNavi
import com.evtanix.component.wt.flashorder.support.FlashOrderType

internal class TransactionPageNavi : DefaultFlashOrderPageNavi() {

    override fun initView() {
        super.initView()
        // The two switch labels are set after super.initView, so they apply once the default setup
        // has run.
        viewBinding.sbSwitchBusiness.setButtons("普通", "两融", true)
    }

    override fun isSupportPosition(): Boolean {
        return FlashOrderModuleConfig.Transaction.isSupportPosition
    }

    override fun getFlashOrderType(): FlashOrderType {
        return FlashOrderType.NORMAL
    }

    override fun getSwitchBusinessType(): FlashOrderType {
        return FlashOrderType.MARGIN
    }
}
