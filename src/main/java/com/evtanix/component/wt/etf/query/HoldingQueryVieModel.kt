/*
 * Fetches all holdings in a single repository call and shows them as one unpaged query model.
 * loadDefaultData starts queryHolding, and loadMoreData does nothing, which matches the page that
 * disables load-more.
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
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

internal class HoldingQueryVieModel @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher, private val repository: DataRepository
) : HXBladeQueryViewModel() {

    private val queryUniqueKey = "key_query_unique_for_holding"

    private fun queryHolding() {
        // Each holding query is launched under the same queryUniqueKey.
        launchWithAutoCancel(queryUniqueKey, coroutineDispatcher) {
            val result = repository.queryAll()
            when {
                result.isSuccess -> {
                    // Unlike the fund query, pageModelToQueryModel is called here with its default
                    // argument.
                    setModel(result.data?.let { model -> model.pageModelToQueryModel() })
                }

                // The no-data code only clears the table, while any other failure also shows
                // result.message.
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

    override fun loadDefaultData() {
        queryHolding()
    }

    /**
     * Empty because the first load already returns every holding, so no further pages are
     * requested.
     */
    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {
    }
}
