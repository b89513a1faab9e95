/*
 * Supplies the column layout for a position table: eleven display titles, each paired by list
 * position with the integer field code under which a row stores that column's text.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

class PositionInfoHeadRPC : OrderInfoHead() {
    override val titles: List<String> = listOf<String>(
        "交易市场",
        "股东账户",
        "证券代码",
        "证券简称",
        "股票最新价格",
        "股票买入价格",
        "股票余额",
        "股票可用余额",
        "股票浮动盈亏",
        "盈亏比例",
        "股票市值"
    )

    /**
     * Must stay the same length and order as titles, since entry i here keys the cell shown under
     * title i.
     */
    private val fieldCodes = listOf<Int>(
        2108,
        2106,
        2102,
        2103,
        2124,
        2122,
        2117,
        2121,
        2147,
        3616,
        2125
    )

    override val indices: List<Int>
        get() = fieldCodes
}
