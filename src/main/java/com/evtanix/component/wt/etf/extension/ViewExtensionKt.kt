/*
 * Turns data lists into HXQueryModel tables for display and formats numbers and market types as
 * text. createQueryModel asks cellForData for each cell. cellForData looks only at the first list
 * element to choose one of four typed cell builders, and each builder fills two text slots per
 * column. pageModelToQueryModel stores each data bean in its Row under KEY_ROW_DATA and reads it
 * back when cells are built, taking texts and colors from the bean's maps through the head's
 * column indices.
 */
package com.evtanix.component.wt.etf.extension

import android.graphics.Color
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.etf.AppLikeETF
import com.evtanix.component.wt.etf.feature.datasource.base.IDataBean
import com.evtanix.component.wt.etf.feature.datasource.base.IDataWithColorBean
import com.evtanix.component.wt.etf.feature.datasource.base.IHeadBean
import com.evtanix.component.wt.etf.feature.datasource.base.PageModelWithHead
import com.evtanix.component.wt.etf.feature.datasource.bean.ComponentInfo
import com.evtanix.component.wt.etf.feature.datasource.bean.OrderInfo
import com.evtanix.component.wt.etf.feature.datasource.bean.PositionInfo
import com.evtanix.component.wt.etf.feature.datasource.bean.TransactionInfo
import com.evtanix.plat.android.R
import java.math.BigDecimal


/**
 * An out-of-range rowIndex or a null element gives an empty Cell, and so does any column outside 0
 * to 3. A non-null element of another type fails the cast with ClassCastException.
 */
fun <T> componentCell(dataList: List<T>, rowIndex: Int, columnIndex: Int): Cell {
    val cell = Cell()
    val componentInfo = dataList.getOrNull(rowIndex) as ComponentInfo? ?: return cell
    when (columnIndex) {
        0 -> {
            cell.set(TEXT_NAME_1, componentInfo.componentSymbolName)
            cell.set(TEXT_NAME_2, componentInfo.componentSymbol)
        }
        1 -> {
            cell.set(TEXT_NAME_1, componentInfo.marketType.marketName())
            cell.set(TEXT_NAME_2, componentInfo.replaceFlag)
        }
        2 -> {
            cell.set(TEXT_NAME_1, componentInfo.componentSymbolQuantity.toString())
            cell.set(TEXT_NAME_2, componentInfo.quantityAvailable.toString())
        }
        3 -> {
            cell.set(TEXT_NAME_1, componentInfo.premiumRatio.toString())
            cell.set(TEXT_NAME_2, componentInfo.replaceBalance.toString())
        }

    }
    return cell
}

/**
 * Keys for the first and second text lines of a cell; pageModelToQueryModel fills only the first.
 */
private const val TEXT_NAME_1 = "cellData1"
private const val TEXT_NAME_2 = "cellData2"

/**
 * Columns: name/symbol, price/quantity, insert time/date, traded quantity/status. Bounds and type
 * rules are the same as in componentCell.
 */
fun <T> orderCell(dataList: List<T>, rowIndex: Int, columnIndex: Int): Cell {
    val cell = Cell()
    val orderInfo = dataList.getOrNull(rowIndex) as OrderInfo? ?: return cell
    when (columnIndex) {
        0 -> {
            cell.set(TEXT_NAME_1, orderInfo.symbolName)
            cell.set(TEXT_NAME_2, orderInfo.symbol)
        }
        1 -> {
            cell.set(TEXT_NAME_1, orderInfo.price.toString())
            cell.set(TEXT_NAME_2, orderInfo.quantity.toString())
        }
        2 -> {
            cell.set(TEXT_NAME_1, orderInfo.insertTime)
            cell.set(TEXT_NAME_2, orderInfo.insertDate)
        }
        3 -> {
            cell.set(TEXT_NAME_1, orderInfo.quantityTraded.toString())
            cell.set(TEXT_NAME_2, orderInfo.orderStatus.toString())
        }

    }
    return cell
}

/**
 * Columns: name/symbol, current/available quantity, cost/last price, float profit/market value.
 */
