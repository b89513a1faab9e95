package com.evtanix.component.wt.margintransaction.base.sort

/**
 * Sort state of a column; a tap moves NO -> DESC -> ASC -> NO. Stored in JSON by its name.
 */
enum class SortDirection {
    NO,
    DESC,
    ASC;

    fun next(): SortDirection = values()[(ordinal + 1) % values().size]

    companion object {
        /** Reads back a stored name; unknown text gives NO. */
        @JvmStatic
        fun fromString(value: String?): SortDirection =
            values().firstOrNull { it.name == value } ?: NO
    }
}
