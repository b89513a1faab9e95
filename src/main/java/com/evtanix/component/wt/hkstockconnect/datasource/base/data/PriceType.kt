package com.evtanix.component.wt.hkstockconnect.datasource.base.data

/**
 * Order price types of HK Stock Connect: enhanced limit, at-auction limit and odd lot.
 */
enum class PriceType {
    TYPE_ENHANCED_LIMIT, // 增强限价
    TYPE_ATAUCTION_LIMIT, // 竞价限价
    TYPE_ODDLOT_LIMIT // 零股委托
}
