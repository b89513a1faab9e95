/*
 * Lists withdrawable orders and withdraws a selected one in two steps. A refresh asks the
 * repository for orders and sets the table model, or an empty table on the no-list-data error
 * code. The UI reports the selected row. withdrawalsItemRequest stores that row's order in
 * confirmOrder and posts a confirmation message. confirmRequest then withdraws the stored order
 * and posts the result or error to successDialog. confirmRequest does nothing until
 * withdrawalsItemRequest has stored an order, and both steps do nothing while no row is selected.
 */
package com.evtanix.component.wt.hkstockconnect.withdrawals

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.base.page.query.v3.queryModelWithHeaders
import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.HKWithdrawalsRepository
import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data.OrderInfo
import com.evtanix.component.wt.hkstockconnect.datasource.base.withdrawals.data.OrderInfoTableConvertorFactory
import com.evtanix.component.wt.hkstockconnect.extension.ERROR
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.lib.utils.StringUtils
import com.evtanix.plat.android.R
import com.evtanix.tableconvertor.compact.toQueryModel
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class HKWithdraslViewModel @Inject constructor(
    val context: Application,
    private val coroutineDispatcher: CoroutineDispatcher,
    val repository: HKWithdrawalsRepository
) : HXBladeQueryViewModel() {

    private val _confirmDialog = MutableLiveData<MessageInfo>()
    val confirmDialog: LiveData<MessageInfo> = _confirmDialog

    private val _successDialog = MutableLiveData<MessageInfo>()
    val successDialog: LiveData<MessageInfo> = _successDialog

    /**
     * Holds a row index into the current queryModel; a null value makes both request methods
     * return without launching anything.
     */
    private val _selectOrderRow: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }
    val selectOrderRow: LiveData<Int> = _selectOrderRow

    /**
     * Set in the first step and read in the second; it stays set after a withdrawal, so a repeated
     * confirmRequest uses the same order.
     */
    private var confirmOrder: OrderInfo? = null

    override fun loadDefaultData() {
        refreshWithdrawalsList()
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
    }


    /**
     * 解析点击当前行这个position的index 点击即可作为参数请求
     */
    fun updateSelectOrderRow(row: Int?) {
        _selectOrderRow.value = row
    }

    fun refreshWithdrawalsList() {
        // Each job below uses its own key, so a list refresh, a confirmation lookup and a
        // withdrawal are keyed separately.
        launchWithAutoCancel(
            uniqueCancelKey = "key_request_withdrawals_list_job",
            context = coroutineDispatcher
        ) {
            val result = repository.queryOrders()
            if (result.isSuccess) {
                val tableModel = result.data
                setModel(tableModel?.queryModel)
            } else {
                // Failures with any other code leave the current model unchanged.
                if (result.code == ERROR.NO_MULLIST_DATA.code) {
                    setEmptyModel()
                }
            }
        }
    }

    fun setEmptyModel(){
        // With canCancel the empty table takes its headers from the string array resource;
        // otherwise the convertor factory builds the model from an empty order list.
        val canCancel = HKStockConnectPropertyUtils.instance.canCancel
        if (canCancel) {
            val res = StringUtils.getStringArray(R.array.hx_wt_hkstockconnect_query_order_list).toList()
            setModel(HXQueryModel.queryModelWithHeaders(res))
        } else {
            setModel(OrderInfoTableConvertorFactory().toQueryModel(emptyList()))
        }
    }

    /**
     * Second step, run after the confirmation dialog. The order is the one resolved in the first
     * step, so a later change of selection does not change which order is withdrawn.
     */
    fun confirmRequest() {
        val row = _selectOrderRow.value
        if (row != null) {
            val order = confirmOrder
            if (order != null) {
                launchWithAutoCancel(
                    uniqueCancelKey = "key_request_withdrawals_job",
                    context = coroutineDispatcher
                ) {
                    cancelOrder(order)
                }
            }
        }
    }

    fun withdrawalsItemRequest() {
        val row = _selectOrderRow.value
        if (row != null) {
            // The order is read from the row's "rowData" entry in the current model; a null result
            // stops the request.
            val order = queryModel.value?.getRow(row)?.get<OrderInfo>("rowData")
            if (order != null) {
                launchWithAutoCancel(
                    uniqueCancelKey = "key_request_withdrawals_confirm_job",
                    context = coroutineDispatcher
                ) {
                    // Stored before the repository call, so it is kept even when the confirmation
                    // lookup fails.
                    confirmOrder = order
                    cancelOrderConfirm(order, row)
                }
            }
        }
    }

    private suspend fun cancelOrderConfirm(item: OrderInfo, row: Int) {
        // The overload taking the row serves the confirmation step; the title falls back to a
        // resource string when the result has no title.
        val result = repository.withdraw(item, row)
        if (result.isSuccess) {
            val messageInfo = MessageInfo.Builder()
                .setType(1)
                .setId(MESSAGE_ID_TRANSACTION_CONFIRM)
                .setTitle(result.data?.title ?:
                        context.getString(R.string.hx_wt_hkstockconnect_withdrawal_confirm_title))
                .setContent(result.data?.content)
                .build()
            // postValue is used because this runs inside the coroutine on coroutineDispatcher.
            _confirmDialog.postValue(messageInfo)
        }
    }

    private suspend fun cancelOrder(item: OrderInfo) {
        val result = repository.withdraw(item)
        // A success with null data posts nothing, so no dialog appears.
        if (result.isSuccess) {
            val messageInfo = result.data
            if (messageInfo != null) {
                _successDialog.postValue(messageInfo)
            }
        } else {
            // Failures are shown in the same successDialog, using the repository message as
            // content under the system dialog title.
            val messageInfo = MessageInfo.Builder()
                .setType(1)
                .setId(MESSAGE_ID_TRANSACTION_CONFIRM)
                .setTitle(context.getString(R.string.hx_wt_hkstockconnect_dialog_system_title))
                .setContent(result.message)
                .build()
            _successDialog.postValue(messageInfo)
        }
    }

    companion object {
        /**
         * Both messages built in this class use this id.
         */
        const val MESSAGE_ID_TRANSACTION_CONFIRM = 100001   // 二次弹窗
        const val MESSAGE_ID_SUCCESS_TIP = 100002       //撤单成功弹窗
    }

}
