/*
 * Holds one fund search result, tags it FUND for history, and turns itself into Gson JSON.
 */
package com.obdatro.imaster.business.search.bean

import com.google.gson.Gson

/**
 * 基金搜索返回实体
 */
data class SearchFundBean(
    val name: String,
    val code: String,
    val type: String,
    val isMoneyFund: String,
    val yield: Double?,
    val isIndex: Int            // 1: 指数基金，0: 非指数基金
) : ISearchBean {

    /**
     * These share the values 1 and 0 noted for isIndex.
     */
    companion object {
        const val FUND_TYPE_NORMAL = 0
        const val FUND_TYPE_INDEX = 1
    }

    override fun getHisType(): String = "FUND"

    /**
     * 将自身序列化为 JSON 字符串，作为搜索历史数据
     */
    fun toHisData(): String = Gson().toJson(this)
}
