/*
 * Stock search result tagged STOCK; as a plain class it lacks a generated equals, so two results
 * with equal fields still compare by identity.
 */
package com.obdatro.imaster.business.search.bean

import com.google.gson.Gson

/**
 * 股票搜索返回实体
 */
class SearchStockBean(
    val name: String,
    val market: String,
    val code: String,
    val stkType: Int,
    val pyName: String,
    val chaSubFlag: String,
    val chaSubType: String,
    val before: String
) : ISearchBean {

    override fun getHisType(): String = "STOCK"

    /**
     * 将自身序列化为 JSON 字符串，作为搜索历史数据
     */
    fun toHisData(): String = Gson().toJson(this)
}
