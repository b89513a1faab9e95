/*
 * Fetches the order list from the repository in coroutines and turns it into a table model. Each
 * row holds one order bean, and its cells show name/time, price, quantity and action/status. It
 * also submits cancellations, posts a result message, and then reloads the list. The model and
 * message fields are written from those coroutines and read by the page. Paging requests just
 * reload the full list.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.cancelorder

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.OrderInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.CancelOrderRepository
import com.evtanix.lib.utils.FormatUtils
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R
import java.text.NumberFormat
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseCancelOrderViewModel @Inject constructor(
    private val repository: CancelOrderRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : HXBladeQueryViewModel() {

    /**
     * Returns null when either the page model or its list is missing. loadDefaultData then keeps
     * the previous model.
     */
    private fun transferQueryModel(pageModel: PageModel<OrderInfoBean>?): HXQueryModel? {
        if (pageModel?.list == null) {
            return null
        }
        val orders = pageModel.list

        return HXQueryModel.create(object : HXQueryModelCreator {

            override fun createHeaders(): List<String> {
                return listOf("名称/时间", "委托/成交价", "委托/成交量", "业务/状态")
            }

            override fun createRows(): MutableList<Row> {
                val rows = mutableListOf<Row>()
                // Builds one row per order in list order, so a row's index equals the order's
                // index in the list. createCell depends on this.
                for (stockAsset in orders) {
                    val row = Row()
                    row["rowTextColor"] = R.color.hxui_common_color_text2
                    row["order_info"] = stockAsset
                    rows.add(row)
                }
                return rows
            }

            override fun createCell(
                cellRow: Int,
                cellColumn: Int,
                row: Row,
                header: String,
            ): Cell {
                // cellRow indexes orders directly, which relies on the row/order alignment set up
                // in createRows.
                val orderInfoBean = orders[cellRow]
                val cell = when (cellColumn) {
                    0 -> {
                        Cell().apply {
                            this["cellData1"] = orderInfoBean.stockName
                            this["cellData2"] = orderInfoBean.orderTimeValue
                        }
                    }
                    // Formats the order price and the traded price with three decimals. The !!
                    // means a null from formatDecimals throws here.
                    1 -> {
                        Cell().apply {
                            this["cellData1"] =
                                FormatUtils.formatDecimals(orderInfoBean.rateValue.toString(), 3)!!
                            this["cellData2"] =
                                FormatUtils.formatDecimals(orderInfoBean.tradeRate.toString(), 3)!!
                        }
                    }
                    // Formats the ordered and traded quantities with parseDoubleToNumberText, for
                    // example "1500.0" becomes "1500".
                    2 -> {
                        Cell().apply {
                            this["cellData1"] =
                                parseDoubleToNumberText(orderInfoBean.wtNum)
                            this["cellData2"] =
                                parseDoubleToNumberText(orderInfoBean.tradeNum)
                        }
                    }
                    3 -> {
                        Cell().apply {
                            this["cellData1"] = orderInfoBean.actionTypeValue
                            this["cellData2"] = orderInfoBean.statusValue
                        }
                    }
                    else -> Cell()
                }
                return cell
            }
        }).apply {
            title = pageModel.title
        }
    }

    /**
     * Runs the cancel on the injected ioDispatcher. Whatever the outcome, it sets a message and
     * then reloads the list, so the table reflects the server state after every attempt.
     */
    fun doCancelOrder(orderInfoBean: OrderInfoBean) {
        viewModelScope.launch(ioDispatcher) {
            val result = repository.cancelOrder(orderInfoBean)
            // result code 3008 shows the returned message even when the request succeeded
            val resultTip = if (result.isSuccess && result.code != 3008) {
                "委托撤单已提交"
            } else {
                // A failed request shows the repository's message. So does a success that returns
                // code 3008.
                result.message
            }
            message = MessageInfo.Builder().setContent(resultTip).build()
            loadDefaultData()
        }
    }

    /**
     * Fetches on Dispatchers.IO. On success it replaces the model. On failure it keeps the current
     * model and only posts the error message.
     */
    override fun loadDefaultData() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.getWtList()
            if (result.isSuccess) {
                val pageModel = PageModel<OrderInfoBean>(result.data as List<OrderInfoBean>)
                transferQueryModel(pageModel)?.let {
                    model = it
                }
            } else {
                message = MessageInfo.Builder().setContent(result.message).build()
            }
        }
    }

    /**
     * Ignores all paging arguments and reloads the whole list.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?,
    ) {
        loadDefaultData()
    }


    /**
     * Returns the input unchanged when RegexUtils.isNumeric rejects it. Otherwise it formats the
     * value with no grouping and no fraction digits. NumberFormat's default HALF_EVEN rounding
     * applies, so "1500.6" becomes "1501" and "2.5" becomes "2".
     */
    fun parseDoubleToNumberText(v: String): String {
        if (!RegexUtils.isNumeric(v)) {
            return v
        }
        val formatter = NumberFormat.getInstance()
        formatter.isGroupingUsed = false
        formatter.maximumFractionDigits = 0
        return formatter.format(v.toDouble())
    }
}
