/*
 * Page entry point with no members of its own; its behaviour comes from the Hilt-generated base
 * class.
 */
package com.evtanix.component.wt.hkstockconnect.flash.withdrawals

import com.evtanix.blade.android.HXPageEntryPoint

@HXPageEntryPoint
class FlashOrderWithdrawaslPage: Hilt_FlashOrderWithdrawaslPage() {

}
