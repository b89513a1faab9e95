/*
 * Loads the user's orders from the repository and shows them as a four-column query table, then
 * handles row taps and order cancellation. loadDefaultData runs the fetch in a flow on the
 * injected dispatcher; each emitted list goes through OrderListCollector and
 * transferOrderListModel, then into setModel. Tapping a row asks the repository for a row message;
 * id 3024 turns the tapped OrderListModel into a ConfirmMessageInfo posted to confirmMessageInfo,
 * which can later be passed to cancelOrder. Outcomes and errors reach the view by assigning
 * message, and each request runs under its own job key.
 */
package com.evtanix.component.wt.reitsfund.withdrawal

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.launchWithAutoCancel
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.component.wt.reitsfund.data.bean.ConfirmMessageInfo
import com.evtanix.component.wt.reitsfund.data.bean.OrderListModel
import com.evtanix.component.wt.reitsfund.data.source.withdrawal.WithdrawalRepository
import com.evtanix.plat.android.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class WithdrawalViewModel @Inject constructor(
    private val context: Application,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val repository: WithdrawalRepository
) : HXBladeQueryViewModel() {

    /**
     * Written with postValue from coroutines on the injected dispatcher, and exposed read-only
     * through confirmMessageInfo.
     */
    private val _confirmMessageInfo by lazy { MutableLiveData<ConfirmMessageInfo>() }
    val confirmMessageInfo: LiveData<ConfirmMessageInfo> = _confirmMessageInfo

    override fun loadDefaultData() {
        launchWithAutoCancel(KEY_REQUEST_ORDER_LIST, coroutineDispatcher) {
            flow {
                val result = repository.fetchOrderList()
                // A success with null data emits nothing, so the current table stays as it is.
                if (result.isSuccess) {
                    result.data?.let {
                        emit(it)
                    }
                } else {
                    // On failure the table is reset to an empty model so rows from an earlier load
                    // do not remain.
                    setModel(transferOrderListModel(emptyList()))
                    // Code 201 leaves only the empty table with no message, while any other
                    // failure code shows the server's text.
                    if (result.code != 201) {
                        message = MessageInfo.Builder().setContent(result.message).build()
                    }
                }
            }.flowOn(coroutineDispatcher)
                .collect(OrderListCollector(this@WithdrawalViewModel))
        }
    }

    override fun loadMoreData(lastModel: HXQueryModel?, startRow: Int, rowCount: Int, positionString: String?) {
    }

    fun cancelOrder(info: ConfirmMessageInfo) {
        launchWithAutoCancel(KEY_CANCEL_ORDER, coroutineDispatcher) {
            val response = repository.submitWithdrawal(info)
            if (response.isSuccess) {
                // A success with null data produces no message at all, and on failure the server
                // text is shown without the type and id.
                response.data?.let {
                    message = MessageInfo.Builder()
                        .setType(2)
                        .setId(3008)
                        .setContent(response.message)
                        .build()
                }
            } else {
                message = MessageInfo.Builder().setContent(response.message).build()
            }
        }
    }

    fun handleTableRowClick(listModel: OrderListModel, row: Int) {
        // row is passed to the repository as the index of the tapped row, while listModel supplies
        // the fields of the confirmation.
        launchWithAutoCancel(KEY_REQUEST_CONFIRM_CONTENT, coroutineDispatcher) {
            val response = repository.fetchRowMessage(row)
            if (response.isSuccess) {
                response.data?.let {
                    // Only id 3024 opens a confirmation, and any other returned MessageInfo is
                    // shown as is. A failed response or null data yields no output.
                    when (it.id) {
                        // The server asks for a confirmation dialog before cancelling
                        3024 -> {
                            val confirm = ConfirmMessageInfo(
                                listModel.stockCode,
                                listModel.stockName,
                                false,
                                listModel.price,
                                getActionLabelByAction(listModel.isSzReits),
                                actionType = listModel.action,
                                actionNum = listModel.quantity,
                                orderNo = listModel.orderNo,
                                isPriceLayoutVisible = listModel.isShowPrice,
                                isEQ = listModel.isEQ,
                                exchangeId = listModel.exchangeId
                            )
                            // A "--" action is replaced by a fixed label so the dialog does not
                            // show the placeholder.
                            if (listModel.action == "--") {
                                confirm.actionType = "交易数量"
                            }
                            _confirmMessageInfo.postValue(confirm)
                        }
                        else -> message = it
                    }
                }
            }
        }
    }

    /**
     * A colorValue of -1 means the color follows the action text. Buy-like keywords are tested
     * before redeem and sell, so "买入" gives red, "卖出" gives blue, and other text gives the dark
     * default. Any other colorValue is resolved through the theme with the same dark default.
     */
    private fun getTextColor(colorValue: Int, actionValue: String): Int {
        return if (colorValue == -1 && (actionValue.contains(SUBSCRIPTION) || actionValue.contains(SUBSCRIBE) || actionValue.contains(BUY_IN))) {
            R.color.hxui_common_color_transform_red
        } else if (colorValue == -1 && (actionValue.contains(REDEEM) || actionValue.contains(SELL))) {
            R.color.hxui_common_color_transform_blue
        } else if (colorValue != -1) {
            HexinUtils.getThemeColorWithDefault(context, colorValue, R.color.hx_base_text_dark_color)
        } else {
            R.color.hx_base_text_dark_color
        }
    }

    /**
     * Receives each list emitted by the flow in loadDefaultData and sets it on the view model as a
     * new table model.
     */
    private inner class OrderListCollector(private val viewModel: WithdrawalViewModel) :
        FlowCollector<List<OrderListModel>> {

        override suspend fun emit(value: List<OrderListModel>) {
            updateModel(value)
        }

        private suspend fun updateModel(orderListItems: List<OrderListModel>) {
            if (orderListItems.isEmpty()) {
                viewModel.setModel(transferOrderListModel(emptyList()))
            } else {
                viewModel.setModel(transferOrderListModel(orderListItems))
            }
        }
    }

    /**
     * Returns null only for null input; otherwise it builds a model whose cells each hold two
     * stacked values under cellData1 and cellData2.
     */
    private fun transferOrderListModel(orderListItems: List<OrderListModel>?): HXQueryModel? {
        return orderListItems?.let {
            HXQueryModel.create(object : HXQueryModelCreator {
                override fun createHeaders(): List<String> {
                    return listOf("名称/时间", "委托/成交价", "委托/成交量", "业务/状态")
                }

                override fun createCell(
                    rowIndex: Int,
                    columnIndex: Int,
                    row: Row,
                    header: String
                ): Cell {
                    // rowIndex indexes orderListItems directly, which stays aligned because
                    // createRows maps the same list in the same order.
                    val orderListModel = orderListItems[rowIndex]
                    return when (columnIndex) {
                        0 -> Cell().apply {
                            set("cellData1", orderListModel.stockName)
                            set("cellData2", orderListModel.insertTime)
                        }
                        1 -> Cell().apply {
                            set("cellData1", orderListModel.price)
                            set("cellData2", orderListModel.avgPrice)
                        }
                        2 -> Cell().apply {
                            set("cellData1", orderListModel.quantity)
                            set("cellData2", orderListModel.quantityTraded)
                        }
                        3 -> Cell().apply {
                            set("cellData1", orderListModel.action)
                            set("cellData2", orderListModel.orderStatus)
                        }
                        else -> Cell()
                    }
                }

                override fun createRows(): List<Row> {
                    // Each row carries its text color and its OrderListModel under "orderList" so
                    // a tapped row can be matched to its order.
                    return orderListItems.map {
                        Row().apply {
                            set("rowTextColor", getTextColor(it.color, it.action))
                            set("orderList", it)
                        }
                    }
                }
            })
        }
    }

    /**
     * SZ REITs use a fixed label, and other funds take the label from string resources.
     */
    private fun getActionLabelByAction(isSzReits: Boolean) = if (isSzReits) {
        "认购份额"
    } else {
        context.getString(R.string.hx_wt_reitsfund_subscription_amount_label)
    }


    companion object {
        /**
         * Separate keys keep the list fetch, the cancellation and the row-message request as
         * separate jobs.
         */
        private const val KEY_REQUEST_ORDER_LIST = "request_order_list_job"
        private const val KEY_CANCEL_ORDER = "key_cancel_order_job"
        private const val KEY_REQUEST_CONFIRM_CONTENT = "request_confirm_content_job"

        /**
         * Matched with contains in getTextColor, so an action only needs to include one of these
         * words.
         */
        private const val SUBSCRIPTION = "认购"
        private const val SUBSCRIBE = "申购"
        private const val BUY_IN = "买入"
        private const val REDEEM = "赎回"
        private const val SELL = "卖出"
    }
}
