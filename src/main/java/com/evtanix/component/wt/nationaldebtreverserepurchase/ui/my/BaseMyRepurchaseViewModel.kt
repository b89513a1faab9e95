/*
 * Loads the reverse-repurchase position list and turns it into a table model for the query page.
 * loadDefaultData fetches positions from the repository off the main thread, wraps the list in a
 * PageModel and passes it to transferQueryModel; a failed result is posted through setMessage with
 * the repository's message instead. transferQueryModel hands HXQueryModel.create an anonymous
 * HXQueryModelCreator. That creator takes headers from a string-array resource, builds one Row per
 * bean, and fills each cell by column index from the same list.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.my

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.page.query.v3.common.PageModel
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.PositionBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.NdrrRepository
import com.evtanix.lib.utils.FormatUtils
import com.evtanix.plat.android.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * @description:国债逆回购持仓列表
 */
open class BaseMyRepurchaseViewModel @Inject constructor(
    private val repository: NdrrRepository,
    private val context: Application,
) : HXBladeQueryViewModel() {


    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {

    }

    override fun loadDefaultData() {
        // viewModelScope ties the coroutine to this ViewModel's lifetime. Only the repository call
        // is moved to Dispatchers.IO, so the result is handled back on the scope's own dispatcher.
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                repository.queryPositions()
            }
            // On success the data is cast to a list of PositionBean and converted. If the
            // conversion returns null, setModel is not called and the page keeps its previous
            // model.
            if (result.isSuccess)
                transferQueryModel(PageModel(result.data as List<PositionBean>))?.let { setModel(it) }
            else
                setMessage(MessageInfo.build {
                    setContent(result.message)
                })
        }


    }

    /**
     * Returns null when either the PageModel or its data list is null. An empty list still yields
     * a model with headers and no rows.
     */
    private fun transferQueryModel(model: PageModel<PositionBean>?): HXQueryModel? {
        return model?.let {
            val positions = model.data
            if (positions == null)
                null
            else {
                HXQueryModel.create(object : HXQueryModelCreator {
                    override fun createHeaders(): List<String> {
                        // The order of this resource array must match the column indices handled
                        // in createCell, or labels and values will not line up.
                        return context.resources.getStringArray(R.array.hx_wt_ndrr_list_heads_position).toList()
                    }

                    // Each row keeps its bean under "stock" and a colour resource id under
                    // "rowTextColor", one row per position in list order.
                    override fun createRows(): List<Row> {
                        return positions.map {
                            Row().apply {
                                set("rowTextColor", R.color.hxui_common_color_text2)
                                set("stock", it)
                            }
                        }
                    }

                    override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                        // rowIndex indexes straight into positions, so it must lie within the list
                        // and follow the same order createRows used.
                        val stock: PositionBean = positions[rowIndex]
                        // Columns 0 to 5 map to name, code, current quantity, available quantity,
                        // floating P/L and market code; any other index gets an empty Cell.
                        return when (columnIndex) {
                            0 -> Cell().apply {
                                setString("cellData1", stock.name)
                            }
                            1 -> Cell().apply {
                                setString("cellData1", stock.code)
                            }
                            2 -> Cell().apply {
                                // Quantities pass through toInt() before display, so no decimal
                                // part is shown.
                                setString("cellData1", stock.quantityCurrent.toInt().toString())
                            }
                            3 -> Cell().apply {
                                setString("cellData1", stock.quantityAvailable.toInt().toString())
                            }
                            4 -> Cell().apply {
                                setString("cellData1",
                                    FormatUtils.formatDecimals(stock.floatingPL.toString() + "", 2)!!)
                            }
                            5 -> Cell().apply {
                                setString("cellData1", stock.marketCode)
                            }
                            else -> Cell()
                        }
                    }
                })
            }
        }

    }

}
