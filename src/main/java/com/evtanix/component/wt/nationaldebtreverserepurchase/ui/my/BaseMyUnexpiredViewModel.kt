/*
 * Loads the list of unexpired or soon-expiring reverse-repurchase trades and builds a table model
 * for the query page. The whole load runs in one coroutine on Dispatchers.IO, covering the
 * repository call and the later setModel or setMessage. transferQueryModel works like the one for
 * positions: headers come from a resource array, each bean becomes a Row, and createCell picks
 * values by column index. It also copies the PageModel title onto the result. Each numeric field
 * is checked with RegexUtils.isNumeric before formatting, and text that fails the check is shown
 * unchanged.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.my

import android.content.Context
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
import com.evtanix.lib.utils.FormatUtils
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * @description:国债逆回购-未到期即将到期
 */
class BaseMyUnexpiredViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    private val repository: NdrrRepository
) : HXBladeQueryViewModel() {

    /**
     * Paging arguments are ignored, so a load-more request re-fetches and replaces the whole list.
     */
    override fun loadMoreData(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        loadDefaultData()
    }

    override fun loadDefaultData() {
        // Everything inside this launch runs on an IO thread, including setModel and setMessage.
        viewModelScope.launch(Dispatchers.IO) {
            val result = repository.queryUnexpiredInfo()
            if (result.isSuccess) {
                transferQueryModel(PageModel(result.data as List<UnexpiredInfoBean>))?.let { setModel(it) }
            } else {
                setMessage(MessageInfo.build {
                    setContent(result.message)
                })
            }
        }

    }

    /**
     * Returns null when the PageModel or its data list is null; otherwise it returns the created
     * model with its title set.
     */
    private fun transferQueryModel(model: PageModel<UnexpiredInfoBean>?): HXQueryModel? {
        return model?.let {
            val unexpiredList = model.data
            // Because let is inline, this return exits transferQueryModel directly with the same
            // value the let would have produced.
            return if (unexpiredList == null)
                null
            else {
                HXQueryModel.create(object : HXQueryModelCreator {
                    override fun createHeaders(): List<String> {
                        return context.resources.getStringArray(R.array.hx_wt_ndrr_list_heads_unexpired).toList()
                    }

                    override fun createRows(): List<Row> {
                        return unexpiredList.map {
                            Row().apply {
                                set("rowTextColor", R.color.hxui_common_color_text2)
                                set("stock", it)
                            }
                        }
                    }

                    override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
                        // rowIndex indexes unexpiredList directly, so it must match the row order
                        // from createRows.
                        val stock: UnexpiredInfoBean = unexpiredList[rowIndex]
                        return when (columnIndex) {
                            // Column 0 puts the name and the code into two slots of one cell.
                            0 -> Cell().apply {
                                set("cellData1", stock.name)
                                set("cellData2", stock.code)
                            }
                            // A numeric price is formatted with grouping and exactly three
                            // decimals, so "1234.5" becomes "1,234.500" and "0.5" becomes "0.500".
                            1 -> Cell().apply {
                                set("cellData1",
                                    (if (RegexUtils.isNumeric(stock.tradePrice))
                                        DecimalFormat("###,##0.000").format(stock.tradePrice.toDouble())
                                    else
                                        stock.tradePrice)!!)
                            }
                            // A numeric amount is truncated to a whole number, so "1999.99"
                            // becomes "1999". Values beyond the Int range clamp to Int.MAX_VALUE
                            // or Int.MIN_VALUE.
                            2 -> Cell().apply {
                                set("cellData1",
                                    if (RegexUtils.isNumeric(stock.tradeMoneyAlias))
                                        stock.tradeMoneyAlias.toDouble().toInt().toString()
                                    else
                                        stock.tradeMoneyAlias
                                )
                            }
                            // The repurchase date is shown exactly as the repository returns it.
                            3 -> Cell().apply {
                                set("cellData1", stock.repurchaseDate)
                            }
                            // A numeric amount is first normalised through Double, so "1000"
                            // becomes "1000.0", and then formatted to 2 decimal places. The !!
                            // throws if the chosen value is null.
                            4 -> Cell().apply {
                                set("cellData1",
                                    (if (RegexUtils.isNumeric(stock.repurchaseMoney))
                                        FormatUtils.formatDecimals(stock.repurchaseMoney.toDouble().toString(), 2)
                                    else
                                        stock.repurchaseMoney)!!)
                            }
                            else -> Cell()
                        }
                    }
                }).apply {
                    // The title comes from the PageModel passed in, not from the repository result
                    // directly.
                    title = model.title
                }
            }
        }

    }

}
