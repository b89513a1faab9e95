/*
 * Queries all backup records through the repository on the IO dispatcher and hands the response to
 * two consumers in turn. receiveData gives the page a read-only view of the Boolean flag.
 */
package com.evtanix.component.wt.bondtransaction.info.our

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.wt.bondtransaction.base.HXBondTradingBaseQueryViewModel
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.handleQueryResult
import com.evtanix.component.wt.bondtransaction.widget.HXUIBondTradingOurInfoHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OurInfoViewModel @Inject constructor(
    private val repository: BondTransactionRepository
) : HXBondTradingBaseQueryViewModel() {
    private val _receiveData = MutableLiveData<Boolean>()
    val receiveData: LiveData<Boolean> = _receiveData

    override fun loadDefaultData() {
        // The launch is scoped to viewModelScope, so clearing the view model cancels an unfinished
        // query. Both calls below run on the IO thread, the helper first and then
        // handleQueryResult.
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.queryAllBackup()
            
            // 先交给 HXUIBondTradingOurInfoHelper 处理结果（在后台线程执行）
            HXUIBondTradingOurInfoHelper.handleReceive(response)

            // 然后处理查询结果
            handleQueryResult(response, false)
        }
    }
}
