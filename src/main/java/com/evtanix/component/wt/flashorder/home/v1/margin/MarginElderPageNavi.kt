package com.evtanix.component.wt.flashorder.home.v1.margin

import com.evtanix.component.wt.flashorder.config.FlashOrderModuleConfig
import com.evtanix.component.wt.flashorder.home.v1.DefaultFlashOrderElderPageNavi
import com.evtanix.component.wt.flashorder.support.FlashOrderType

class MarginElderPageNavi : DefaultFlashOrderElderPageNavi() {

    /**
     * Unlike MarginPageNavi, this reports NORMAL rather than MARGIN as its order type.
     */
    override fun getFlashOrderType(): FlashOrderType {
        return FlashOrderType.NORMAL
    }

    override fun isSupportPosition(): Boolean {
        return FlashOrderModuleConfig.Transaction.isSupportPosition
    }
}
