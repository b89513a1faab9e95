/*
 * Gives the trade report table nine display titles, each paired by list position with the integer
 * field code that keys that column's cell in a row's textMap.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

class TransactionInfoHeadRPC : TransactionInfoHead() {
    override val titles: List<String> = listOf<String>(
        "成交日期",
        "成交时间",
        "证券代码",
        "证券名称",
        "合同编号",
        "成交数量",
        "成交价格",
        "交易市场",
        "股东账户"
    )
    private val fieldCodes = listOf<Int>(
        2141,
        2142,
        2102,
        2103,
        2135,
        2128,
        2129,
        2108,
        2106
    )

    override val indices: List<Int>
        get() = fieldCodes
}
