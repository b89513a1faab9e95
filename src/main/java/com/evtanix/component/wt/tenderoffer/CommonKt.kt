/*
 * Shared helpers for the tender-offer pages: unit text and colour lookups, confirm dialogs that
 * hide the keyboard when shown, view-model message shortcuts, and builders that turn a
 * PageModelWithHead of purchasers or positions into an HXQueryModel table. Each table builder
 * takes its column labels from head and its rows from data, stores every item in its row under
 * ITEM_KEY, and fills cells by column index, so the order of the header list and the when branches
 * must stay in step.
 */
package com.evtanix.component.wt.tenderoffer

import android.annotation.SuppressLint
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.MessageInfo
import com.evtanix.component.base.dialog.bindLifecycle
import com.evtanix.component.base.dialog.wrapper.ConnectionStatusDialogWrapper
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.component.base.page.query.v3.Cell
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.HXQueryModelCreator
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.wt.tenderoffer.base.PageModelWithHead
import com.evtanix.component.wt.tenderoffer.data.bean.QueryPosition
import com.evtanix.component.wt.tenderoffer.data.bean.QueryPositionHead
import com.evtanix.component.wt.tenderoffer.data.bean.QueryPurchaser
import com.evtanix.component.wt.tenderoffer.data.bean.QueryPurchaserHead
import com.evtanix.input.IHXInputManager
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R
import com.evtanix.router.Router
import java.text.NumberFormat

const val ITEM_KEY = "ITEM"
const val REQUEST_CODE = 3024

/**
 * Formats numbers as whole values with no grouping separators in the default locale; with
 * NumberFormat's default half-even rounding, 12345.6 becomes "12346" and 2.5 becomes "2".
 */
val numberFormat: NumberFormat = NumberFormat.getNumberInstance().apply {
    maximumFractionDigits = 0
    isGroupingUsed = false
}

fun HXUIController.getUnitString(): String =
    context.getString(R.string.hx_wt_tender_offer_unit)

@ColorInt
fun HXUIController.getStandardYellowColor(): Int {
    return HXUIResHelper.j(context, R.color.hxui_text_color_standard_yellow)
}

/**
 * Builds a yellow "--" followed by a space and the unit string, parsed from HTML into styled text.
 */
fun HXUIController.buildDefaultUnitText(): Spanned {
    return Html.fromHtml("<font color='${getStandardYellowColor()}'>--</font> ${getUnitString()}")
}

@SuppressLint("InflateParams")
fun HXUIController.showConfirmDialog(
    message: MessageInfo,
    callBack: ((message: MessageInfo) -> Unit)? = null
) {
    // Cancelable dialog whose body is the inflated content layout with message.content in
    // tv_content; the confirm button passes the same message back to callBack, and the cancel
    // button has no handler of its own. The dialog is tied to this controller's lifecycle, hides
    // the current keyboard once shown, and is shown through ConnectionStatusDialogWrapper.
    HXDialogHelper.getSimpleDialogBuilder()
        .setCancelable(true)
        .setTitle(message.title)
        .setCustomView(
            LayoutInflater.from(context)
                .inflate(R.layout.hx_page_wt_tender_offer_simple_dialog_content, null)
                .apply {
                    findViewById<TextView>(R.id.tv_content).text = message.content
                }
        )
        .addOptionalButton(
            context.resources.getString(R.string.hx_wt_tender_offer_dialog_confirm)
        ) { view, dialog ->
            callBack?.invoke(message)
        }
        .addNeutralButton(
            context.resources.getString(R.string.hx_wt_tender_offer_dialog_cancel)
        )
        .build(context)
        .bindLifecycle(this)
        .apply {
            addShowListener { dialog, _ ->
                Router.getService(IHXInputManager::class.java).hideCurrentKeyboard()
            }
        }
        .let { dialog ->
            ConnectionStatusDialogWrapper(dialog, this)
        }
        .show()

}

@SuppressLint("InflateParams")
fun HXUIController.showConfirmOnlyDialog(
    message: MessageInfo,
    callBack: ((message: MessageInfo) -> Unit)? = null
) {
    // Single-button variant that uses the builder's plain message text; confirm runs callBack
    // first and then dismisses the dialog.
    HXDialogHelper.getSimpleDialogBuilder()
        .setCancelable(true)
        .setTitle(message.title)
        .setMessage(message.content)
        .addOptionalButton(
            context.resources.getString(R.string.hx_wt_tender_offer_dialog_confirm)
        ) { view, dialog ->
            callBack?.invoke(message)
            dialog.dismiss()
        }
        .build(context)
        .bindLifecycle(this)
        .apply {
            addShowListener { dialog, _ ->
                Router.getService(IHXInputManager::class.java).hideCurrentKeyboard()
            }
        }
        .let { dialog ->
            ConnectionStatusDialogWrapper(dialog, this)
        }
        .show()
}

