/*
 * Turns a string code into one of three flag objects, each giving a resource-backed label and an
 * integer value. fromCode is the entry point. Null and any code other than "0", "1" or "2" give
 * null, so callers must handle a missing flag.
 */
package com.evtanix.component.wt.bseipo.data

import com.evtanix.lib.uiframework.HXUIManager
import com.evtanix.plat.android.R

sealed class PurchaseFlag {

    abstract fun getLabel(): String

    abstract fun getValue(): Int

    companion object {

        /**
         * Codes and values differ: Forbid's code is "2" but its getValue is -1.
         */
        const val CODE_CAN = "0"
        const val CODE_MUST = "1"
        const val CODE_FORBID = "2"

        fun fromCode(code: String?): PurchaseFlag? {
            return if (code != null) {
                // Matching uses exact string equality, so " 1" or "01" returns null.
                when (code) {
                    CODE_CAN -> Can
                    CODE_MUST -> Must
                    CODE_FORBID -> Forbid
                    else -> null
                }
            } else {
                null
            }
        }
    }

    object Can : PurchaseFlag() {

        override fun getLabel(): String {
            return HXUIManager.getAppContext().getString(R.string.hx_wt_bseipo_purchase_flag_can)
        }

        override fun getValue(): Int = 0

    }

    object Must : PurchaseFlag() {

        override fun getLabel(): String {
            return HXUIManager.getAppContext().getString(R.string.hx_wt_bseipo_purchase_flag_must)
        }

        override fun getValue(): Int = 1

    }

    object Forbid : PurchaseFlag() {

        override fun getLabel(): String {
            return HXUIManager.getAppContext().getString(R.string.hx_wt_bseipo_purchase_flag_forbid)
        }

        override fun getValue(): Int = -1

    }

}
