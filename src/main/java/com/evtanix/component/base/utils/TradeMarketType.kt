/*
 * Lists trade market types, each with a one-character market flag; UNDEFINE holds an empty string.
 */
package com.evtanix.component.base.utils

/**
 * 交易市场类型，[value] 为对应的市场标识字符
 * */
enum class TradeMarketType(val value: String) {
    UNDEFINE(""),
    SHA("2"),
    SHB("5"),
    SZA("1"),
    SZB("4"),
    SBA("6"),
    SBB("7"),
    HGT("8"),   //港股通
    SGT("9"),    //深港通
    BJS(":"),    //北证
    ;
}
