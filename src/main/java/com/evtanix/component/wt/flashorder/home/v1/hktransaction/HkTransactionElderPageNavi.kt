/*
 * Elder-layout page navigator fixed to the HKSTOCK order type. Its position support is read from
 * the Transaction module config on every call, so it is never cached here.
 */
package com.evtanix.component.wt.flashorder.home.v1.hktransaction

import com.evtanix.component.wt.flashorder.config.FlashOrderModuleConfig
import com.evtanix.component.wt.flashorder.home.v1.DefaultFlashOrderElderPageNavi
import com.evtanix.component.wt.flashorder.support.FlashOrderType

class HkTransactionElderPageNavi : DefaultFlashOrderElderPageNavi() {

    override fun getFlashOrderType(): FlashOrderType {
        return FlashOrderType.HKSTOCK
    }

    override fun isSupportPosition(): Boolean {
        return FlashOrderModuleConfig.Transaction.isSupportPosition
    }
}
