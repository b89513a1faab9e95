/*
 * Elder-layout page navigator that reports MARGIN as its order type. It takes position support
 * from the same Transaction module config that the HKSTOCK navigators read.
 */
package com.evtanix.component.wt.flashorder.home.v1.margin

import com.evtanix.component.wt.flashorder.config.FlashOrderModuleConfig
import com.evtanix.component.wt.flashorder.home.v1.DefaultFlashOrderElderPageNavi
import com.evtanix.component.wt.flashorder.support.FlashOrderType

class MarginElderPageNavi : DefaultFlashOrderElderPageNavi() {

    /**
     * Like MarginPageNavi, this reports MARGIN as its order type.
     */
    override fun getFlashOrderType(): FlashOrderType {
        return FlashOrderType.MARGIN
    }

    override fun isSupportPosition(): Boolean {
        return FlashOrderModuleConfig.Transaction.isSupportPosition
    }
}
