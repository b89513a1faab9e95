/*
 * Fetches today's transactions from DataRepository and feeds them to the base query framework.
 * loadDefaultData runs query, which launches one coroutine on the injected dispatcher under a
 * fixed key. On success it sets the converted page model. On any failure it shows an empty model
 * and adds the repository's message, unless the code means there is no list data. There is no
 * paging, because loadMoreData does nothing.
 */
package com.evtanix.component.wt.etf.transaction

import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.etf.extension.ERROR
import com.evtanix.component.wt.etf.extension.applyEmptyModel
import com.evtanix.component.wt.etf.extension.pageModelToQueryModel
import com.evtanix.component.wt.etf.feature.datasource.DataRepository
import com.evtanix.component.wt.etf.todayCompactDate
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class TransactionTodayQueryViewModel @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val repository: DataRepository
) : HXBladeQueryViewModel() {

    companion object {
        private val dateFormat = SimpleDateFormat()
        private const val QUERY_UNIQUE_KEY = "key_query_unique_for_transaction"
    }

    /**
     * Starts empty in onInit; because it is lateinit, reading it before onInit throws.
     */
    internal lateinit var filterIds: IntArray

    override fun onInit() {
        super.onInit()
        filterIds = IntArray(0)
    }

    override fun loadDefaultData() {
        query()
    }

    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {}

    fun query() {
        launchWithAutoCancel(QUERY_UNIQUE_KEY, coroutineDispatcher) {
            // Today's transactions: begin and end date are both today
            val date = todayCompactDate
            val result = repository.queryTransaction(date, date)
            if (result.isSuccess) {
                // If data is null, the safe call passes null, so this becomes setModel(null).
                setModel(result.data?.pageModelToQueryModel())
            }else {
                // The no-data code is treated as a normal empty day, giving an empty list with no
                // message.
                if (result.code == ERROR.NO_MULLIST_DATA.code){
                    applyEmptyModel()
                }else {
                    applyEmptyModel()
                    setMessage(
                        MessageInfo.Builder().apply {
                            content = result.message
                        }.build()
                    )
                }
            }
        }
    }
}
