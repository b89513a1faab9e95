/*
 * Checks and picks container type strings: one method recognizes the seven known column, banner
 * and scroll types, and the other maps a column count to a column type.
 */
package com.evtanix.component.container.util

object Utils {

    fun isKnownContainerType(type: String?): Boolean {
        return when (type) {
            "container-fourColumn",
            "container-twoColumn",
            "container-banner",
            "container-scroll",
            "container-threeColumn",
            "container-fiveColumn",
            "container-oneColumn" -> true
            else -> false
        }
    }

    /**
     * Spans outside 1 to 5, such as 0 or 6, fall back to the one-column type.
     */
    fun getContainerTypeBySpan(spanSize: Int): String {
        return when (spanSize) {
            1 -> "container-oneColumn"
            2 -> "container-twoColumn"
            3 -> "container-threeColumn"
            4 -> "container-fourColumn"
            5 -> "container-fiveColumn"
            else -> "container-oneColumn"
        }
    }
}
