/*
 * Loads delivery-order pages from the repository and turns them into an eight-column table model
 * for the query view. queryDeliveryOrder clears the model and fetches on the IO dispatcher. It
 * then converts the page with transferQueryModel and either replaces or appends the table, or
 * posts the repository's message on failure. transferQueryModel builds the headers, one row per
 * order and cells on demand. Each cell pairs two order fields under the two lines of its header
 * and takes its text color from the matching cell of the page's own query model.
 */
package com.evtanix.component.wt.margintransaction.query.flow

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.emptyQueryModel
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.margintransaction.feature.base.data.DataRepository
import com.evtanix.component.wt.margintransaction.feature.base.datasource.QueryListType
import com.evtanix.component.wt.margintransaction.feature.base.datasource.bean.DeliveryOrder
import com.evtanix.plat.android.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Replaces only the parent's query step; setModel, appendModel and setMessage are inherited.
 */
class DeliveryOrderWithQueryCodeViewModel @Inject constructor(
    private val dataRepository: DataRepository
) : DeliveryOrderQueryViewModel(dataRepository) {

    /**
     * 查询交割单，加载更多时追加到已有数据，失败时提示错误信息
     */
    override fun queryDeliveryOrder(startTime: String, endTime: String, startRow: Int, rowCount: Int, positionString: String?, isLoadMore: Boolean, symbol: String?) {
        // An empty model is published before the request, so the view holds no rows while it
        // waits; this also happens for load more, before appendModel runs.
        setModel(HXQueryModel.emptyQueryModel())
        viewModelScope.launch {
            // The repository call runs on the IO dispatcher, and the coroutine then resumes on
            // viewModelScope's dispatcher, where the model setters are called.
            val result = withContext(Dispatchers.IO) {
                dataRepository.queryDeliveryOrder(QueryListType.QueryType_DeliveryOrder, startTime, endTime, startRow, rowCount, positionString, symbol)
            }
            // Conversion runs before the success check, so a failed result that carries data is
            // still converted but then discarded; null data gives a null model.
            val model = transferQueryModel(result.data)
            if (result.isSuccess) {
                if (isLoadMore) {
                    appendModel(model)
                } else {
                    setModel(model)
                }
            } else {
                // On failure only a message is posted, and the empty model set above stays in
                // place.
                setMessage(MessageInfo.Builder().apply { setContent(result.message.toString()) }.build())
            }
        }
    }
    
    /**
     * Returns null when the page or its data list is null; otherwise the function returns from
     * inside the let blocks, so the final return null is reached only for a null page.
     */
    private fun transferQueryModel(pageModel: PageModel<DeliveryOrder>?): HXQueryModel? {
        pageModel?.let {
            val list = it.data ?: return null
            // Plain let rather than ?.let: the table is still built when the query model or its
            // cells are null, and in that case no cell gets a text color.
            return it.queryModel?.cells.let { cells ->
                HXQueryModel.create(object : HXQueryModelCreator {
                    override fun createHeaders(): List<String> {
                        // Eight headers, each of two lines split by \n; createCell fills cellData1
                        // and cellData2 to match the upper and lower line.
                        return listOf(
                            "名称\n代码", "成交日期\n成交时间", "业务\n成交价", "成交量\n成交额", "发生数量\n发生金额",
                            "过户费\n印花税", "其他费用\n佣金", "合同编号\n股东账户"
                        )
                    }

                    override fun createRows(): List<Row> {
                        // One row per order, in list order, with the order itself stored under
                        // rowData.
                        return list.map { rowEntity ->
                            Row().apply { set("rowData", rowEntity) }
                        }
                    }

                    override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                        // rowIndex indexes straight into the data list, so it must stay below
                        // list.size.
                        val orderData = list[rowIndex]
                        return when(columnIndex) {
                            0 -> {
                                Cell().apply {
                                    val entity = cells?.get(rowIndex)?.get(columnIndex)
                                    // The color comes from the same row and column of the page's
                                    // cell grid. If that cell exists but has no cellTextColor, the
                                    // dark text color is used; if the cell is missing, no color is
                                    // set. Every other column repeats this.
                                    entity?.getInt("cellTextColor", R.color.hx_base_text_dark_color)?.let { colorRes ->
                                        set("cellTextColor", colorRes)
                                    }
                                    set("cellData1", orderData.symbolName)
                                    set("cellData2", orderData.symbol)
                                }
                            }
                            1 -> {
                                Cell().apply {
                                    val entity = cells?.get(rowIndex)?.get(columnIndex)
                                    entity?.getInt("cellTextColor", R.color.hx_base_text_dark_color)?.let { colorRes ->
                                        set("cellTextColor", colorRes)
                                    }
                                    set("cellData1", orderData.tradeDate)
                                    set("cellData2", orderData.tradeTime)
                                }
                            }
                            2 -> {
                                Cell().apply {
                                    val entity = cells?.get(rowIndex)?.get(columnIndex)
                                    entity?.getInt("cellTextColor", R.color.hx_base_text_dark_color)?.let { colorRes ->
                                        set("cellTextColor", colorRes)
                                    }
                                    set("cellData1", orderData.actionName)
                                    set("cellData2", orderData.tradePrice)
                                }
                            }
                            3 -> {
                                Cell().apply {
                                    val entity = cells?.get(rowIndex)?.get(columnIndex)
                                    entity?.getInt("cellTextColor", R.color.hx_base_text_dark_color)?.let { colorRes ->
                                        set("cellTextColor", colorRes)
                                    }
                                    set("cellData1", orderData.tradeNum)
                                    set("cellData2", orderData.tradeAmount)
                                }
                            }
                            4 -> {
                                Cell().apply {
                                    val entity = cells?.get(rowIndex)?.get(columnIndex)
                                    entity?.getInt("cellTextColor", R.color.hx_base_text_dark_color)?.let { colorRes ->
                                        set("cellTextColor", colorRes)
                                    }
                                    set("cellData1", orderData.occurNum)
                                    set("cellData2", orderData.occurAmount)
                                }
                            }
                            // For example, column 5 shows transferFee above stampDuty, under the
                            // header 过户费 over 印花税.
                            5 -> {
                                Cell().apply {
                                    val entity = cells?.get(rowIndex)?.get(columnIndex)
                                    entity?.getInt("cellTextColor", R.color.hx_base_text_dark_color)?.let { colorRes ->
                                        set("cellTextColor", colorRes)
                                    }
                                    set("cellData1", orderData.transferFee)
                                    set("cellData2", orderData.stampDuty)
                                }
                            }
                            6 -> {
                                Cell().apply {
                                    val entity = cells?.get(rowIndex)?.get(columnIndex)
                                    entity?.getInt("cellTextColor", R.color.hx_base_text_dark_color)?.let { colorRes ->
                                        set("cellTextColor", colorRes)
                                    }
                                    set("cellData1", orderData.otherFee)
                                    set("cellData2", orderData.fee)
                                }
                            }
                            7 -> {
                                Cell().apply {
                                    val entity = cells?.get(rowIndex)?.get(columnIndex)
                                    entity?.getInt("cellTextColor", R.color.hx_base_text_dark_color)?.let { colorRes ->
                                        set("cellTextColor", colorRes)
                                    }
                                    set("cellData1", orderData.contractNum)
                                    set("cellData2", orderData.stockHolder)
                                }
                            }
                            else -> {
                                // Any column index past 7 gets an empty cell.
                                Cell()
                            }
                        }
                    }
                }).apply {
                    // The title is copied from the page's query model and is null when that model
                    // is null.
                    title = it.queryModel?.title
                }
            }
        }
        return null
    }

}
