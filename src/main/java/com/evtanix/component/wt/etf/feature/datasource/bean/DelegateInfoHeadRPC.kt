/*
 * Fixed eleven-column order header whose indices are Int keys rather than column positions, so
 * rows must key their text maps by these values.
 */
package com.evtanix.component.wt.etf.feature.datasource.bean

class DelegateInfoHeadRPC : DelegateInfoHead() {
    // WARNING: the order and the indices of titles/indices should be match
    override val titles: List<String> = listOf(
        "委托日期",
        "委托时间",
        "基金代码",
        "基金名称",
        "合同编号",
        "操作",
        "委托价格",
        "委托数量",
        "状态",
        "交易市场",
        "股东账户"
    )
    /**
     * Each entry pairs by position with a title above. For example, the third entry, 2102, is the
     * fund code column, which is the same key ComponentInfoRPC fills.
     */
    override val indices: List<Int> = listOf(
        2139,
        2140,
        2102,
        2103,
        2135,
        2109,
        2127,
        2126,
        2105,
        2108,
        2106,
    )
}
