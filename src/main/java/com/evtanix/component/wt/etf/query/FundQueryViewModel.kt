/*
 * Loads fund rows from DataRepository into the query list, replacing the table on the first load
 * and appending to it on load-more. loadDefaultData and loadMoreData both call queryFund with
 * currentSearchStockCode and fundMarketType, so both must be set before a load for the filter to
 * take effect. Each result is converted by pageModelToQueryModel(true), and getFundCode later
 * reads fund codes back out of queryModel by row.
 */
package com.evtanix.component.wt.etf.query

import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.etf.extension.ERROR
import com.evtanix.component.wt.etf.extension.applyEmptyModel
import com.evtanix.component.wt.etf.extension.pageModelToQueryModel
import com.evtanix.component.wt.etf.feature.datasource.DataRepository
import com.evtanix.component.wt.etf.feature.datasource.base.IDataWithColorBean
import com.evtanix.component.wt.etf.feature.datasource.bean.QueryFundBean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class FundQueryViewModel @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher, private val repository: DataRepository
) : HXBladeQueryViewModel() {

    /**
     * lateinit, so reading it before onInit has run throws.
     */
    internal lateinit var filterIds: IntArray
    var currentSearchStockCode = ""

    /**
     * 市场类型
     */
    internal var fundMarketType = ""

    /**
     * startRow and rowCount are sent to the repository as strings; positionString is null on the
     * first page and otherwise passed through unchanged.
     */
    private fun queryFund(fundCode: String, startRow: String, rowCount: String, marketType: String, positionString: String? = null, isLoadMore: Boolean = false) {
        // Every fund query is launched under the same QUERY_UNIQUE_KEY.
        launchWithAutoCancel(QUERY_UNIQUE_KEY, coroutineDispatcher) {
            val result = repository.queryFund(QueryFundBean(fundCode, startRow, rowCount, marketType, positionString))
            when {
                result.isSuccess -> {
                    if (isLoadMore) {
                        // On load-more the new page is appended after the rows already shown
                        // instead of replacing them.
                        appendModel(result.data?.let { model -> model.pageModelToQueryModel(true) })
                    } else {
                        setModel(result.data?.let { model -> model.pageModelToQueryModel(true) })
                    }
                }

                // The no-data code only clears the list, while any other failure clears it and
                // also shows result.message.
                result.code == ERROR.NO_MULLIST_DATA.code -> {
                    applyEmptyModel()
                }

                else -> {
                    applyEmptyModel()
                    setMessage(
                        MessageInfo.Builder().setContent(result.message).build()
                    )
                }
            }
        }
    }

    /**
     * 获取指定行的FundCode值
     * @param row 行下标
     */
    fun getFundCode(row: Int): String? = queryModel.value?.getRow(row)?.let { entity ->
        entity.get<IDataWithColorBean>("row_data", IDataWithColorBean.empty)?.textMap?.get(PARAM_KEY_FUND_CODE)
    }

    /**
     * 设置市场类型
     */
    fun setFundMarketType(fundMarketType: String) {
        this.fundMarketType = fundMarketType
    }

    override fun loadDefaultData() {
        // The first page always starts at row 0, asks for 20 rows and sends no position string.
        queryFund(currentSearchStockCode, "0", "20", fundMarketType)
    }

    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {
        queryFund(currentSearchStockCode, "$startRow", "$rowCount", fundMarketType, positionString, true)
    }

    override fun onInit() {
        super.onInit()
        // filterIds is reset to an empty array on every init.
        filterIds = intArrayOf()
    }

    companion object {
        /**
         * Key of the fund code inside a row's textMap, which getFundCode reads.
         */
        private const val PARAM_KEY_FUND_CODE = 2102
        private const val QUERY_UNIQUE_KEY = "key_query_unique_for_fund"
    }
}
