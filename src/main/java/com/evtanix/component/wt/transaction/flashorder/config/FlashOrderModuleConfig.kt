package com.evtanix.component.wt.transaction.flashorder.config

import androidx.annotation.BoolRes
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

object FlashOrderModuleConfig {

    internal object Transaction {
        /**
         * This is read from the boolean resource on every access and is never cached.
         */
        val isMarketOrderSupported: Boolean
            get() = readBooleanRes(R.bool.hx_wt_flash_order_transaction_isSupportMarketOrder)
    }

    /**
     * Function to obtain boolean-type resources from configuration settings tables.
     *
     * @param resId - resource table id
     * @return true: enabled; false: closed
     */
    private fun readBooleanRes(@BoolRes resId: Int): Boolean {
        return Utils.e().resources.getBoolean(resId)
    }

}
