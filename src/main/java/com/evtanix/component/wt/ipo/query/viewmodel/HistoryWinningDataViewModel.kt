/*
 * Loads history winning records for a date range and a separate funds summary, each in a
 * viewModelScope coroutine on the IO dispatcher. Records reach the base class through setModel.
 * errorMessage carries the failure text, or an empty string after a success. setXYType writes the
 * repository's xyType, which each request reads when it runs, so it must be set before loading.
 */
package com.evtanix.component.wt.ipo.query.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.emptyQueryModel
import com.evtanix.component.wt.ipo.pay.data.PayFundsInfo
import com.evtanix.component.wt.ipo.repository.QueryRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class HistoryWinningDataViewModel @Inject constructor(
    val repository: QueryRepository
) : HXBladeTimeQueryViewModel() {

    val fundsInfoLiveData = MutableLiveData<PayFundsInfo>()

    val errorMessage = MutableLiveData<String>()

    override fun loadDefaultData(startTime: String, endTime: String) {
        viewModelScope.launch(Dispatchers.IO) {

            val result = repository.getHistoryWinningData(startTime, endTime)
            if (result.isSuccess) {
                // Posting an empty string clears any earlier error; postValue is used because this
                // coroutine runs off the main thread.
                errorMessage.postValue("")
                setModel(result.data)
            } else {
                // On failure the page is reset to an empty model, and a null message leaves
                // errorMessage at its old value.
                setModel(HXQueryModel.emptyQueryModel())
                result.message?.let { errorMessage.postValue(it) }
            }
        }
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?, startTime: String, endTime: String, startRow: Int,
        rowCount: Int, positionString: String?
    ) {

    }

    fun requestFundInfoData() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getFundsInfo()
            // A failed or null result leaves fundsInfoLiveData at its previous value.
            if (result.isSuccess) {
                result.data?.let {
                    fundsInfoLiveData.postValue(it)
                }
            }
        }
    }

    fun setXYType(isXY: Boolean) {
        repository.xyType = isXY
    }
}
