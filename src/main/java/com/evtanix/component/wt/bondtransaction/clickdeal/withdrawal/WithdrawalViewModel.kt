/*
 * Loads the click-deal withdrawal list and runs the two withdrawal requests behind WithdrawalPage,
 * each on a Dispatchers.IO coroutine in viewModelScope. submitWithdrawal sends the order number of
 * the selected row and marks a successful reply as type 2. confirmWithdrawal sends the second
 * request and, on success, posts refreshFlag so the page queries again.
 */
package com.evtanix.component.wt.bondtransaction.clickdeal.withdrawal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.wt.bondtransaction.base.HXBondTradingBaseQueryViewModel
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryWithdrawal
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamWithdrawal
import com.evtanix.component.wt.bondtransaction.getOrderNo
import com.evtanix.component.wt.bondtransaction.handleQueryResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WithdrawalViewModel @Inject constructor(
    private val repository: BondTransactionRepository
) : HXBondTradingBaseQueryViewModel() {

    // 刷新标志位
    private val _refreshFlag = MutableLiveData<Boolean>()
    val refreshFlag: LiveData<Boolean> = _refreshFlag
    fun confirmWithdrawal() {
        viewModelScope.launch(Dispatchers.IO) {
            val param = ParamWithdrawal()
            val result = repository.submitWithdrawal(param)
            // The reply data is stored as message on success and failure alike, while a refresh is
            // requested only on success.
            message = result.data
            if (result.isSuccess) {
                _refreshFlag.postValue(true)
            }
        }
    }


    override fun loadDefaultData() {
        queryWithdrawalList()
    }

    fun queryWithdrawalList() {
        viewModelScope.launch(Dispatchers.IO) {
            // The rows loaded here are what submitWithdrawal later reads by index through
            // queryModel.
            val param = ParamQueryWithdrawal("zq_djcj")
            val result = repository.queryWithdrawal(param)
            this@WithdrawalViewModel.handleQueryResult(result, false)
        }
    }

    fun submitWithdrawal(row: Int) {
        // 根据选中项获取合同号
        viewModelScope.launch(Dispatchers.IO) {
            // If no rows are loaded, or the order number at that index is missing or empty, the
            // coroutine returns without sending a request or setting a message.
            val queryModel = queryModel.value ?: return@launch
            val orderNo = queryModel.getOrderNo(row)?.takeIf { it.isNotEmpty() } ?: return@launch
            val param = ParamWithdrawal(orderNo)
            val result = repository.confirmWithdrawal(param)
            if (result.isSuccess) {
                // Marks the reply so the page adds the confirm button, while a failed reply keeps
                // its own type.
                result.data?.type = 2
            }
            message = result.data
        }

    }
}
