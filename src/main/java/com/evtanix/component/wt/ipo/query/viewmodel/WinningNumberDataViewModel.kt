/*
 * Loads winning-number records for a date range from QueryRepository in a viewModelScope coroutine
 * on the IO dispatcher. The model goes to the base class through setModel, and failures are
 * reported through errorMessage.
 */
package com.evtanix.component.wt.ipo.query.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.emptyQueryModel
import com.evtanix.component.wt.ipo.repository.QueryRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class WinningNumberDataViewModel @Inject constructor(
    val repository: QueryRepository
) : HXBladeTimeQueryViewModel() {

    val errorMessage = MutableLiveData<String>()

    override fun loadDefaultData(startTime: String, endTime: String) {
        viewModelScope.launch(Dispatchers.IO) {

            val result = repository.getWinningNumberData(startTime, endTime)
            if (result.isSuccess) {
                // An empty string marks success and clears a previous error message.
                errorMessage.postValue("")
                setModel(result.data)
            } else {
                // Failure swaps in an empty model so earlier rows do not linger; without a
                // message, errorMessage keeps its old value.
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

    /**
     * Takes effect on the next load, since the repository reads xyType when each query starts.
     */
    fun setXYType(isXY: Boolean) {
        repository.xyType = isXY
    }

}
