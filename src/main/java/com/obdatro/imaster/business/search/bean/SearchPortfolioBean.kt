/*
 * Portfolio search result tagged PORTFOLIO; because isFocus is mutable, toHisData captures
 * whatever value it holds at call time.
 */
package com.obdatro.imaster.business.search.bean

import com.google.gson.Gson

/**
 * 组合搜索返回实体
 */
data class SearchPortfolioBean(
    val name: String,
    val symbol: String,
    val ownerNickname: String,
    var isFocus: Int  // 1: 已关注，-1: 未关注
) : ISearchBean {

    /**
     * The focus states are 1 and -1, not 0.
     */
    companion object {
        const val STATUS_FOCUSED = 1    // 已关注
        const val STATUS_UNFOCUS = -1   // 未关注
    }

    override fun getHisType(): String = "PORTFOLIO"

    /**
     * 将自身序列化为 JSON 字符串，作为搜索历史数据
     */
    fun toHisData(): String = Gson().toJson(this)
}
