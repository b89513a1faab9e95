/*
 * Standard page navigator fixed to the HKSTOCK order type, with the same position check as the
 * elder variant. That check reads the Transaction module config each time it is asked.
 */
package com.evtanix.component.wt.flashorder.home.v1.hktransaction

import com.evtanix.component.wt.flashorder.config.FlashOrderModuleConfig
import com.evtanix.component.wt.flashorder.home.v1.DefaultFlashOrderPageNavi
import com.evtanix.component.wt.flashorder.support.FlashOrderType

class HkTransactionPageNavi : DefaultFlashOrderPageNavi() {

    override fun getFlashOrderType(): FlashOrderType {
        return FlashOrderType.HKSTOCK
    }

    override fun isSupportPosition(): Boolean {
        return FlashOrderModuleConfig.Transaction.isSupportPosition
    }
}
