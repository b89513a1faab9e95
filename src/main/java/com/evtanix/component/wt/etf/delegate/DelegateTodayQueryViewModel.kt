/*
 * Loads today's transaction history into the query list. loadDefaultData calls query, which starts
 * a coroutine on the injected dispatcher under a fixed key. It asks the repository for records
 * from today to today and turns a successful page model into a query model. Every failure clears
 * the list. Only failures other than the no-data code also show the repository's message.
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
import com.evtanix.component.wt.etf.todayCompactDate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class DelegateTodayQueryViewModel @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val repository: DataRepository
) : HXBladeQueryViewModel() {

    /**
     * onInit resets this to an empty array.
     */
    internal lateinit var filterIds: IntArray

    override fun onInit() {
        super.onInit()
        filterIds = intArrayOf()
    }

    override fun loadDefaultData() {
        query()
    }

    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {
    }

    fun query() {
        launchWithAutoCancel(QUERY_UNIQUE_KEY, coroutineDispatcher) {
            // The date is read once so the start and end of the range are always the same value.
            val todayCompactDate = todayCompactDate
            val queryResult =
                repository.queryTransactionHistory(todayCompactDate, todayCompactDate)
            if (queryResult.isSuccess) {
                // A success with null data sets a null model, not the empty model used on failure.
                setModel(if (queryResult.data != null) queryResult.data!!.pageModelToQueryModel() else null)
            } else {
                if (queryResult.code == ERROR.NO_MULLIST_DATA.code) {
                    // no records today: show the empty list without a message
                    applyEmptyModel()
                } else {
                    // The list is cleared first, then the repository's message text is shown.
                    applyEmptyModel()
                    setMessage(MessageInfo.Builder().apply {
                        setContent(queryResult.message)
                    }.build())
                }
            }
        }
    }

    companion object {
        private const val QUERY_UNIQUE_KEY = "key_query_unique_for_delegate"
    }


}
