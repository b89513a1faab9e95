/*
 * Loads quoted-share pages from IDataRepository for the code held in stockCode and turns them into
 * HXQueryModel tables. loadDefaultData clears model and requests 20 rows from offset 0, while
 * loadMoreData requests the slice the caller asks for and appends it. Both run in viewModelScope
 * and map a success payload through transferQueryModel. Both pass an error's code and message to
 * showMessage. Each table has three columns taken from the page's head data, and each row keeps
 * its source item under KEY_ITEM.
 */
package com.evtanix.component.wt.neeq.feature.query

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.neeq.base.data.PageModelWithHead
import com.evtanix.component.wt.neeq.base.data.RequestResult
import com.evtanix.component.wt.neeq.feature.base.data.IDataRepository
import com.evtanix.component.wt.neeq.feature.base.data.bean.QuotedShareInfo
import com.evtanix.component.wt.neeq.feature.base.data.bean.QuotedShareInfoHead
import com.evtanix.component.wt.neeq.feature.query.base.BaseCommonQueryStockInputViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class BaseQuotedShareQueryViewModel @Inject constructor(
    private val dataRepository: IDataRepository
) : BaseCommonQueryStockInputViewModel() {

    companion object {
        /**
         * This is the key under which each Row stores its QuotedShareInfo.
         */
        const val KEY_ITEM: String = "ITEM"
    }

    override fun loadDefaultData() {
        // model is nulled before the request, so a failed request or a payload without items
        // leaves it null, not showing the old result.
        viewModelScope.launch {
            // model在创建前，置空
            model = null
            // 数据请求
            val requestResult = dataRepository.getQuotedShares(
                stockCode.value.orEmpty(),
                0,
                20,
                null
            )
            // 防守编程
            if (requestResult is RequestResult.Success) {
                // 成功数据映射
                val pageModel = requestResult.payload as PageModelWithHead<QuotedShareInfo, QuotedShareInfoHead>?
                // 转换model
                val queryModel = transferQueryModel(pageModel)
                // 数据赋值
                if (queryModel != null) {
                    // Only a non-null conversion is assigned; otherwise model keeps the null set
                    // above.
                    model = queryModel
                }
            }
            // Success and Error are checked on their own, so a result that is neither does
            // nothing.
            if (requestResult is RequestResult.Error) {
                // 错误消息 提示
                showMessage(requestResult.codeValue, requestResult.message)
            }
        }
    }

    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // Unlike loadDefaultData, this keeps the current model and passes through the caller's
        // paging values unchanged.
        viewModelScope.launch {
            // 数据请求
            val requestResult = dataRepository.getQuotedShares(
                stockCode.value.orEmpty(),
                startRow,
                rowCount,
                positionString
            )
            // 防守编程
            if (requestResult is RequestResult.Success) {
                // 成功数据映射
                val pageModel = requestResult.payload as PageModelWithHead<QuotedShareInfo, QuotedShareInfoHead>?
                // 转换model
                val queryModel = transferQueryModel(pageModel)
                // 列表拼接数据
                if (queryModel != null) {
                    // Appends to the model already shown. A null conversion adds nothing, and the
                    // list stays as it was.
                    appendModel(queryModel)
                }
            }
            if (requestResult is RequestResult.Error) {
                // 错误消息 提示
                showMessage(requestResult.codeValue, requestResult.message)
            }
        }
    }

    /**
     * 将pageModel经过转换，转成HXQueryModel
     */
    private fun transferQueryModel(
        pageModel: PageModelWithHead<QuotedShareInfo, QuotedShareInfoHead>?
    ): HXQueryModel? {
        // A null page or null items yields null, which both callers treat as "no change".
        val items = pageModel?.items ?: return null
        val queryModel = HXQueryModel.create(object : HXQueryModelCreator {

            // The order of this list fixes the column indexes used in createCell.
            override fun createHeaders(): List<String> {
                return listOf(
                    pageModel.headData.symbol,
                    pageModel.headData.symbolName,
                    pageModel.headData.exchangeName
                )
            }

            override fun createRows(): List<Row> {
                // One Row per item, in the same order, so row index 2 maps to items[2] in
                // createCell.
                return items.map { item ->
                    Row().also { row ->
                        row.set(KEY_ITEM, item)
                    }
                }
            }

            override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                // rowIndex is read against the same items list the rows came from.
                val data = items[rowIndex]
                val cell = Cell()
                // Column indexes follow the header order: 0 symbol, 1 symbolName, 2
                // exchangeName; any other index yields an empty Cell.
                when (columnIndex) {
                    0 -> {
                        cell.set("cellData1", data.symbol)
                    }

                    1 -> {
                        cell.set("cellData1", data.symbolName)
                    }

                    2 -> {
                        cell.set("cellData1", data.exchangeName)
                    }
                }
                return cell
            }
        })
        // The model title is taken from the page's positionText.
        queryModel.title = pageModel.positionText
        return queryModel
    }
}
