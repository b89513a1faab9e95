/*
 * Enumerates market types, each carrying a text label that getText returns.
 */
package com.evtanix.component.wt.appropriate.core

enum class MarketType (typeName: String ) {
    Undefine ("Undefine"),
    SZA ("SZA"),
    SHA ("SHA"),
    SZB ("SZB"),
    SHB ("SHB"),
    SBA ("SBA"),
    SBB ("SBB"),
    KFJJ ("KFJJ"),
    HGT ("HGT"),
    SGT ("SGT"),
    BJS ("BJS"),
    UNRECOGNIZED ("UNRECOGNIZED")
    ;

    /**
     * Each label is spelled the same as its constant's name.
     */
    private val text = typeName

    fun getText(): String {
        return text
    }
}
