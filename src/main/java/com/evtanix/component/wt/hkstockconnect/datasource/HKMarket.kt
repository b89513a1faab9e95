package com.evtanix.component.wt.hkstockconnect.datasource

/**
 * The two HK Stock Connect markets. marketId is the market code used in stock ids ("8"/"9"),
 * flag the code sent in OEM request field 2167, and toString() the display name.
 */
enum class HKMarket(val marketId: String, val flag: String, private val marketName: String) {
    HGT("8", "hgt", "沪港通"),
    SGT("9", "sgt", "深港通"),
    UNDEFINE("", "", "");

    override fun toString(): String = marketName

    /** The market's display name (the same text as toString()). */
    val displayName: String
        get() = marketName

    companion object {
        /** Matches a market id, a flag or a display name; anything else gives [default]. */
        @JvmStatic
        fun fromCode(code: String?, default: HKMarket): HKMarket {
            if (code.isNullOrBlank()) return default
            val value = code.trim()
            return values().firstOrNull {
                it != UNDEFINE && (it.marketId == value || it.flag.equals(value, true) || it.marketName == value)
            } ?: default
        }
    }
}
