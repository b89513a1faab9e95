/*
 * Loads paged query results for one stock symbol from the repository and publishes them as this
 * view model's query model. The public `requestQueryStock(symbol)` asks for a first page, and the
 * symbol-taking `loadMoreData` asks for a later page. Both pass to the private
 * `requestQueryStock`, which runs the repository call in a coroutine on the injected dispatcher
 * under a fixed cancel key. It then either replaces the current model or merges the new page onto
 * the previous one. The inherited default loading hooks have empty bodies, so queries only start
 * through these symbol-taking methods.
 */
package com.evtanix.component.wt.hkstockconnect.behavdeclare

import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.base.page.query.v3.mergeQueryModels
import com.evtanix.component.wt.hkstockconnect.datasource.HKMarket
import com.evtanix.component.wt.hkstockconnect.datasource.base.BaseQueryRequestParam
import com.evtanix.component.wt.hkstockconnect.datasource.base.behavdeclare.data.BusinessType
import com.evtanix.component.wt.hkstockconnect.datasource.base.vote.VoteQueryRepository
import com.evtanix.component.wt.hkstockconnect.extension.ERROR
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class BehavInfoQueryViewModel @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    val repository: VoteQueryRepository
) : HXBladeQueryViewModel() {
    override fun loadDefaultData() {
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
    }

    /**
     * 构建业务类型
     */
    fun buildBusinessType(hkBusinessType: String, hkMarket: HKMarket): BusinessType {
        // The market goes to the constructor, and the display name is assigned afterwards from
        // `hkBusinessType`.
        return BusinessType(
            hkMarket
        ).apply { name = hkBusinessType }
    }

    fun requestQueryStock(symbol: String) {
        // First page: rows from 0, 30 of them, no position string, and `loadMore` false, so the
        // result replaces the current model.
        requestQueryStock(
            symbol,
            BaseQueryRequestParam(startRow = 0, rowCount = 30, positionString = null, loadMore = false)
        )
    }

    fun loadMoreData(
        symbol: String,
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // `lastModel` is passed on so that the fetched page can be merged onto it rather than
        // replacing it.
        requestQueryStock(
            symbol,
            BaseQueryRequestParam(
                startRow = startRow,
                rowCount = rowCount,
                positionString = positionString,
                loadMore = true
            ), lastModel
        )
    }

    /**
     * 查询数据
     * @param symbol 股票代码
     * @param queryRequestParam 查询参数
     * @param lastQueryModel 上一次查询结果
     *
     */
    private fun requestQueryStock(
        symbol: String,
        queryRequestParam: BaseQueryRequestParam,
        lastQueryModel: HXQueryModel? = null
    ) {
        // Every query from this view model uses this same cancel key string.
        launchWithAutoCancel(
            uniqueCancelKey = "key_behavInfo_query_job",
            this.coroutineDispatcher
        ) {
            var resultData = repository.queryCompanyConduct(symbol, queryRequestParam)
            // Every branch takes the model from `data` when it is a `PageModel`, or null
            // otherwise. Only a failure whose code is not `NO_MULLIST_DATA` also posts the
            // message, so a no-data result is handled as quietly as success.
            val model = if (resultData.isSuccess) {
                (resultData.data as? PageModel<*>)?.queryModel
            } else if (resultData.code == ERROR.NO_MULLIST_DATA.code) {
                (resultData.data as? PageModel<*>)?.queryModel
            } else {
                setMessage(
                    MessageInfo.build {
                        setContent(resultData.message)
                    }
                )
                (resultData.data as? PageModel<*>)?.queryModel
            }

            // Merging needs both `loadMore` and a previous model; a load-more call with a null
            // `lastQueryModel` falls back to replacing the model.
            if (queryRequestParam.loadMore && lastQueryModel != null) {
                //加载更多需要merge
                setModel(mergeQueryModels(lastQueryModel, model))
            } else {
                //刷新直接设置
                setModel(model)
            }
        }
    }
}
