package com.evtanix.hq.uicomponent.etf.investment

/**
 * ETF推荐-加载更多数据
 */
data class TopicInvestmentMoreEntity(
    // 开始位置
    var startRow: Int,
    // 行数
    var rows: Int,
    // 总数
    var totalSize: Int,
    // list数据
    var data: MutableList<TopicInvestmentEntity>
) {
}
