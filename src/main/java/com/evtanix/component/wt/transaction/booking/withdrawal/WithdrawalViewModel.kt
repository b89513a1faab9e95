/*
 * Runs the booking-order withdrawal screen's queries and cancellations. query loads orders from
 * the repository, classifies them into withdrawal items on the given dispatcher, and lets
 * QueryCollector set the table model from each emission. Cancelling takes two calls: cancelOrder
 * runs a pre-cancel check and publishes its response, then confirmCancelOrder performs the cancel
 * and publishes a success message. Failures in any step are reported through setMessage rather
 * than thrown.
 */
package com.evtanix.component.wt.transaction.booking.withdrawal

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.transaction.booking.datasource.AbsBookingOrderInfoBean
import com.evtanix.component.wt.transaction.booking.datasource.AbsBookingOrderInfoBeanTableConvertorFactory
import com.evtanix.component.wt.transaction.booking.datasource.BookingTransactionRepository
import com.evtanix.component.wt.transaction.booking.datasource.PreCancelOrderRsp
import com.evtanix.component.wt.transaction.common.ClassifyWithdrawalHelper
import com.evtanix.component.wt.transaction.common.ResultParamExt
import com.evtanix.component.wt.transaction.common.extension.ERROR
import com.evtanix.component.wt.transaction.query.compat.HXCompatBaseTimeQueryViewModel
import com.evtanix.component.wt.transaction.query.datasource.request.QueryRequestParam
import com.evtanix.tableconvertor.compact.toQueryModel
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class WithdrawalViewModel @Inject constructor(
    private val application: Application,
    private val repository: BookingTransactionRepository,
    val dispatcher: CoroutineDispatcher
) : HXCompatBaseTimeQueryViewModel() {
    /**
     * Only used to build the empty table model in setEmptyModel.
     */
    private val factory = AbsBookingOrderInfoBeanTableConvertorFactory()
    /**
     * Posted only when the pre-cancel succeeds and no message info was extracted from the result.
     */
    private val _preCancelOrderRsp = MutableLiveData<PreCancelOrderRsp>()
    val preCancelOrderRsp: LiveData<PreCancelOrderRsp>
        get() = _preCancelOrderRsp

    /**
     * Posted with the returned MessageInfo only when the final cancel succeeds and carries data.
     */
    private val _cancelSuccessDialog = MutableLiveData<MessageInfo>()
    val cancelSuccessDialog: LiveData<MessageInfo>
        get() = _cancelSuccessDialog

    fun cancelOrder(orderInfoBean: AbsBookingOrderInfoBean) {
        launchWithAutoCancel("cancelOrder") {
            val result = repository.preCancelOrder(orderInfoBean)
            // A message extracted from the result takes priority: it is shown and the coroutine
            // stops, so no pre-cancel response is posted.
            ResultParamExt.run { result.getMessageInfo() }?.apply {
                setMessage(this)
                return@launchWithAutoCancel
            }
            // This error code ends the call silently, with no message and no posted response.
            if (result.code == ERROR.NO_MULLIST_DATA.code) {
                return@launchWithAutoCancel
            }
            if (result.isSuccess) {
                _preCancelOrderRsp.postValue(result.data)
            } else {
                val message = result.message
                // Failures with a null or empty message show nothing; the title falls back to 提示
                // when the result has none.
                if (!message.isNullOrEmpty()) {
                    setMessage(
                        MessageInfo.Builder().apply {
                            setTitle(result.title ?: "提示")
                            setContent(message)
                        }.build()
                    )
                }
            }
        }
    }

    fun confirmCancelOrder(orderInfoBean: AbsBookingOrderInfoBean) {
        launchWithAutoCancel("confirmCancelOrder") {
            val result = repository.cancelBookingOrder(orderInfoBean)
            val messageInfo = result.data
            // A success without data falls through to the branches below, so it is handled like a
            // failure that shows the result's message.
            if (result.isSuccess && messageInfo != null) {
                _cancelSuccessDialog.postValue(messageInfo)
            } else if (messageInfo != null) {
                setMessage(messageInfo)
            } else {
                val message = result.message
                // Unlike cancelOrder, an empty message still produces a dialog here; only null is
                // skipped.
                if (message != null) {
                    setMessage(
                        MessageInfo.Builder().apply {
                            setTitle(result.title ?: "提示")
                            setContent(message)
                        }.build()
                    )
                }
            }
        }
    }

    /**
     * startTime, endTime, lastModel and queryToday are not used; only requestParam reaches the
     * repository.
     */
    override fun query(startTime: String, endTime: String, requestParam: QueryRequestParam, lastModel: HXQueryModel?, queryToday: Boolean) {
        // Clears the table before loading, so earlier results are not shown while the request
        // runs.
        setEmptyModel()
        launchWithAutoCancel("query") {
            val queryOrderInfo = repository.queryBookingOrders(requestParam)
            // A null data list is classified as empty rather than failing.
            val orderList = queryOrderInfo.data ?: emptyList()
            val qFlow = ClassifyWithdrawalHelper.classifyWithdrawalItems(application, orderList, dispatcher)
            val collector = QueryCollector(this@WithdrawalViewModel)
            // Each emission from the classification flow replaces the table model through
            // QueryCollector.
            qFlow.collect(collector)
        }
    }

    fun setEmptyModel() {
        setModel(factory.toQueryModel(emptyList()))
    }

    override fun isSupportPageLoad(): Boolean {
        return false
    }

    /**
     * Used by QueryCollector to turn item lists into the table model.
     */
    val queryModelConvertor: BookingWithdrawalQueryAdapter.WithdrawalItemQueryModelConvertor =
        BookingWithdrawalQueryAdapter.WithdrawalItemQueryModelConvertor()
}
