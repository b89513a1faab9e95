/*
 * Fetches transactions for a date range from DataRepository and publishes them as a query model
 * for the time query page. loadDefaultData normalises the dates and calls query. query runs the
 * repository call in a coroutine on the injected dispatcher and turns the result into either a
 * model or an empty model, plus a message for most failures.
 */
package com.evtanix.component.wt.etf.transaction

import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.etf.extension.ERROR
import com.evtanix.component.wt.etf.extension.applyEmptyModel
import com.evtanix.component.wt.etf.extension.pageModelToQueryModel
import com.evtanix.component.wt.etf.feature.datasource.DataRepository
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class TransactionQueryViewModel @Inject constructor(
    private val coroutineDispatcher: CoroutineDispatcher,
    private val repository: DataRepository
) : HXBladeTimeQueryViewModel() {
    /**
     * Assigned an empty array in onInit; reading it before onInit throws because it is lateinit.
     */
    internal lateinit var filterIds: IntArray

    override fun loadDefaultData(startTime: String?, endTime: String?) {
        // Null times become "" and every dash is removed before querying, so the repository
        // receives digit-only date strings.
        query(startTime.orEmpty().replace("-",""), endTime.orEmpty().replace("-",""))
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String?,
        endTime: String?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {

    }

    override fun onInit() {
        super.onInit()
        filterIds = intArrayOf()
    }

    fun query(startTime: String, endTime: String){
        // Runs under QUERY_UNIQUE_KEY on the injected dispatcher.
        launchWithAutoCancel(QUERY_UNIQUE_KEY, coroutineDispatcher){
            val result = repository.queryTransaction(startTime, endTime)
            // On success, the page data is converted with pageModelToQueryModel. A null data value
            // is passed to setModel as null.
            if(result.isSuccess){
                setModel(result.data?.pageModelToQueryModel())
            }else{
                // The no-list-data error clears the list silently. Every other failure also clears
                // it, then shows result.message to the user.
                if(result.code == ERROR.NO_MULLIST_DATA.code){
                    applyEmptyModel()
                }else{
                    applyEmptyModel()
                    setMessage(MessageInfo.build {
                        setContent(result.message)
                    })
                }
            }
        }
    }

    companion object{
        private val dateFormat = SimpleDateFormat()
        private const val QUERY_UNIQUE_KEY = "key_query_unique_for_transaction"
    }
}
