/*
 * Elder-layout navi for ordinary transactions: it reports the NORMAL flash-order type and takes
 * position support from the transaction module config.
 */
package com.evtanix.component.wt.flashorder.home.v1.transaction

import com.evtanix.component.wt.flashorder.config.FlashOrderModuleConfig
import com.evtanix.component.wt.flashorder.home.v1.DefaultFlashOrderElderPageNavi
import com.evtanix.component.wt.flashorder.support.FlashOrderType

internal class TransactionElderPageNavi : DefaultFlashOrderElderPageNavi() {

    override fun isSupportPosition(): Boolean {
        return FlashOrderModuleConfig.Transaction.isSupportPosition
    }

    override fun getFlashOrderType(): FlashOrderType {
        return FlashOrderType.NORMAL
    }
}
