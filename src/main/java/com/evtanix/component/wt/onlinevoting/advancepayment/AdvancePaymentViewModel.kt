/*
 * Backs an advance-payment screen: a stock-info query fills advancePaymentModel, and two submit
 * calls report their outcome through dialogTip or setMessage. Each request runs in viewModelScope
 * on Dispatchers.IO and first cancels the previous job of the same kind, so a repeated call
 * replaces the one still running. Results leave the IO thread through postValue or setMessage, and
 * a successful confirm resets the model on the main thread.
 */
package com.evtanix.component.wt.onlinevoting.advancepayment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.Result
import com.evtanix.component.wt.onlinevoting.data.datasource.advancepayment.AdvancePaymentRepository
import com.evtanix.component.wt.onlinevoting.model.AdvancePaymentModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AdvancePaymentViewModel @Inject constructor(
    private val advancePaymentRepository: AdvancePaymentRepository
) : HXBladeViewModel() {

    /**
     * 预付款数据
     */
    val advancePaymentModel: MutableLiveData<AdvancePaymentModel> = MutableLiveData()

    /**
     * 委托成功后的弹窗提示
     */
    val dialogTip: MutableLiveData<String> = MutableLiveData()

    /**
     * One job per request kind, so that a new stock-info query cancels the one still in flight.
     */
    private var requestStockInfoJob: Job? = null

    private var requestEntrustJob: Job? = null

    private var requestEntrustConfirmJob: Job? = null

    internal fun clearData() {
        // Assigns value directly, so this must run on the main thread; the confirm path wraps the
        // call in runOnMainThread for that reason.
        advancePaymentModel.value = AdvancePaymentModel()
    }

    /**
     * 提交数据
     */
    fun requestEntrust(stockCode: String, stockName: String, amount: String, isXy: Boolean) {
        requestEntrustJob?.cancel()
        requestEntrustJob = viewModelScope.launch(Dispatchers.IO) {
            val remoteResult: Result<*> = advancePaymentRepository.submitAdvancePaymentByName(stockCode, stockName, amount, isXy)
            if (remoteResult.isSuccess) {
                // On success the server message becomes the dialog text; only a failure goes
                // through setMessage.
                dialogTip.postValue(remoteResult.message)
            } else {
                setMessage(MessageInfo.Builder().setContent(remoteResult.message).build())
            }
        }
    }

    /**
     * 提交数据
     */
    fun requestEntrustConfirm(stockCode: String, marketId: String, amount: String, isXy: Boolean) {
        requestEntrustConfirmJob?.cancel()
        requestEntrustConfirmJob = viewModelScope.launch(Dispatchers.IO) {
            val remoteResult: Result<*> = advancePaymentRepository.submitAdvancePayment(stockCode, marketId, amount, isXy)
            // Unlike requestEntrust, the message is shown for success and failure alike.
            setMessage(MessageInfo.Builder().setContent(remoteResult.message).build())
            if (remoteResult.isSuccess) {
                runOnMainThread {
                    clearData()
                }
            }
        }
    }

    /**
     * 查询表决信息
     */
    fun requestStockInfo(stockCode: String, marketId: String, isXy: Boolean) {
        requestStockInfoJob?.cancel()
        requestStockInfoJob = viewModelScope.launch(Dispatchers.IO) {
            val remoteResult = advancePaymentRepository.queryAdvancePaymentModel(stockCode, marketId, isXy)
            if (remoteResult.isSuccess) {
                // On failure the model keeps whatever value it last held.
                advancePaymentModel.postValue(remoteResult.data)
            } else {
                setMessage(MessageInfo.Builder().setContent(remoteResult.message).build())
            }
        }
    }

}
