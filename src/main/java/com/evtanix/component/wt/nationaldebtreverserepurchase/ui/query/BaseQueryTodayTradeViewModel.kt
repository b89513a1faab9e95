/*
 * Loads today's trades from NdrrRepository and turns them into a table model for the query page.
 * loadDefaultData calls the same queryTransactions as the history screen, but with empty start and
 * end strings, inside a viewModelScope coroutine on Dispatchers.IO. On success it builds the
 * HXQueryModel through transferQueryModel, and on failure it posts the repository message. Headers
 * here are fixed strings, and their order must match the column indexes in createCell.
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
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.TransactionBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.repository.NdrrRepository
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 当日成交
 */
open class BaseQueryTodayTradeViewModel @Inject constructor(
	private val repository: NdrrRepository
) : HXBladeQueryViewModel() {

	override fun loadMoreData(
		lastModel: HXQueryModel?,
		startRow: Int,
		rowCount: Int,
		positionString: String?
	) {

	}

	override fun loadDefaultData() {
		// The whole body, including setModel and setMessage, runs on the IO dispatcher and is not
		// switched to another context.
		viewModelScope.launch(Dispatchers.IO) {
			// Empty strings are passed for both dates instead of a range.
			val query  = repository.queryTransactions("", "")
			if (query.isSuccess) {
				val model = PageModel(query.data as List<TransactionBean>)
				transferQueryModel(model)?.let { setModel(it) }
			} else {
				setMessage(MessageInfo.Builder().apply { setContent(query.message) }.build())
			}
		}
	}

	private fun transferQueryModel(pageModel: PageModel<TransactionBean>?): HXQueryModel? {
		if (pageModel?.list == null) return null
		val list = pageModel.list
		val queryModel = HXQueryModel.create(object : HXQueryModelCreator {
			override fun createHeaders(): MutableList<String> {
				val headers: MutableList<String> = ArrayList()
				headers.add("名称/时间")
				// Unlike the history screen, the rate column comes second here, ahead of volume
				// and amount.
				headers.add("成交利率(%)")
				headers.add("成交量")
				headers.add("成交额")
				return headers
			}

			override fun createCell(
				rowIndex: Int,
				columnIndex: Int,
				row: Row,
				header: String
			): Cell {
				var cell: Cell
				val stock = list[rowIndex]
				// Columns are 0 for name over trade time rather than trade date, 1 for rate, 2 for
				// volume and 3 for amount, and other indexes get an empty Cell.
				when (columnIndex) {
					//名称/时间
					0 -> {
						cell = Cell()
						cell["cellData1"] = stock.name
						cell["cellData2"] = stock.tradeTime
					}
					//成交利率
					1 -> {
						cell = Cell()
						cell["cellData1"] = if (RegexUtils.isNumeric(stock.tradingRate)) {
							// The formats match the history screen: a rate of 2.1 gives "2.100", a
							// volume of "0150" gives "150", and an amount of 1234.5 gives
							// "1234.50".
							val value = DecimalFormat("###,##0.000").format(stock.tradingRate.toDouble())
							value
						} else {
							stock.tradingRate
						}
					}
					//成交量
					2 -> {
						cell = Cell()
						cell["cellData1"] = if (RegexUtils.isNumeric(stock.tradingVolume)) {
							stock.tradingVolume.toInt().toString()
						} else {
							stock.tradingVolume
						}
					}
					//成交额
					3 -> {
						cell = Cell()
						cell["cellData1"] = if (RegexUtils.isNumeric(stock.tradingAmount)) {
							val value = DecimalFormat("#0.00").format(stock.tradingAmount.toDouble())
							value
						} else {
							stock.tradingAmount
						}
					}

					else -> {
						cell = Cell()
					}
				}
				return cell
			}

			override fun createRows(): MutableList<Row> {
				val customerHolders: MutableList<Row> =
					ArrayList(list.size)
				for (holder in list) {
					val tableRow: Row = Row()
					// There is one Row per bean, in list order, so rowIndex in createCell points
					// at the same bean.
					tableRow["rowTextColor"] = R.color.hxui_common_color_text2
					tableRow["stock"] = holder
					customerHolders.add(tableRow)
				}
				return customerHolders
			}
		})
		queryModel.title = pageModel.title
		return queryModel
	}
}
