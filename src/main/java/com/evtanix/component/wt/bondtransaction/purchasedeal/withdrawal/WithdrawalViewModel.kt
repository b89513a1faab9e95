/*
 * Drives withdrawal for successful bond purchase orders. Loading the default data, or calling
 * queryWithdrawalList directly, fetches the order list on the IO dispatcher with a query code
 * chosen by currentChecked and passes the result to handleQueryResult. submitWithdrawal takes an
 * order number from a row of queryModel, so a list must be loaded first. Both submit methods
 * publish the repository's result data through message, and confirmWithdrawal also posts
 * refreshFlag on success.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.withdrawal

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
import kotlinx.coroutines.withContext

/**
 * 委购成功-撤单
 */
internal class WithdrawalViewModel @Inject constructor(private val repository: BondTransactionRepository) :
    HXBondTradingBaseQueryViewModel() {

    // 选中的查询类型，决定查询撤单列表时使用的参数
    var currentChecked = 0
    private val _refreshFlag = MutableLiveData<Boolean>()
    val refreshFlag: LiveData<Boolean> = _refreshFlag

    fun confirmWithdrawal() {
        viewModelScope.launch(Dispatchers.IO) {
            val params = ParamWithdrawal()
            val result = repository.submitWithdrawal(params)
            message = result.data
            // Only success sets the flag; on failure message is still updated and the list stays
            // as it is.
            if (result.isSuccess) {
                // 撤单成功 刷新列表
                withContext(Dispatchers.Main) {
                    _refreshFlag.postValue(true)
                }
            }
        }
    }

    override fun loadDefaultData() {
        queryWithdrawalList()
    }

    fun queryWithdrawalList() {
        viewModelScope.launch(Dispatchers.IO) {
            // Maps 0, 1 and 2 to query codes, so currentChecked = 1 sends "zq_jmcjfq"; any other
            // value falls to 0 and is sent as "0".
            val param = when(currentChecked){
                0 -> "zq_jmcjyy"
                1 -> "zq_jmcjfq"
                2 -> "zq_jmcjyj"
                else -> 0
            }.toString()
            val queryParams = ParamQueryWithdrawal(param)
            val result = repository.queryWithdrawal(queryParams)
            handleQueryResult(result, false)
        }
    }

    /**
     * 可撤单成功后提交请求撤单
     */
    fun submitWithdrawal(type: String, row: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // Returns without a request when there is no list data, or the row has no order number
            // or an empty one.
            val queryData = queryModel.value ?: return@launch
            val entrustNo = queryData.getOrderNo(row) ?: return@launch
            if (entrustNo.isEmpty()) return@launch
            val params = ParamWithdrawal(withdrawalId = entrustNo, type = type)
            val result = repository.confirmWithdrawal(params)
            if (result.isSuccess) {
                // On success the result data is marked with type 2 before it is published; null
                // data is left unchanged.
                result.data?.type = 2
            }
            message = result.data
        }
    }
}
