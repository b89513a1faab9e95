/*
 * Callback asked to switch to the given flash order account type.
 */
package com.evtanix.component.wt.flashorder.support

 fun interface SwitchAccountHandler {
    fun onSwitchAccount(type: FlashOrderType)
}
