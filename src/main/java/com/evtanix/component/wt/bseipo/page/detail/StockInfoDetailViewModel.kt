/*
 * Holds the stock model for the detail page and fetches its extra info from DetailRepository,
 * publishing the result through extLiveData.
 */
package com.evtanix.component.wt.bseipo.page.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.bseipo.data.IPOEditModel
import com.evtanix.component.wt.bseipo.data.StockExtInfoModel
import com.evtanix.component.wt.bseipo.data.repository.DetailRepository
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StockInfoDetailViewModel @Inject constructor(
    private val repository: DetailRepository
) : HXBladeViewModel() {

    val stockModelLiveData = MutableLiveData<IPOEditModel>()

    val extLiveData = MutableLiveData<StockExtInfoModel>()

    fun requestExtDetailInfo() {
        // Runs on the IO dispatcher, so the result is delivered with postValue. A null model, a
        // failed result or null data leaves extLiveData unchanged.
        viewModelScope.launch(Dispatchers.IO) {
            val model = stockModelLiveData.value ?: return@launch
            val result = repository.queryStockExtInfo(model.type, model.data)
            if (result.isSuccess) {
                result.data?.let {
                    extLiveData.postValue(it)
                }
            }
        }
    }

    /**
     * Passes the flag straight to the repository.
     */
    fun setXYType(isXY: Boolean) {
        repository.setXY(isXY)
    }

}
