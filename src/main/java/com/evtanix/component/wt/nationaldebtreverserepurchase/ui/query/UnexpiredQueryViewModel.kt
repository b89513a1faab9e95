/*
 * Loads unexpired entries from NdrrRepository on an injected dispatcher and turns them into a
 * four-column query table model. loadDefaultData wraps the beans in a PageModel, and
 * transferQueryModel builds an HXQueryModelCreator whose rows and cells read the same captured
 * list by index. A failed fetch only sends the repository message through setMessage. loadMoreData
 * does nothing, which matches the page turning load-more off.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query

import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.UnexpiredInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.NdrrRepository
import com.evtanix.plat.android.R
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * The coroutine dispatcher is injected rather than fixed, so loading runs on whatever dispatcher
 * the binding supplies.
 */
class UnexpiredQueryViewModel @Inject constructor(
    private val repository: NdrrRepository,
    private val ioDispatcher: CoroutineDispatcher
) : HXBladeQueryViewModel() {

    private fun transferQueryModel(pageModel: PageModel<UnexpiredInfoBean>?): HXQueryModel? {
        // A null page model or null data yields null, and loadDefaultData then leaves the current
        // model unchanged.
        val rankedList = pageModel?.data ?: return null
        val model = object : HXQueryModelCreator {

            override fun createHeaders(): List<String> {
                return listOf("名称/成交日", "到期/可取日", "本金/预计收益", "成交利率(%)")
            }

            // Columns 0 to 2 each carry two values, matching their two-part headers. Column 3
            // fills only cellData1 because its header names a single rate. Indexes beyond 3 get an
            // empty Cell.
            override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                val info = rankedList[rowIndex]
                return when (columnIndex) {
                    0 -> {
                        Cell().apply {
                            set("cellData1", info.name)
                            set("cellData2", info.tradeDate)
                        }
                    }
                    1 -> {
                        Cell().apply {
                            set("cellData1", info.availabilityDate)
                            set("cellData2", info.getDate)
                        }
                    }
                    2 -> {
                        Cell().apply {
                            set("cellData1", info.tradeMoneyAlias)
                            set("cellData2", info.income)
                        }
                    }
                    3 -> {
                        Cell().apply {
                            set("cellData1", info.rate)
                        }
                    }
                    else -> {
                        Cell()
                    }
                }
            }

            override fun createRows(): List<Row>? {
                // One Row per bean, in list order, with black text and the bean under the "stock"
                // key. Row i therefore corresponds to rankedList[i] in createCell.
                val rowList = ArrayList<Row>(rankedList.size ?: 10)
                rankedList.forEach {
                    Row().apply {
                        set("rowTextColor", R.color.black)
                        set("stock", it)
                    }.also {
                        rowList.add(it)
                    }
                }
                return rowList
            }
        }

        // The model title comes from the page model that loadDefaultData builds from the list
        // alone.
        return HXQueryModel.create(model).also {
            it.title = pageModel.title
        }
    }

    override fun loadDefaultData() {
        viewModelScope.launch(ioDispatcher) {
            val rankedListState = repository.queryUnexpiredInfo()
            if (rankedListState.isSuccess) {
                // Assumes a successful state always holds a List of UnexpiredInfoBean.
                val list = rankedListState.data as List<UnexpiredInfoBean>
                val rankedListPageModel = PageModel(list)
                val model = transferQueryModel(rankedListPageModel)
                model?.let {
                    setModel(it)
                }
            } else {
                // The failure message goes out as a MessageInfo whose content is the state's
                // message, and no model is set.
                setMessage(
                    MessageInfo.Builder()
                        .setContent(rankedListState.message)
                        .build()
                )
            }
        }
    }

    /**
     * Intentionally empty. Since the page disables load-more, the list only reloads through
     * loadDefaultData.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // 不支持加载更多
    }
}