fun <T> positionCell(dataList: List<T>, rowIndex: Int, columnIndex: Int): Cell {
    val cell = Cell()
    val positionInfo = dataList.getOrNull(rowIndex) as PositionInfo? ?: return cell
    when (columnIndex) {
        0 -> {
            cell.set(TEXT_NAME_1, positionInfo.symbolName)
            cell.set(TEXT_NAME_2, positionInfo.symbol)
        }
        1 -> {
            cell.set(TEXT_NAME_1, positionInfo.quantityCurrent.toString())
            cell.set(TEXT_NAME_2, positionInfo.quantityAvailable.toString())
        }
        2 -> {
            cell.set(TEXT_NAME_1, positionInfo.costPrice.toString())
            cell.set(TEXT_NAME_2, positionInfo.lastPrice.toString())
        }
        3 -> {
            cell.set(TEXT_NAME_1, positionInfo.floatProfit.toString())
            cell.set(TEXT_NAME_2, positionInfo.marketValue.toString())
        }

    }
    return cell
}

/**
 * Column 2 pairs the trade time with the trade amount, which is written without exponent notation.
 */
fun <T> transactionCell(dataList: List<T>, rowIndex: Int, columnIndex: Int): Cell {
    val cell = Cell()
    val transactionInfo = dataList.getOrNull(rowIndex) as TransactionInfo? ?: return cell
    when (columnIndex) {
        0 -> {
            cell.set(TEXT_NAME_1, transactionInfo.symbolName)
            cell.set(TEXT_NAME_2, transactionInfo.symbol)
        }
        1 -> {
            cell.set(TEXT_NAME_1, transactionInfo.price.toString())
            cell.set(TEXT_NAME_2, transactionInfo.quantity.toString())
        }
        2 -> {
            cell.set(TEXT_NAME_1, transactionInfo.tradeTime)
            cell.set(TEXT_NAME_2, transactionInfo.tradeAmount.doubleToPlainString())
        }
        3 -> {
            cell.set(TEXT_NAME_1, transactionInfo.action.toString())
            cell.set(TEXT_NAME_2, transactionInfo.price.toString())
        }

    }
    return cell
}

/**
 * Goes through Double.toString, so the result is the shortest decimal form, not the exact binary
 * value. For example, 1.0E7 becomes "10000000" and 0.1 stays "0.1".
 */
fun Double.doubleToPlainString(): String = BigDecimal(toString()).toPlainString()


/**
 * Empty data or empty headers give an empty model that keeps the headers. createRow supplies only
 * the Row objects. Cell contents always come from cellForData, and rows are an empty Row() when
 * createRow is null or returns null.
 */
fun <T> createQueryModel(
    dataList: List<T>,
    headers: List<String>,
    positionString: String? = null,
    createRow: ((Int, T?) -> Row)? = null
): HXQueryModel {
    if (dataList.isEmpty() || headers.isEmpty()) {
        return HXQueryModel.emptyQueryModel(headers)
    }

    val dataSource: HXQueryModelCreator = object : HXQueryModelCreator {
        // Captured once, so changes made to the list after this point do not change the row count.
        var rowCount = dataList.size

        override fun createHeaders(): List<String> {
            return headers
        }

        override fun createCell(
            rowIndex: Int,
            columnIndex: Int,
            row: Row,
            header: String
        ): Cell {
            return cellForData(dataList, rowIndex, columnIndex)
        }

        override fun createRows(): MutableList<Row> {
            val rows = mutableListOf<Row>()
            var index = 0
            // Builds exactly rowCount rows and passes each its index and element. For example,
            // size 3 gives rows for indices 0, 1 and 2.
            if (rowCount > 0 && index < rowCount) {
                do {
                    val rowIndex = index
                    index++
                    // 未提供 createRow 时使用空行
                    val row = createRow?.invoke(rowIndex, dataList.getOrNull(rowIndex))
                    rows.add(row ?: Row())
                } while (index < rowCount)
            }
            return rows
        }
    }
    return HXQueryModel.create(dataSource).apply {
        title = positionString
        // The model id is the number of data rows.
        modelId = dataList.size
    }
}


/**
 * Key under which createRows stores each data bean and createCell reads it back.
 */
private const val KEY_ROW_DATA = "row_data"

fun HXQueryModel.Companion.emptyQueryModel(headers: List<String>):
        HXQueryModel = create(EmptyQueryModelCreator(headers))


/**
 * Every element must share the first element's type, because the chosen builder casts each row. An
 * empty list or an unknown type gives an empty Cell.
 */
