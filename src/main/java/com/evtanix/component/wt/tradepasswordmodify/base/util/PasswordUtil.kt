/*
 * Resolves a string resource id to text via the resources of Utils.e().
 */
package com.evtanix.component.wt.tradepasswordmodify.base.util

import com.evtanix.lib.utils.Utils

object PasswordUtil {
    fun getString3(resId: Int): String {
        var text = Utils.e().resources.getString(resId)
        return text
    }
}
