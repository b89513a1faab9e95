/*
 * Contract for moving the flash order screen over to another trading business, named by a
 * FlashOrderType.
 */
package com.evtanix.component.wt.flashorder.home.v1.handler

import com.evtanix.component.wt.flashorder.support.FlashOrderType

interface FlashSwitchBusinessHandler {
    /**
     *
     * 切换交易业务类型[flashOrderType]
     */
    fun switchBusiness(flashOrderType: FlashOrderType)
}
