/*
 * Shows the market's trade state as a label with an icon, plus a date or tip line, and refreshes
 * them from trade-state updates. On foreground the component registers a callback with the static
 * TradeStateClient registry and then asks its own client instance to request data. On background
 * it unregisters the callback. Each delivered TradeStateModel goes through updateTradeState, which
 * maps the integer tradeState twice: once to a string and drawable pair, and once to a description
 * text.
 */
package com.evtanix.hq.uicomponent.convertiblebond.tradestate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.hq.uicomponent.convertiblebond.AbsConvertibleBondComponent
import com.evtanix.hq.uicomponent.tradestate.TradeStateClient
import com.evtanix.hq.uicomponent.tradestate.TradeStateModel
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R
import java.util.Calendar
import java.util.Date

internal open class TradeStateComponent(context: Context, attrs: AttributeSet?) :
    AbsConvertibleBondComponent(context, attrs) {
    /**
     * This instance only sends the request; results come back through the static callback registry
     * used in onForeground and onBackground.
     */
    private var tradeStateClient = TradeStateClient()
    /**
     * Kept in one field, so unregisterTradeCallbacks receives the same object that
     * registerTradeCallbacks was given.
     */
    private val tradeCallback = { model: TradeStateModel -> updateTradeState(model) }

    override fun onForeground() {
        super.onForeground()
        // Registering comes first, so the callback is already listed when the request goes out.
        TradeStateClient.registerTradeCallbacks(tradeCallback)
        tradeStateClient.request()
    }

    override fun onBackground() {
        super.onBackground()
        TradeStateClient.unregisterTradeCallbacks(tradeCallback)
    }

    override fun getItemView(context: Context): View {
        return this
    }

    /**
     * A state with no label mapping, such as 5, leaves the label and icon unchanged, but
     * setTradeDateStr still clears the date line.
     */
    fun updateTradeState(model: TradeStateModel) {
        setTradeState(model.tradeState)
        setTradeDateStr(model)
    }

    private fun setTradeState(tradeState: Int) {
        // Zero works as a sentinel here: if no branch matches, both ids stay 0 and the views are
        // not touched.
        var stateStrId = 0
        var bkgroundId = 0
        when (tradeState) {
            4 -> {
                stateStrId = R.string.hx_hangqing_hushen_summary_trade_state_rest
                bkgroundId = R.drawable.hx_hangqing_hushen_summary_rest
            }
            3 -> {
                stateStrId = R.string.hx_hangqing_hushen_summary_trade_state_trading
                bkgroundId = R.drawable.hx_hangqing_hushen_summary_trading
            }
            2 -> {
                stateStrId = R.string.hx_hangqing_hushen_summary_trade_state_before_trade
                bkgroundId = R.drawable.hx_hangqing_hushen_summary_before_trade
            }
            // States 1 and 8 share a label and icon, but setTradeDateStr gives them different tip
            // texts.
            1, 8 -> {
                stateStrId = R.string.hx_hangqing_hushen_summary_trade_state_not_start
                bkgroundId = R.drawable.hx_hangqing_hushen_summary_not_start
            }
            6 -> {
                stateStrId = R.string.hx_hangqing_hushen_summary_trade_state_finish
                bkgroundId = R.drawable.hx_hangqing_hushen_summary_finish_trade
            }
            9 -> {
                stateStrId = R.string.hx_hangqing_hushen_summary_trade_state_preparing
                bkgroundId = R.drawable.hx_hangqing_hushen_summary_preparing
            }
            7 -> {
                stateStrId = R.string.hx_hangqing_hushen_summary_trade_state_not_trade_date
                bkgroundId = R.drawable.hx_hangqing_hushen_summary_not_trade_date
            }
        }
        val stateNameView = findViewById<HXUITextView>(R.id.tv_trade_state_name)
        val stateIconView = findViewById<HXUIImageView>(R.id.iv_trade_state_icon)
        if (stateStrId != 0) {
            stateNameView.setText(stateStrId)
            stateIconView.setImageResource(bkgroundId)
        }
    }

    private fun setTradeDateStr(tradeStateModel : TradeStateModel) {
        // A state with no branch yields null, which empties the date view.
        val desStr = when (tradeStateModel.tradeState) {
            2,
            9 -> {
                context.getString(R.string.hx_hangqing_hushen_summary_trading_tips)
            }
            1 -> {
                context.getString(R.string.hx_hangqing_hushen_summary_last_trade_date_tips)
            }
            8 -> {
                context.getString(R.string.hx_hangqing_hushen_summary_before_trade_tips)
            }
            7 -> {
                // State 7 puts the last trade time, formatted as month and day, into the format
                // string.
                context.getString(
                    R.string.hx_hangqing_hushen_summary_last_trade_date_tips_with_date,
                    DateUtil.formatTime(tradeStateModel.lastTradeTime, "MM-dd")
                )
            }
            4 -> {
                context.getString(R.string.hx_hangqing_hushen_summary_rest_tips)
            }
            3,
            6 -> {
                // For states 3 and 6 the text is the full date followed by a weekday name, for
                // example "2024-05-15" plus WEEK[3].
                val sb = StringBuilder(
                    DateUtil.formatTime(
                        tradeStateModel.lastTradeTime,
                        "yyyy-MM-dd"
                    )
                )
                val calendar = Calendar.getInstance()
                calendar.time = Date(tradeStateModel.lastTradeTime)
                // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1
                // gives an index from 0 to 6. A Wednesday gives 4 - 1 = 3. The Calendar uses the
                // default time zone, and lastTradeTime is read as epoch milliseconds.
                sb.append(" ").append(TradeStateClient.WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1])
                sb.toString()
            }
            else -> { null }
        }
        findViewById<HXUITextView>(R.id.hs_index_date).text = desStr
    }
}
