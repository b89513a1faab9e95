/*
 * Keeps a search history that is held in memory and persisted, and runs keyword searches against
 * several search endpoints. The history lives in one list in the companion object, so every
 * SearchRepository instance reads and changes the same entries. That list is loaded from key-value
 * storage when the companion is first used. After each change, the whole list is written back as
 * JSON. Each search method builds a GET request from the Java API base URL plus one path constant,
 * sends the keyword as a query parameter and returns the result of executeRequest as a NetResponse
 * of the matching bean.
 */
package com.obdatro.imaster.business.search.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdatro.basics.mvvm.await
import com.obdatro.basics.mvvm.net.NetResponse
import com.obdatro.basics.mvvm.repository.BaseRepository
import com.obdatro.basics.storage.Storage
import com.obdatro.imaster.basics.efficiencykit.environment.config.EnvironmentConfig
import com.obdatro.imaster.basics.network.IMasterApi
import com.obdatro.imaster.business.search.bean.HisBean
import com.obdatro.imaster.business.search.bean.SearchAllBean
import com.obdatro.imaster.business.search.bean.SearchFundListBean
import com.obdatro.imaster.business.search.bean.SearchFundManagerListBean
import com.obdatro.imaster.business.search.bean.SearchMasterListBean
import com.obdatro.imaster.business.search.bean.SearchPortfolioListBean
import com.obdatro.imaster.business.search.bean.SearchStockListBean
import com.obdatro.imaster.business.search.bean.SearchTopicListBean

class SearchRepository : BaseRepository() {

    /**
     * 获取本地缓存的搜索记录
     */
    fun getHis(): List<HisBean> {
        // Returns the shared list itself, not a copy, so callers see later additions and clears.
        return hisBeans
    }

    /**
     * 存储本地检索记录，同时将列表数量控制在30个以内，相同的将被覆盖
     */
    fun addHis(hisBean: HisBean): List<HisBean> {
        // Removes every entry whose name matches, not just the first, so the new entry replaces
        // all older duplicates.
        val iterator = hisBeans.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().getName() == hisBean.getName()) {
                iterator.remove()
            }
        }
        // Newest entries go to index 0, so the list is ordered from newest to oldest.
        hisBeans.add(0, hisBean)

        // Because the loop runs while size is at least 30, the list keeps at most 29 entries. For
        // example, 29 entries plus one new name gives 30, and the oldest is then dropped.
        while (hisBeans.size >=30) {
            hisBeans.removeLast()
        }

        // Persists the list after each change, so the stored copy matches memory.
        saveHis()
        return hisBeans
    }

    /**
     * 清空检索历史
     */
    fun clearHis(): List<HisBean> {
        hisBeans.clear()
        // Writes the empty list, so the cleared state is also what readHis loads next time.
        saveHis()
        return hisBeans
    }

    /**
     * await suspends until the request finishes, and the response body is mapped to SearchAllBean.
     */
    suspend fun searchAll(key: String): NetResponse<SearchAllBean> = executeRequest {
        IMasterApi.get("${EnvironmentConfig.getJavaApiUrl()}$URL_ALL")
            .query("keyword", key)
            .observable(SearchAllBean::class.java)
            .await()
    }

    /**
     * The only search that sends a second query parameter, type, along with keyword.
     */
    suspend fun searchStock(key: String, type: String): NetResponse<SearchStockListBean> =
        executeRequest {
            IMasterApi.get("${EnvironmentConfig.getJavaApiUrl()}$URL_STOCK")
                .query("keyword", key)
                .query("type", type)
                .observable(SearchStockListBean::class.java)
                .await()
        }

    suspend fun searchFund(key: String): NetResponse<SearchFundListBean> = executeRequest {
        IMasterApi.get("${EnvironmentConfig.getJavaApiUrl()}$URL_FUND")
            .query("keyword", key)
            .observable(SearchFundListBean::class.java)
            .await()
    }

    suspend fun searchFundManager(key: String): NetResponse<SearchFundManagerListBean> =
        executeRequest {
            IMasterApi.get("${EnvironmentConfig.getJavaApiUrl()}$URL_FUND_MANAGER")
                .query("keyword", key)
                .observable(SearchFundManagerListBean::class.java)
                .await()
        }

    suspend fun searchMaster(key: String): NetResponse<SearchMasterListBean> = executeRequest {
        IMasterApi.get("${EnvironmentConfig.getJavaApiUrl()}$URL_MASTER")
            .query("keyword", key)
            .observable(SearchMasterListBean::class.java)
            .await()
    }

    suspend fun searchTopic(key: String): NetResponse<SearchTopicListBean> = executeRequest {
        IMasterApi.get("${EnvironmentConfig.getJavaApiUrl()}$URL_TOPIC")
            .query("keyword", key)
            .observable(SearchTopicListBean::class.java)
            .await()
    }

    suspend fun searchPortfolio(key: String): NetResponse<SearchPortfolioListBean> =
        executeRequest {
            IMasterApi.get("${EnvironmentConfig.getJavaApiUrl()}$URL_PORTFOLIO")
                .query("keyword", key)
                .observable(SearchPortfolioListBean::class.java)
                .await()
        }

    companion object {

        /**
         * Relative paths that are appended to EnvironmentConfig.getJavaApiUrl().
         */
        const val URL_ALL = "optional/api/search/summary"//全部接口
        const val URL_STOCK = "optional/api/search/stock"//股票接口
        const val URL_FUND = "optional/api/search/fund"//基金接口
        const val URL_FUND_MANAGER = "optional/api/search/fund-manager"//基金经理接口
        const val URL_MASTER = "optional/api/search/master"//金牛接口
        const val URL_TOPIC = "optional/api/search/topic"//话题接口
        const val URL_PORTFOLIO = "optional/api/search/portfolio"//组合接口

        private const val KV_KEY_HIS = "search_his_storage_key"

        /**
         * Declared before the init block, so the delegate exists when readHis runs. Moving it
         * below init would make readHis use an uninitialized property.
         */
        private val hisBeans: ArrayList<HisBean> by lazy {
            ArrayList<HisBean>()
        }

        init {
            readHis()
        }

        /**
         * 从本地存储中读取检索信息
         */
        fun readHis() {
            // If no stored value parses to a list, the history stays empty.
            val kvStr = Storage.kv().getStr(KV_KEY_HIS)
            val list = Gson().fromJson<List<HisBean>>(
                kvStr, object : TypeToken<List<HisBean?>?>() {}.type
            )
            hisBeans.clear()
            if (list != null) hisBeans.addAll(list)
        }

        /**
         * 将检索信息存储到本地
         */
        fun saveHis() {
            // Serializes the whole list and overwrites the previous value under the same key.
            val kvJsonStr = Gson().toJson(hisBeans)
            Storage.kv().putStr(KV_KEY_HIS, kvJsonStr)
        }
    }

}
