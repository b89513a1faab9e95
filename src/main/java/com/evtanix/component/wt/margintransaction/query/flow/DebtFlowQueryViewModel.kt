/*
 * Fetches debt flow records for a time range on the IO dispatcher and publishes them through the
 * page model of the time-range query base view model, or publishes the failure text as a message.
 * loadDefaultData starts a first-page request, and queryFundFlow clears the model before each
 * fetch.
 */
package com.evtanix.component.wt.margintransaction.query.flow

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.emptyQueryModel
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The repository comes in by injection, and the base class provides setModel, appendModel and
 * setMessage.
 */
class DebtFlowQueryViewModel @Inject constructor(
    private val dataRepository: DataRepository
) : HXBladeTimeQueryViewModel() {

    private fun queryFundFlow(
        startTime:String,
        endTime:String,
        startRow:Int,
        rowCount:Int,
        positionString:String?,
        isLoadMore:Boolean = false
    ){
        // Clearing first keeps rows from an earlier range off screen while the new request runs.
        setModel(HXQueryModel.emptyQueryModel())
        viewModelScope.launch {
            // The repository call runs off the main thread, and the code after it resumes on
            // viewModelScope's dispatcher.
            val result = withContext(Dispatchers.IO) {
                dataRepository.queryListByPeriod(
                    queryListType = QueryListType.QueryType_DebtFlow,
                    startTime = startTime,
                    endTime = endTime,
                    startRow = startRow,
                    rowCount = rowCount,
                    positionString = positionString)
            }
            if (result.isSuccess) {
               // A load-more result is appended to the existing rows; otherwise it replaces the
               // model.
               if(isLoadMore){
                   appendModel(result.data)
               }else{
                   setModel(result.data)
               }
            } else {
                setMessage(MessageInfo.build {
                    setContent(result.message.toString())
                })
            }
        }


    }

    override fun loadDefaultData(startTime: String?, endTime: String?) {
        // Null bounds become empty strings, and the first page starts at row 0 with 20 rows and no
        // position string.
        queryFundFlow(startTime ?: "",endTime ?: "",0,20,null,false)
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
}
