/*
 * Loads overview data for a query page and pushes it into the base query view model.
 * loadDefaultData starts query, which runs on the injected dispatcher under one fixed cancel key
 * and reads repository.queryOverview. The result picks one of three outcomes: converted data, an
 * empty model, or an empty model plus an error message. loadMoreData does nothing, so the page
 * gets no paging.
 */
package com.evtanix.component.wt.etf.delegate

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

class SubscriptionDelegateQueryViewModel @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val repository: DataRepository
) : HXBladeQueryViewModel() {
    companion object {
        private const val QUERY_UNIQUE_KEY = "key_query_unique_for_subscription_delegate"
    }

    /**
     * Is set to an empty array in onInit, so reading it before onInit throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var filterIds: IntArray
    override fun onInit() {
        super.onInit()
        filterIds = intArrayOf()
    }

    /**
     * Is left empty on purpose, so later pages are never fetched.
     */
    override fun loadMoreData(
        targetQueryModel: HXQueryModel?,
        firstRow: Int,
        rowCount: Int,
        bySort: String?
    ) = Unit

    override fun loadDefaultData() {
        query()
    }

    fun query(){
        // Every call passes the same QUERY_UNIQUE_KEY, so all query runs share one key.
        launchWithAutoCancel(uniqueCancelKey = QUERY_UNIQUE_KEY, context = coroutineDispatcher) {
            val result = repository.queryOverview()
            // If the call succeeds but data is null, setModel receives null.
            if (result.isSuccess) {
                setModel(
                    result.data?.pageModelToQueryModel()
                )
            } else if (result.code == ERROR.NO_MULLIST_DATA.code) {
                applyEmptyModel()
            } else {
                applyEmptyModel()
                setMessage(
                    MessageInfo.Builder()
                        .setContent(result.message)
                        .build()
                )
            }
        }
    }

}
