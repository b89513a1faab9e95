/*
 * Master search result tagged MASTER; Gson's defaults drop a null averageYield from its history
 * JSON.
 */
package com.obdatro.imaster.business.search.bean

import com.google.gson.Gson

/**
 * 高手搜索返回实体
 */
data class SearchMasterBean(
    val name: String,
    val masterId: Int,
    val averageYield: Double?
) : ISearchBean {

    override fun getHisType(): String = "MASTER"

    /**
     * 将自身序列化为 JSON 字符串，作为搜索历史数据
     */
    fun toHisData(): String = Gson().toJson(this)
}
