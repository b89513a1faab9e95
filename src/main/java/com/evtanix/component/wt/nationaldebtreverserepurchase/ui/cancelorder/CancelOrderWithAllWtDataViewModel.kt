/*
 * Loads the order list from the repository and shows it on the query page as a five-column table.
 * Orders that can be cancelled come first, then a title marker row, then orders that cannot be
 * cancelled. The list is fetched on ioDispatcher, converted by transferQueryModel and passed to
 * setModel. Confirming a cancel posts to confirmData on success. Cancelling an order shows a
 * message and, on success, reloads through loadDefaultData. A failed confirm also reloads.
 * loadMoreData reloads the whole list as well.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.cancelorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.ConfirmDataBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.OrderInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.CancelOrderRepository
import com.evtanix.lib.utils.FormatUtils
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.middleware.data.mobile.StuffTextStruct
import com.evtanix.plat.android.R
import java.math.BigDecimal
import java.text.NumberFormat
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CancelOrderWithAllWtDataViewModel @Inject constructor(
    private val repository: CancelOrderRepository,
    private val ioDispatcher: CoroutineDispatcher
) : HXBladeQueryViewModel() {
    /**
     * Written with postValue because the coroutines that fill it run off the main thread. Callers
     * observe it only through the read-only confirmData.
     */
    private val _confirmData = MutableLiveData<ConfirmDataBean>()
    val confirmData: LiveData<ConfirmDataBean>
        get() = _confirmData

    /**
     * Returns null when pageModel or its list is null. Otherwise each row holds one OrderInfoBean
     * under "order_info". createCell reads orderInfoBeans by rowIndex, so rows and cells follow
     * the list order. The title is copied onto the model after it is built.
     */
    private fun transferQueryModel(pageModel: PageModel<OrderInfoBean>?): HXQueryModel? {
        val model = pageModel?.list?.let { orderInfoBeans ->
            HXQueryModel.create(object : HXQueryModelCreator {
                override fun createHeaders(): List<String> {
                    return listOf("名称/时间", "委托价", "委托/成交量", "业务/状态", "成交额")
                }

                override fun createRows(): List<Row> {
                    // The capacity of 10 is only a starting size; the list grows to one row per
                    // bean.
                    val rows = ArrayList<Row>(10)
                    orderInfoBeans.forEach {
                        rows.add(Row().apply {
                            set("rowTextColor", R.color.hx_fund_info_protocol_text_color)
                            set("order_info", it)
                        })
                    }
                    return rows
                }

                // All five cells of a row share one colour. A flag of "1" or "3" gives the
                // protocol text colour; any other flag, for example "2", turns the whole row gray.
                override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                    val bean = orderInfoBeans[rowIndex]
                    val cancelColor = if (isCancelable(bean.cancelFlagValue)) {
                        R.color.hx_fund_info_protocol_text_color
                    } else {
                        R.color.hxui_common_color_gray_a3a3a3
                    }
                    return when (columnIndex) {
                        0 -> {
                            Cell().apply {
                                set("cellData1", bean.stockName)
                                set("cellData2", bean.orderTimeValue)
                                set("cellTextColor", cancelColor)
                            }
                        }
                        1 -> {
                            Cell().apply {
                                set("cellData1", FormatUtils.formatDecimals(bean.rateValue.toString(), 3)!!)
                                set("cellTextColor", cancelColor)
                            }
                        }
                        2 -> {
                            Cell().apply {
                                set("cellData1", FormatUtils.formatDecimals(bean.wtMoney, 3)!!)
                                set("cellData2", FormatUtils.formatDecimals(bean.tradeMoney.toString(), 3)!!)
                                set("cellTextColor", cancelColor)
                            }
                        }
                        3 -> {
                            Cell().apply {
                                set("cellData1", bean.actionTypeValue)
                                set("cellData2", bean.statusValue)
                                set("cellTextColor", cancelColor)
                            }
                        }
                        4 -> {
                            Cell().apply {
                                set("cellData1", FormatUtils.formatDecimals(BigDecimal(bean.tradeMoney).toString(), 3)!!)
                                set("cellTextColor", cancelColor)
                            }
                        }
                        else -> {
                            // The header list has five entries, so indexes 0 to 4 cover every
                            // column. Any other index gets an empty Cell.
                            Cell()
                        }
                    }
                }
            })
        }
        model?.title = pageModel?.title
        return model
    }

    /**
     * On success, a null title or data becomes "" in ConfirmDataBean. On failure, the repository's
     * title and message are shown, and then the list is reloaded.
     */
    @Suppress("UNCHECKED_CAST")
    fun doCancelConfirm(orderInfoBean: OrderInfoBean) {
        viewModelScope.launch(ioDispatcher) {
            val result = repository.confirmCancelOrder(orderInfoBean)
            if (result.isSuccess) {
                _confirmData.postValue(
                    ConfirmDataBean(
                        true,
                        result.title ?: "",
                        result.data ?: ""
                    )
                )
            } else {
                setMessage(
                    MessageInfo.fromStuffText(
                        StuffTextStruct(3).apply {
                            caption = result.title
                            content = result.message
                        }
                    )
                )
                loadDefaultData()
            }
        }
    }

    /**
     * On success the message is the fixed "撤单成功" and the table is reloaded. On failure only the
     * repository's message is shown.
     */
    fun doCancelOrder(orderInfoBean: OrderInfoBean) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.cancelOrder(orderInfoBean)
            val message = if (result.isSuccess) "撤单成功" else result.message
            setMessage(
                MessageInfo.Builder().apply {
                    content = message
                }.build()
            )
            if (result.isSuccess) {
                loadDefaultData()
            }
        }
    }

    /**
     * Exact string comparison. Only "1" and "3" count as cancelable; any other value, including an
     * empty one, does not.
     */
    fun isCancelable(flag: String): Boolean {
        return flag == "1" || flag == "3"
    }

    override fun loadDefaultData() {
        viewModelScope.launch(ioDispatcher) {
            //分两部分来展示委托，可撤单委托和不可撤单委托
            val orderList = ArrayList<OrderInfoBean>()
            // Marker beans carry only an actionType. They become rows like any order, and their
            // cancelFlagValue decides their colour in createCell.
            val result = repository.getWtList(false)
            if (result.isSuccess) {
                val permitCancelList = result.data?.filter {
                    isCancelable(it.cancelFlagValue)
                }
                val rejectCancelList = result.data?.filter {
                    !isCancelable(it.cancelFlagValue)
                }
                if (permitCancelList != null) {
                    // Example: 0 cancelable and 2 non-cancelable orders give [no-data marker,
                    // title marker, r1, r2]. With 2 cancelable and 3 non-cancelable orders the
                    // list is [c1, c2, title, r1, r2, r3], and no no-data marker is added.
                    if (permitCancelList.isEmpty() && rejectCancelList != null && rejectCancelList.isNotEmpty()) {
                        //可撤单交易为空，但是不可撤单交易有项
                        orderList.add(OrderInfoBean(actionType = "cancel_page_up_no_data"))
                    }
                }
                permitCancelList?.let {
                    orderList.addAll(it)
                }
                //不可撤单
                if (rejectCancelList != null && rejectCancelList.isNotEmpty()) {
                    orderList.add(OrderInfoBean(actionType = "cancel_page_trade_title"))
                    // Inserting at orderList.size is the same as appending to the end.
                    orderList.addAll(orderList.size, rejectCancelList)
                }
                // When result.data is null or both groups are empty, an empty list is still set as
                // the model.
                val pageModel = PageModel(orderList)
                val model = transferQueryModel(pageModel)
                model?.let {
                    setModel(it)
                }
            } else {
                // On failure only the message is set, and the model shown before stays in place.
                setMessage(MessageInfo.Builder().apply {
                    content = result.message
                }.build())
            }
        }
    }

    /**
     * The paging arguments are ignored. The full list is fetched again and replaces the current
     * model.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        loadDefaultData()
    }

    /**
     * 将后端提供的“表示”参数解析为可阅读的字符串
     *
     * @param v 输入数据，例如784.89999999999997058
     * @return 阅读友好的字符串
     */
    fun parseDoubleToNumberText(v: String): String {
        // NumberFormat.getInstance() uses the default locale, and its default rounding is
        // half-even. Example: "784.89999999999997058" becomes 784.9 as a double and is formatted
        // as "785", while "2.5" gives "2". Input that is not numeric is returned unchanged.
        return if (RegexUtils.isNumeric(v)) {
            val numberFormat = NumberFormat.getInstance()
            //去掉千分位，不保留小数
            numberFormat.isGroupingUsed = false
            numberFormat.maximumFractionDigits = 0
            numberFormat.format(v.toDouble())
        } else {
            v
        }
    }
}
