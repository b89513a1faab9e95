/*
 * Backs the cancel page by loading the cancellable order list and running a two-step cancel
 * through BondTransactionRepository. submitWithdrawal resolves a table row to an order number and
 * sends the first request, marking a successful reply as type 2 before passing it to setMessage.
 * confirmWithdrawal sends the second request and, on success, posts refreshFlag so the page
 * reloads. All repository calls run on Dispatchers.IO within viewModelScope.
 */
package com.evtanix.component.wt.bondtransaction.transactioncancel.withdrawal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.wt.bondtransaction.base.HXBondTradingBaseQueryViewModel
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryWithdrawal
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamWithdrawal
import com.evtanix.component.wt.bondtransaction.getOrderNo
import com.evtanix.component.wt.bondtransaction.handleQueryResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WithdrawalViewModel @Inject constructor(
    private val repository: BondTransactionRepository
) : HXBondTradingBaseQueryViewModel() {

    /**
     * Only true is ever posted; each post tells the observing page to reload, and the value itself
     * is not used.
     */
    private val _refreshFlag = MutableLiveData<Boolean>()
    val refreshFlag: LiveData<Boolean> = _refreshFlag

    init {
        // Set in init, before any query runs, because queryWithdrawalList passes this flag into
        // every list request.
        needFilterIdsFromTableExt = true
    }

    override fun loadDefaultData() {
        queryWithdrawalList()
    }

    /**
     * 撤单列表查询
     */
    fun queryWithdrawalList() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.queryWithdrawal(
                ParamQueryWithdrawal(
                    "zq_jyjc",
                    needFilterIdsFromTableExt
                )
            )
            this@WithdrawalViewModel.handleQueryResult(result, false)
        }
    }

    /**
     * 提交撤单
     */
    fun submitWithdrawal(row: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // If no query data is loaded yet, or the row has no order number, the tap does nothing
            // and no message is produced.
            val param = queryModel.value ?: return@launch
            val orderNo = param.getOrderNo(row) ?: return@launch
            val paramWithdrawal = ParamWithdrawal(
                withdrawalId = orderNo,
                type = "zq_jyjc",
            )
            val result = repository.submitWithdrawal(paramWithdrawal)
            if (result.isSuccess) {
                // Marking a successful reply as type 2 is what makes the page add the confirm
                // button; a failed reply keeps its own type.
                result.data?.type = 2
            }
            setMessage(result.data)
        }
    }

    /**
     * 执行撤单
     */
    fun confirmWithdrawal() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.confirmWithdrawal(ParamWithdrawal())
            // The reply is published whether or not the call succeeded, so failure text reaches
            // the page too; the list refresh follows only on success.
            setMessage(result.data)
            if (result.isSuccess) {
                withContext(Dispatchers.Main) {
                    _refreshFlag.postValue(true)
                }
            }
        }
    }

}
