/*
 * Picks whose quotes the list shows; ALL covers both SH and SZ.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.source

/**
 * 国债逆回购行情列表的市场范围：沪市、深市、沪深全部
 */
enum class HqType {
    SH,
    SZ,
    ALL
}
