/*
 * Submits deferral requests for a list of contracts and loads the contracts that can be deferred,
 * both inside viewModelScope. Loaded contracts are posted to LiveData, and submit results are
 * passed back through callbacks and the message field.
 */
package com.evtanix.component.wt.margintransaction.hyzq

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.wt.margintransaction.feature.base.data.IDataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.CompactInfo
import javax.inject.Inject
import kotlinx.coroutines.launch

class HyzqViewModel @Inject constructor(
    private val dataRepository: IDataRepository,
) : HXBladeViewModel() {
    internal val _compactListModel : MutableLiveData<List<CompactInfo>> = MutableLiveData()
     /**
      * This is the same instance as _compactListModel, so observers here see every postValue.
      */
     val compactListModel : MutableLiveData<List<CompactInfo>> = _compactListModel

    fun deferCompact(
        compactInfo: List<CompactInfo>,
        deferDays : List<Int>,
        onDone: () -> Unit,
        onSuccess: () -> Unit
    ) {
        // The order is fixed: onSuccess runs only on success, message is always set from
        // result.data, and onDone always runs last.
        viewModelScope.launch {
            val result = dataRepository.submitDeferCompacts(compactInfo,deferDays)
            if (result.isSuccess) {
                onSuccess.invoke()
            }
            message = result.data
            onDone.invoke()
        }
    }

    fun queryDeferCompact(){
        viewModelScope.launch {
            val result = dataRepository.queryCompactInfos()
            if(result.isSuccess){
                // A null payload or a null inner list posts an empty list, while a failed query
                // posts nothing.
                val list = result.data?.data ?: emptyList<CompactInfo>()
                _compactListModel.postValue(list)
            }
        }
    }
}
