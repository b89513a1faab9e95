/*
 * Lists margin-trading market types, each with the flag strings that findRzrqType maps to it.
 */
package com.evtanix.component.base.utils

/**
 * 融资融券市场类型，[values] 为可对应的市场标识
 * */
enum class TradeMarketTypeRZRQ(val values: List<String>) {
    UNDEFINE(listOf("")),
    SHA(listOf("!2", "\"")),
    SZA(listOf("!1", "!")),
    BJS(listOf("!:"))
    ;
}
