/*
 * Drives a bond withdrawal screen. It loads the withdrawal list through the repository on the IO
 * dispatcher and hands the result to the base class via handleQueryResult. It submits a withdrawal
 * for a chosen row, using the order number read from the loaded queryModel. It confirms a
 * withdrawal without arguments. Both actions report through setMessage.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.withdrawal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.wt.bondtransaction.getOrderNo
import com.evtanix.component.wt.bondtransaction.base.HXBondTradingBaseQueryViewModel
import com.evtanix.component.wt.bondtransaction.feature.BondTransactionRepository
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamQueryWithdrawal
import com.evtanix.component.wt.bondtransaction.feature.bean.ParamWithdrawal
import com.evtanix.component.wt.bondtransaction.handleQueryResult
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WithdrawalViewModel @Inject constructor(
    private val repository: BondTransactionRepository
) : HXBondTradingBaseQueryViewModel() {

    /**
     * Holds the mode that loadDefaultData reuses, so a default reload keeps whichever list was
     * chosen.
     */
    var isCurrentSelectInquiry: Boolean = true

    private val _refreshFlag = MutableLiveData<Boolean>()
    val refreshFlag: LiveData<Boolean> = _refreshFlag

    /**
     * 点击确认撤单，不传参数
     */
    fun confirmWithdrawal() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.submitWithdrawal(
                ParamWithdrawal()
            )
            // The message is set whether or not the call succeeded; only success raises
            // refreshFlag so observers can reload.
            setMessage(result.data)
            if(result.isSuccess){
                withContext(Dispatchers.Main){
                    _refreshFlag.postValue(true)
                }
            }

        }
    }

    override fun loadDefaultData() {
        queryWithdrawalList(isCurrentSelectInquiry)
    }

    /**
     * 查询撤单列表
     */
    fun queryWithdrawalList(isInquiry:Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.queryWithdrawal(
                ParamQueryWithdrawal(if (isInquiry) "zq_xj" else "zq_xjbj")
            )
            handleQueryResult(result, false)
        }
    }

    /**
     * 提交撤单 选择的列表行数
     */
    fun submitWithdrawal(row: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            // A list must be loaded first; with no query model, or no order number for the row,
            // nothing is sent and no message appears.
            val model = queryModel.value ?: return@launch
            val orderNo = model.getOrderNo(row)
            if (orderNo.isNullOrEmpty()) {
                return@launch
            }

            val result = repository.confirmWithdrawal(
                ParamWithdrawal(withdrawalId = orderNo)
            )
            if(result.isSuccess){
                // Only successful data gets type 2 before reaching setMessage; failed results keep
                // their own type.
                result.data?.type = 2
            }
            setMessage(result.data)
        }

    }
}
