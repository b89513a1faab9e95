/*
 * Reads a boolean flag from the app's resources that tells whether flash orders support Gznhg.
 */
package com.evtanix.component.flashorder

import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

object FlashOrderComponentConfig {

    fun isGznhgSupported() = Utils.getApp().resources.getBoolean(R.bool.hx_wt_flash_order_isSupportGZNHG)
}