/**
 * Wraps content in a MessageInfo that has only its content set and hands it to setMessage.
 */
fun BaseViewModel.showMessage(content: String) {
    val builder = MessageInfo.Builder()
    builder.setContent(content)
    setMessage(builder.build())
}

/**
 * Resolves the string resource with the view model's context before delegating to showMessage.
 */
fun BaseViewModel.showMessageResource(@StringRes resId: Int) {
    showMessage(context.getString(resId))
}


fun PageModelWithHead<QueryPurchaser, QueryPurchaserHead>.buildPurchaserQueryModel(): HXQueryModel {
    return HXQueryModel.create(object : HXQueryModelCreator {
        // Seven labels; their positions 0 to 6 are the columnIndex values handled in createCell.
        override fun createHeaders(): List<String> {
            return with(head) {
                listOf(
                    purchaseId,
                    purchaseName,
                    symbol,
                    purchasePrice,
                    purchaseRatio,
                    beginDate,
                    endDate
                )
            }
        }

        override fun createRows(): List<Row> {
            return data.map { data ->
                Row().also {
                    // Keeping the whole item in the row lets code that works with rows read it
                    // back under ITEM_KEY.
                    it[ITEM_KEY] = data
                }
            }
        }

        override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
            // Reads the item from data by rowIndex rather than from row, so rows and data must
            // keep the same order.
            val purchaser = data[rowIndex]
            return when (columnIndex) {
                // Column indexes beyond 6 fall to the else branch and get an empty Cell.
                0 -> Cell().also {
                    it["cellData1"] = purchaser.purchaseId
                }

                1 -> Cell().also {
                    it["cellData1"] = purchaser.purchaseName
                }

                2 -> Cell().also {
                    it["cellData1"] = purchaser.symbol
                }

                3 -> Cell().also {
                    // Price and ratio go through toString, while the other columns are used as
                    // they are.
                    it["cellData1"] = purchaser.purchasePrice.toString()
                }

                4 -> Cell().also {
                    it["cellData1"] = purchaser.purchaseRatio.toString()
                }

                5 -> Cell().also {
                    it["cellData1"] = purchaser.beginDate
                }

                6 -> Cell().also {
                    it["cellData1"] = purchaser.endDate
                }

                else ->
                    Cell()
            }
        }

    }).also {
        it.title = positionString
    }
}

fun PageModelWithHead<QueryPosition, QueryPositionHead>.buildPositionQueryModel(): HXQueryModel {
    return HXQueryModel.create(object : HXQueryModelCreator {
        override fun createHeaders(): List<String> {
            return with(head) {
                // Each header pairs two labels as "first/second", matching the two values each
                // cell carries in cellData1 and cellData2.
                listOf(
                    "${symbolName}/${marketCapitalisation}",
                    "${floatProfit}/${ratioProfit}",
                    "${quantityCurrent}/${quantityAvailable}",
                    "${costPrice}/${lastPrice}"
                )
            }
        }

        override fun createRows(): List<Row> {
            return data.map { data ->
                Row().also {
                    it[ITEM_KEY] = data
                }
            }
        }

        override fun createCell(rowIndex: Int, columnIndex: Int, row: Row, header: String): Cell {
            val position = data[rowIndex]
            // Profit colour shared by all four columns: a floatProfit of "12.5" gives red, "-3"
            // gives blue, "0.00" gives primary, and text that does not parse, such as "--", also
            // gives primary.
            val color = when (position.floatProfit.toDoubleOrNull()) {
                null -> R.color.hxui_text_color_primary
                else -> {
                    if (position.floatProfit.toDouble() > 0) {
                        R.color.hxui_text_color_standard_red
                    } else if (position.floatProfit.toDouble() < 0) {
                        R.color.hxui_text_color_standard_blue
                    } else {
                        R.color.hxui_text_color_primary
                    }
                }
            }
            return when (columnIndex) {
                0 ->
                    Cell().also {
                        it["cellData1"] = position.symbolName
                        it["cellData2"] = position.marketCapitalisation
                        it["cellTextColor"] = color
                    }

                1 ->
                    Cell().also {
                        it["cellData1"] = position.floatProfit
                        it["cellData2"] = position.ratioProfit
                        it["cellTextColor"] = color
                    }

                2 ->
                    Cell().also {
                        it["cellData1"] = position.quantityCurrent
                        it["cellData2"] = position.quantityAvailable
                        it["cellTextColor"] = color
                    }

                3 ->
                    Cell().also {
                        it["cellData1"] = position.costPrice
                        it["cellData2"] = position.lastPrice
                        it["cellTextColor"] = color
                    }

                else ->
                    Cell()
            }
        }

    }).also {
        // As in the purchaser table, the title is taken from positionString.
        it.title = positionString
    }
}
