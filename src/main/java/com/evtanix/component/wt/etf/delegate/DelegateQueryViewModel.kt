/*
 * Loads the transaction history for a time range and pushes the outcome into the base query model.
 * Default loads and load-more requests both strip dashes from the start and end times and then
 * call query. query runs the repository call on the injected dispatcher under a fixed key. On
 * success it sets the converted page model. On failure it applies an empty model, and it also
 * shows the result message unless the code is NO_MULLIST_DATA.
 */
package com.evtanix.component.wt.etf.delegate

import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.etf.extension.ERROR
import com.evtanix.component.wt.etf.extension.applyEmptyModel
import com.evtanix.component.wt.etf.extension.pageModelToQueryModel
import com.evtanix.component.wt.etf.feature.datasource.DataRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class DelegateQueryViewModel @Inject constructor(
   private val coroutineDispatcher: CoroutineDispatcher,
   private val repository: DataRepository,
) : HXBladeTimeQueryViewModel() {

    override fun onInit() {
        super.onInit()
        // Starts as an empty array; filterIds is lateinit, so reading it before onInit throws.
        filterIds = IntArray(0)
    }


    override fun loadDefaultData(startTime: String?, endTime: String?) {
        // A null time becomes "", and every "-" is removed, so "12-34" is sent as "1234".
        query(startTime.orEmpty().replace("-", ""),endTime.orEmpty().replace("-", ""))
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startTime: String?,
        endTime: String?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // The paging arguments are ignored, so this re-runs the same full-range query.
        query(startTime.orEmpty().replace("-", ""),endTime.orEmpty().replace("-", ""))
    }


    internal lateinit var filterIds: IntArray

    fun query(startTime:String,endTime:String){
        launchWithAutoCancel(QUERY_UNIQUE_KEY,coroutineDispatcher) {
            val result = repository.queryTransactionHistory(
                startTime,
                endTime
            )
            if (result.isSuccess) {
                // A null result.data sets a null model.
                setModel(result.data?.pageModelToQueryModel())
            }else if(result.code == ERROR.NO_MULLIST_DATA.code){
                // Having no data is an expected case, so the list is emptied without a message.
                applyEmptyModel()
            }else{
                applyEmptyModel()
                setMessage(MessageInfo.Builder().setContent(result.message).build())
            }
        }
    }

    companion object{
        private const val QUERY_UNIQUE_KEY = "key_query_unique_for_delegate"
    }

}
