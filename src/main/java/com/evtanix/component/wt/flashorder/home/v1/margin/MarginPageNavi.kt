/*
 * Standard margin page navigator that reports MARGIN as its own type and NORMAL as the type to
 * switch to. It also relabels the business switch after base setup.
 */
package com.evtanix.component.wt.flashorder.home.v1.margin

import com.evtanix.component.wt.flashorder.config.FlashOrderModuleConfig
import com.evtanix.component.wt.flashorder.home.v1.DefaultFlashOrderPageNavi
import com.evtanix.component.wt.flashorder.support.FlashOrderType

class MarginPageNavi : DefaultFlashOrderPageNavi() {

    override fun initView() {
        super.initView()
        // Called after super.initView, so these labels replace any the base set.
        viewBinding.sbSwitchBusiness.setButtons("普通", "两融", false)
    }

    override fun getFlashOrderType(): FlashOrderType {
        return FlashOrderType.MARGIN
    }

    /**
     * The opposite of getFlashOrderType, so the switch leads from margin to normal trading.
     */
    override fun getSwitchBusinessType(): FlashOrderType {
        return FlashOrderType.NORMAL
    }

    override fun isSupportPosition(): Boolean {
        return FlashOrderModuleConfig.Transaction.isSupportPosition
    }
}
