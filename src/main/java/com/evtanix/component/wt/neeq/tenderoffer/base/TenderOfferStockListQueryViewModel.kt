/*
 * Pages through the tender-offer list for one stock code. loadDefaultData clears the model and
 * fetches the first 20 rows, and loadMoreData appends later pages. Both convert a successful page
 * with createQueryModel and report an error's message through setMessage. The code lives in
 * LiveData, and queryStockList stores it before reloading.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.neeq.base.data.PageModelWithHeadDynamic
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.tenderoffer.base.data.IDataRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class TenderOfferStockListQueryViewModel @Inject constructor(
    val dataRepository: IDataRepository
): HXBladeQueryViewModel() {

    private val _stockCode: MutableLiveData<String> by lazy {
        MutableLiveData()
    }
    /**
     * Read-only view of _stockCode. It stays null until updateStockCode runs, and requests made
     * before then send an empty code.
     */
    var stockCode: LiveData<String> = _stockCode

    override fun loadDefaultData() {
        viewModelScope.launch {
            // Clears the current model before the request, so old rows are gone while the new list
            // loads.
            setModel(null)
            // First page: start row 0, 20 rows, no position string. A Success with null data
            // leaves the model cleared and shows nothing.
            when (val result = dataRepository.getTenderOfferList(stockCode.value ?: "", 0, 20, null)) {
                is RequestResult.Success<*> -> (result.data as PageModelWithHeadDynamic<*, *>?)?.createQueryModel()?.let { model ->
                    setModel(model)
                }
                is RequestResult.Error -> {
                    val (code, message) = result
                    setMessage(
                        MessageInfo.Builder()
                            .apply { setContent(message) }
                            .build()
                    )
                }
            }
        }
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        viewModelScope.launch {
            // Paging arguments come from the caller as given. A Success with null data appends
            // nothing, and an error keeps the rows already loaded.
            when (val result = dataRepository.getTenderOfferList(stockCode.value ?: "", startRow, rowCount, positionString)) {
                is RequestResult.Success<*> -> (result.data as PageModelWithHeadDynamic<*, *>?)?.createQueryModel()?.let { model ->
                    appendModel(model)
                }
                is RequestResult.Error -> {
                    val (code, message) = result
                    setMessage(
                        MessageInfo.Builder()
                            .apply { setContent(message) }
                            .build()
                    )
                }
            }
        }
    }

    /**
     * Order matters: loadDefaultData reads stockCode.value, so the code must be stored first.
     */
    fun queryStockList(stockCode: String) {
        updateStockCode(stockCode)
        loadDefaultData()
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread, so this must not be called
     * from a background thread.
     */
    fun updateStockCode(stockCode: String) {
        _stockCode.value = stockCode
    }
}
