/*
 * Fund manager search result tagged FUND_MANAGER; Gson's defaults drop a null averageYield from
 * the history JSON.
 */
package com.obdatro.imaster.business.search.bean

import com.google.gson.Gson

/**
 * 基金经理搜索返回实体
 */
data class SearchFundManagerBean(
    val name: String,
    val personalCode: String,
    val averageYield: Double?
) : ISearchBean {

    override fun getHisType(): String = "FUND_MANAGER"

    /**
     * 将自身序列化为 JSON 字符串，作为搜索历史数据
     */
    fun toHisData(): String = Gson().toJson(this)
}
