/*
 * Supplies the fixed column titles for the fund information table.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

class FundInfoHeadRPC : FundInfoHead() {
    override val titles: List<String> =
        listOf(
            "基金代码",
            "基金名称",
            "交易单位",
            "预估现金差额",
            "最大现金替代比例",
            "前交易日日期",
            "前日净值",
            "成份股个数",
            "通道类型",
            "交易所名称",
        )

    /**
     * Indices are the title positions 0 through 9, so each column's key equals its place in
     * titles.
     */
    override val indices: List<Int> = titles.indices.toList()
}
