/*
 * Contract for handlers that say whether they handle a given flash order type.
 */
package com.evtanix.component.wt.flashorder.home.v1.handler

import com.evtanix.component.wt.flashorder.support.FlashOrderType

interface FlashGoTransactionHandler {

    fun supports(flashOrderType: FlashOrderType): Boolean
}
