/*
 * Subclasses pick a QueryListType, and both default loads go through queryCompact. queryCompact
 * runs the repository call on the IO dispatcher inside viewModelScope, then replaces or appends
 * the list model, or posts the failure text as a message. searchStockMarket is a suspend
 * pass-through that forwards three fields of an AbstractInformation to the repository, so it must
 * be called from a coroutine.
 */
package com.evtanix.component.wt.margintransaction.query.compact

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.AbstractInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// 融资融券 -- 合约查询
abstract class BaseCompactQueryViewModel(
    private val dataRepository: DataRepository,
) : HXBladeTimeQueryViewModel() {

    /**
     * Read on every load and passed to the repository to choose which list is queried.
     */
    abstract val queryListType: QueryListType

    override fun loadDefaultData() {
        super.loadDefaultData()

        // Unlike the time-range overload, this one calls super first and sends fixed row and time
        // arguments, so it ignores any selected time range.
        queryCompact(queryListType,0,0,"0","0")
    }

    override fun loadDefaultData(startTime:String?, endTime:String?) {
        // orEmpty turns a null time into an empty string, so the repository never gets null times
        // here.
        queryCompact(queryListType,0,0,startTime.orEmpty(),endTime.orEmpty())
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

    open fun queryCompact(
        queryListType: QueryListType,
        startRow: Int,
        rowCount: Int,
        startTime:String,
        endTime:String,
        positionString:String? = null,
        isLoadMore: Boolean = false
    ) {
        viewModelScope.launch {
            // withContext suspends until the repository returns, then resumes on viewModelScope's
            // main dispatcher, so the model and message setters run off the IO thread.
            val result = withContext(Dispatchers.IO) {
                dataRepository.queryCompact(queryListType,startRow,rowCount,startTime,endTime,positionString)
            }
            // isLoadMore defaults to false, so both loads above replace the list through setModel;
            // appendModel runs only when a caller passes true.
            if (result.isSuccess) {
                if (isLoadMore) {
                    appendModel(result.data)
                } else {
                    setModel(result.data)
                }

            } else {
                setMessage(
                    MessageInfo.Builder().apply {
                        setContent(result.message.toString())
                    }.build()
                )
            }
        }
    }

    open suspend fun searchStockMarket(information: AbstractInformation): String {
        return dataRepository.searchStockMarket(
            information.exchangeCode,
            information.stockName,
            information.marketType
        )
    }
}
