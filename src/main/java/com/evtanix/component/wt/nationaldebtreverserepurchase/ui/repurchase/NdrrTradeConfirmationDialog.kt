/*
 * Builds a confirmation popup for lending funds. Chained setters format and store the trade
 * values, and show inflates a layout, binds the stored name, rate and amount into it, and opens a
 * dialog with a confirm and a cancel button. Call the setters before show, because bindViews reads
 * the fields at show time; only the confirm button reaches the callback.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.utils.FormatUtils
import com.evtanix.plat.android.R
import java.text.DecimalFormat

/**
 * desc : 确认成交弹窗
 */
class NdrrTradeConfirmationDialog {
    private var stockCode: String = ""
    private var stockName: String = ""
    private var rate: String = "0.0"
    private var term: String = ""
    private var money: Double = 0.0
    private var dialog: IDialog? = null

    /**
     * @param rate 输入的是无百分号的数值，内部拼接 %
     */
    fun setRate(rate: Double): NdrrTradeConfirmationDialog {
        // The pattern keeps exactly three decimals, so 2.5 becomes "2.500%".
        this.rate = DecimalFormat("#0.000").format(rate) + "%"
        return this
    }

    fun setMoney(money: Double): NdrrTradeConfirmationDialog {
        this.money = money
        return this
    }

    fun setStockCode(stockCode: String): NdrrTradeConfirmationDialog {
        this.stockCode = stockCode
        return this
    }

    fun setStockName(stockName: String): NdrrTradeConfirmationDialog {
        this.stockName = stockName
        return this
    }

    fun setTerm(days: String): NdrrTradeConfirmationDialog {
        // The day count is kept as text with a suffix appended; for example, "7" becomes "7天期".
        this.term = "${days}天期"
        return this
    }

    interface TradeActionCallback {
        fun onConfirm()
    }

    fun show(context: Context, callback: TradeActionCallback) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_wt_ndrr_trade_confim_dialog, null)
        bindViews(view)
        val textStyle: TextStyle =
            TextStyle.Builder().setStrokeWidth(ThemeManager.getColor(context, R.color.hxui_common_color_buy)).build()
        // A new dialog is built on every show and replaces the one held in the field.
        dialog = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle("确认借出资金")
            .setContentView(view)
            .addPositiveButton("确认借出", textStyle) { _, _ ->
                callback.onConfirm()
            }
            .setNegativeButton("取消")
            .create(context)
        dialog?.show()
    }

    @SuppressLint("SetTextI18n", "DefaultLocale")
    private fun bindViews(view: View) {
        val valueName: TextView = view.findViewById(R.id.tv_value_name)
        val valueRate: TextView = view.findViewById(R.id.tv_value_rate)
        val valueMoney: TextView = view.findViewById(R.id.tv_value_money)

        valueName.text = stockName
        valueRate.text = rate
        // Below 10000 the "#.00" pattern gives two decimals with no forced leading zero, so 1234.5
        // becomes "1234.50" and 0.5 becomes ".50".
        val moneyValue = if (money < 10000) {
            val df = DecimalFormat("#.00")
            df.format(money).toString()
        } else {
            FormatUtils.formatLargeNumber(money.toString())
        }
        // "###,###" groups thousands and drops the fraction with half-even rounding, so 1234.5
        // displays as "1,234元 (1234.50元)".
        valueMoney.text = "${DecimalFormat("###,###").format(money)}元 (${moneyValue}元)"
    }
}
