/*
 * Drives a bond withdrawal screen. It loads the list of withdrawable orders, submits a withdrawal
 * for a chosen row, and runs a confirm step that asks the page to refresh. Each action launches a
 * coroutine on the IO dispatcher, calls the repository and reports the returned message through
 * setMessage. The list result goes through handleQueryResult into queryModel, and submitWithdrawal
 * later reads the order number from that model.
 */
package com.evtanix.component.wt.bondtransaction.negotiatedeal.withdrawal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.wt.bondtransaction.getOrderNo
import com.evtanix.component.wt.bondtransaction.handleQueryResult
import com.evtanix.component.wt.bondtransaction.base.HXBondTradingBaseQueryViewModel
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryWithdrawal
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamWithdrawal
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WithdrawalViewModel @Inject constructor(
    private val repository: BondTransactionRepository
) : HXBondTradingBaseQueryViewModel() {

    /**
     * Set to true only after a successful confirm, so observers can treat it as the signal to
     * reload the list.
     */
    private val _refreshFlag = MutableLiveData<Boolean>()
    val refreshFlag: LiveData<Boolean> get() = _refreshFlag

    fun confirmWithdrawal() {
        viewModelScope.launch(Dispatchers.IO) {
            val param = ParamWithdrawal()
            val result = repository.submitWithdrawal(param)
            // The message is published whether or not the call succeeded, so failures reach the UI
            // through the same path.
            setMessage(result.data)
            if (result.isSuccess) {
                withContext(Dispatchers.Main) {
                    _refreshFlag.postValue(true)
                }
            }
        }
    }

    /**
     * The base class's default load is just the withdrawal list query.
     */
    override fun loadDefaultData() {
        queryWithdrawalList()
    }

    fun queryWithdrawalList() {
        viewModelScope.launch(Dispatchers.IO) {
            // The same type string is passed as the direction in submitWithdrawal, so the two must
            // stay in step.
            val param = ParamQueryWithdrawal(type = "zq_xscj")
            val result = repository.queryWithdrawal(param)
            handleQueryResult(result, false)
        }
    }

    /**
     * Submits a withdrawal for the order shown in the given row of the query list.
     */
    fun submitWithdrawal(row: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val orderNo =
                queryModel.value?.getOrderNo(row) ?: return@launch
            val param = ParamWithdrawal(withdrawalId = orderNo, direction = "zq_xscj")
            val result = repository.confirmWithdrawal(param)
            if (result.isSuccess) {
                // The type is changed only on success and before setMessage, so the observer sees
                // the updated value.
                result.data?.type = 2
            }
            setMessage(result.data)
        }
    }

}
