/*
 * Holds a range label and its count as text; getCount2Int returns 0 when the count is null, not
 * numeric, or fails to parse.
 */
package com.evtanix.hq.uicomponent.hkus.zdfb.hk

import com.evtanix.lib.utils.RegexUtils

data class GangGuZhangDieFenBuBean(
    val range: String?, val count: String?
) {

    fun getCount2Int(): Int {
        return if (RegexUtils.isNumber(count)) {
            try {
                return count?.toInt() ?: 0
            } catch (e: Exception) {
                0
            }
        } else {
            0
        }
    }

}
