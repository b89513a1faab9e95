/*
 * Abstract view of a control struct whose value is exposed through getHlValue; formatValue turns
 * that raw text into a four-decimal number, and create supplies the struct-backed implementation.
 */
package com.evtanix.component.wt.hkstockconnect.transaction.data

import com.evtanix.middleware.data.mobile.StuffCtrlStruct
import com.evtanix.stuffstruct.parser.annotation.StructData
import unnamed.HlStatusCtrlInfo

abstract class HlCtrlInfo {

    @StructData(34818)
    abstract fun getHlValue(): String

    fun formatValue(hl: String?): String {
        var temp = ""
        hl?.let {
            val s = hl.split("\n")
            // Only the second newline-separated line is used: "x\n1.5" gives "1.5000", a one-line
            // "1.5" becomes "" and then "0.0000", and null input returns "".
            temp = if (s.size > 1) s[1] else ""
            temp = try {
                temp.toDouble()
            } catch (e: NumberFormatException) {
                0.0
            }.let {
                String.format("%.4f", it)
            }
        }
        return temp
    }

    companion object {

        @JvmStatic
        fun create(struct: StuffCtrlStruct): HlCtrlInfo {
            return HlStatusCtrlInfo(struct)
        }
    }
}