fun <T> cellForData(dataList: List<T>, rowIndex: Int, columnIndex: Int): Cell =
    when (dataList.getOrNull(0)) {
        is ComponentInfo -> {
            componentCell(dataList, rowIndex, columnIndex)
        }
        is PositionInfo -> {
            positionCell(dataList, rowIndex, columnIndex)
        }
        is OrderInfo -> {
            orderCell(dataList, rowIndex, columnIndex)
        }
        is TransactionInfo -> {
            transactionCell(dataList, rowIndex, columnIndex)
        }
        else -> {
            Cell()
        }
    }

/**
 * Headers are head.titles, or none when null. There is one row per bean, in data order. A cell's
 * text is the bean's textMap entry for head.indices[columnIndex], or "" when it is missing.
 */
fun <T : IDataBean, H : IHeadBean> PageModelWithHead<T, H>.pageModelToQueryModel(withColor: Boolean = false): HXQueryModel {
    return HXQueryModel.create(object : HXQueryModelCreator {
        // One shared instance, returned for rows that carry no bean.
        private val emptyCell = Cell()
        override fun createHeaders(): List<String> {
            return head.titles ?: emptyList()
        }

        override fun createCell(
            rowIndex: Int,
            columnIndex: Int,
            row: Row,
            header: String
        ): Cell {
            val dataBean = row.get<T?>(KEY_ROW_DATA) ?: return emptyCell
            val cell = Cell()
            // head.indices must hold an entry for every column index the model asks for.
            val textValue = dataBean.textMap?.get(head.indices[columnIndex])
            cell.set(TEXT_NAME_1, textValue?.toString() ?: "")
            // Color handling runs only with withColor set and for beans implementing
            // IDataWithColorBean. cellTextColor is written here only when the color map has no
            // entry for the column.
            if (withColor && dataBean is IDataWithColorBean) {
                val textColor = dataBean.colorMap?.get(head.indices[columnIndex])
                if (textColor == null) {
                    // 无单独颜色时使用主题默认文字颜色
                    val defaultColor = HexinUtils.getThemeColorWithDefault(
                        AppLikeETF.app,
                        Color.BLACK,
                        R.attr.hxui_color_transform_dark
                    )
                    cell.setInt("cellTextColor", defaultColor)
                }
            }
            return cell
        }

        override fun createRows(): MutableList<Row> {
            val rows = mutableListOf<Row>()
            this@pageModelToQueryModel.data.forEach { dataBean ->
                val row = Row()
                row.set(KEY_ROW_DATA, dataBean)
                rows.add(row)
            }

            return rows
        }
    }).apply {
        title = this@pageModelToQueryModel.positionString
        // Unlike createQueryModel, the id comes from the page's totalRow rather than the list
        // size.
        modelId = this@pageModelToQueryModel.totalRow
    }
}

/**
 * Uses String.format with the default locale and half-up rounding. For example, 2.34567 becomes
 * "2.346" at scale 3.
 */
fun Double.formatDecimal(scale: Int = 3): String = "%.${scale}f".format(this)

/**
 * 不带小数显示，如股数 100.0 显示为 "100"
 */
fun Double.showNoDecimalStr(): String = formatDecimal(0)

/**
 * BigDecimal(double) keeps the exact binary value. For example, 0.1 becomes
 * "0.1000000000000000055511151231257827021181583404541015625", unlike doubleToPlainString.
 */
fun Double.plainString(): String = BigDecimal(this).toPlainString()

/**
 * Any market type not listed maps to the unknown label.
 */
fun TradeMarketType.marketName(): String {
    return when (this) {
        TradeMarketType.SHA -> "沪A"
        TradeMarketType.SZA -> "深A"
        TradeMarketType.SHB -> "沪B"
        TradeMarketType.SZB -> "深B"
        TradeMarketType.SBA -> "三板A"
        TradeMarketType.SBB -> "三板B"
        TradeMarketType.HGT -> "沪港通"
        TradeMarketType.SGT -> "深港通"
        TradeMarketType.BJS -> "北交所"
        else -> "未知"
    }
}

/**
 * Null or non-numeric text gives "--". setScale has no rounding mode here, so input that needs
 * rounding, such as "1.25" at scale 0, throws ArithmeticException. "100.00" becomes "100".
 */
fun String?.toScaledString(scale: Int = 0): String {
    return this?.toBigDecimalOrNull()?.setScale(scale)?.toPlainString() ?: "--"
}

/**
 * Appends a percent sign, so "12.5" becomes "12.5%".
 */
fun String.percentText(): String = "$this%"
