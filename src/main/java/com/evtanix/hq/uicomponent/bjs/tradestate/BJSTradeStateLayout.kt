/*
 * Shows a trade state as a name, an icon and a date line, all found among the child views by id.
 * updateTradeState is the only public entry point. It maps the model's state code to string and
 * drawable resources, then builds the date text from lastTradeTime for the same code. Codes
 * outside the handled sets leave the name and icon as they were, while the date text is cleared.
 */
package com.evtanix.hq.uicomponent.bjs.tradestate

import android.content.Context
import android.util.AttributeSet
import com.evtanix.hq.uicomponent.tradestate.TradeStateClient
import com.evtanix.hq.uicomponent.tradestate.TradeStateModel
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.utils.DateUtil
import com.evtanix.plat.android.R
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * 北交所交易状态布局
 */
class BJSTradeStateLayout : HXUIRelativeLayout {


    /**
     * Only the XML constructor is declared, so the view is created by inflation, which supplies
     * the child views looked up below.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Any code not listed in the branches leaves tradeDateStr empty, so the date view is blanked
     * rather than left stale.
     */
    private fun setTradeDateStr(model: TradeStateModel) {
        var tradeDateStr = ""
        when (model.tradeState) {
            1, 2, 7, 8, 9 -> {
                val formattedDateStr =
                    DateUtil.formatMillisGmt8(model.lastTradeTime, "MM-dd")
                tradeDateStr =
                    context.getString(
                        R.string.hx_hangqing_hushen_summary_last_trade_date_tips,
                        formattedDateStr
                    )
            }

            // 只展示一个日期，附带星期
            3, 6 -> {
                // Example: a lastTradeTime falling on a Wednesday gives the yyyy-MM-dd date, then
                // a space, then WEEK[3].
                val builder =
                    StringBuilder(
                        DateUtil.formatMillisGmt8(
                            model.lastTradeTime,
                            "yyyy-MM-dd"
                        )
                    )
                // Calendar is pinned to GMT+8 rather than the device zone; DAY_OF_WEEK runs from 1
                // (Sunday) to 7, so subtracting 1 gives an index of 0 to 6 into WEEK.
                val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))
                calendar.time = Date(model.lastTradeTime)
                // 追加星期
                tradeDateStr = builder.append(" ")
                    .append(TradeStateClient.WEEK[calendar[Calendar.DAY_OF_WEEK] - 1]).toString()
            }

            // 休市
            4 -> tradeDateStr = context.getString(R.string.hx_hangqing_hushen_summary_rest_tips)

            else -> {}
        }
        findViewById<HXUITextView>(R.id.hs_index_date).text = tradeDateStr
    }

    private fun setTradeState(tradeState: Int) {
        // Zero means no branch matched, since Android resource ids are never 0.
        var tradeStateNameResId = 0
        var tradeStateIconResId = 0
        when (tradeState) {
            1, 8 -> {
                tradeStateNameResId = R.string.hx_hangqing_hushen_summary_trade_state_not_start
                tradeStateIconResId = R.drawable.hx_hangqing_hushen_summary_not_start
            }

            2 -> {
                tradeStateNameResId = R.string.hx_hangqing_hushen_summary_trade_state_before_trade
                tradeStateIconResId = R.drawable.hx_hangqing_hushen_summary_before_trade
            }

            3 -> {
                tradeStateNameResId = R.string.hx_hangqing_hushen_summary_trade_state_trading
                tradeStateIconResId = R.drawable.hx_hangqing_hushen_summary_trading
            }

            4 -> {
                tradeStateNameResId = R.string.hx_hangqing_hushen_summary_trade_state_rest
                tradeStateIconResId = R.drawable.hx_hangqing_hushen_summary_rest
            }

            6 -> {
                tradeStateNameResId = R.string.hx_hangqing_bjs_trade_state_finish
                tradeStateIconResId = R.drawable.hx_hangqing_hushen_summary_finish_trade
            }

            7 -> {
                tradeStateNameResId = R.string.hx_hangqing_hushen_summary_trade_state_not_trade_date
                tradeStateIconResId = R.drawable.hx_hangqing_hushen_summary_not_trade_date
            }

            9 -> {
                tradeStateNameResId = R.string.hx_hangqing_hushen_summary_trade_state_preparing
                tradeStateIconResId = R.drawable.hx_hangqing_hushen_summary_preparing
            }

            else -> {}
        }
        val tradeStateNameView = findViewById<HXUITextView>(R.id.tv_trade_state_name)
        val tradeStateIconView = findViewById<HXUIImageView>(R.id.iv_trade_state_icon)
        // With no match the previous name and icon stay on screen; the icon only changes together
        // with the name.
        if (tradeStateNameResId != 0) {
            tradeStateNameView.setText(tradeStateNameResId)
            tradeStateIconView.setImageResource(tradeStateIconResId)
        }
    }

    /**
     * Both steps look up their views by id on each call, so this must run after inflation.
     */
    fun updateTradeState(model: TradeStateModel) {
        setTradeState(model.tradeState)
        setTradeDateStr(model)
    }

}
