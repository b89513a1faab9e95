/*
 * Renders a market overview card from one RiseAndFallData through showDistributionStatist. The
 * card has a rise/fall column diagram, the day's turnover scaled into WAN_STR or YI_STR units, a
 * colored change from the previous day, and a title chosen by comparing rising and falling counts.
 * The private helpers turn doubles into plain strings, scale them into units and pick colors.
 * Whether WeituoDateTimeManager reports today as a trade day switches the turnover wording and
 * hides the change line. A tip icon opens an explanatory bubble.
 */
package com.evtanix.hq.uicomponent.etf.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtanix.android.dialogmanager.util.setDebouncedClickListener
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.hangqing.service.elderversion.ElderVersionManagerService
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.weituo.data.WeituoDateTimeManager
import com.evtanix.hq.uicomponent.etf.marketdiagram.HqETFMarketColumnDiagramView
import com.evtanix.hq.uicomponent.etf.marketdiagram.bean.RiseAndFallData
import com.evtanix.lib.hxui.widget.HXUIBubble
import com.evtanix.lib.hxui.widget.HXUIConstraintLayout
import com.evtanix.lib.text.DecimalFormat
import com.evtanix.lib.utils.RegexUtils
import com.evtanix.plat.android.R
import java.math.BigDecimal
import java.math.RoundingMode

class HqETFMarketOverView(context: Context?, attrs: AttributeSet?) :
    HXUIConstraintLayout(context, attrs) {
    companion object {

        private const val INCREASE_TEXT = "增加"
        private const val DECREASE_TEXT = "减少"

        private const val WAN_STR = "万"
        private const val YI_STR = "亿"

        /**
         * Shared by every instance. formatOnce sets HALF_UP on it before each use, and that
         * setting stays on the shared object.
         */
        private val ONCE_FORMAT = DecimalFormat("#0.0")
    }

    private val mIvMarketOverViewTip: ImageView by lazy { findViewById(R.id.iv_market_overview_tip) }
    private val mColumnDiagramView: HqETFMarketColumnDiagramView by lazy { findViewById(R.id.dv_column_diagram) }
    private val mTvTodayDealPrice: TextView by lazy { findViewById(R.id.tv_today_deal_prices) }
    private val mTvPriceUpOrDown: TextView by lazy { findViewById(R.id.tv_prices_up_or_down) }
    private val mTvTitle: TextView by lazy { findViewById(R.id.tv_market_overview_text) }

    /**
     * Read once at construction. A null context leaves the label empty.
     */
    private val todayDealPriceText = context?.resources?.getString(R.string.hx_hq_etf_market_over_today_deal_text) ?: ""
    private val lastDealPriceText = context?.resources?.getString(R.string.hx_hq_etf_market_over_lastday_deal_text) ?: ""
    private val upOrDownText = context?.resources?.getString(R.string.hx_hq_etf_market_over_up_or_down_text) ?: ""


    override fun onFinishInflate() {
        super.onFinishInflate()
        //展示市场概况说明气泡
        mIvMarketOverViewTip.setDebouncedClickListener {
            val context = it.context
            val elderVersionManagerService = HQRuntime.getHQService(ElderVersionManagerService::class.java)
            // Elder mode only changes the bubble's text style. The other bubble settings are
            // identical.
            val styleRes = if (elderVersionManagerService.isElderVersion()) {
                R.style.ETFBubble_Text_Elder
            } else {
                R.style.ETFBubble_Text
            }

            HXUIBubble.Builder(context, 3, it)
                .setText(context.getString(R.string.hx_hq_etf_market_over_dialog_content))
                .setStyleRes(styleRes)
                .setOutsideTouchable(true)
                .setAutoDismissDelay(0)
                .show()
        }
    }

    fun showDistributionStatist(riseAndFallData: RiseAndFallData) {
        mColumnDiagramView.visibility = View.VISIBLE
        mColumnDiagramView.showDistributionStatist(riseAndFallData)
        //展示当日成交额
        val priceFormat = if (WeituoDateTimeManager.getInstance().isTodayTradeDay) {
            //今日数据
            todayDealPriceText
        } else {
            //非今日数据
            lastDealPriceText
        }
        val jrmoney = riseAndFallData.jrmoney
        // BigDecimal.toPlainString avoids exponent notation before unit scaling, e.g. 1.5E9
        // becomes 1500000000.
        val bigDecimal = BigDecimal(jrmoney.toString())
        val jrmoneyy = bigDecimal.toPlainString()
        //格式化  万  亿
        val text = String.format(priceFormat, formatAmountStr(jrmoneyy))
        mTvTodayDealPrice.text = text
        //较昨日放量（或缩量）
        formatDiffTodayAmountText(mTvPriceUpOrDown, riseAndFallData.diffTotalMoney)
        //展示红盘或者绿盘
        val marketTitle = if (riseAndFallData.riseCount >= riseAndFallData.fallCount) {
            context.getString(R.string.hx_hq_etf_title_market_high_overview)
        } else {
            context.getString(R.string.hx_hq_etf_title_market_low_overview)
        }
        mTvTitle.text = marketTitle
    }

    /**
     * 格式化到小数点一位
     */
    private fun formatOnce(value: Any): String {
        val format: DecimalFormat = ONCE_FORMAT
        format.roundingMode = RoundingMode.HALF_UP
        return format.format(value)
    }

    /**
     * 格式化成交额文本 万  亿
     */
    private fun formatAmountStr(srcNum: String?): String? {
        var tarStr = srcNum
        // Null or empty input is returned unchanged. Text that cannot be parsed falls into the
        // empty catch and is also returned as given.
        if (TextUtils.isEmpty(srcNum)) {
            return srcNum
        }
        try {
            var action = java.lang.Double.parseDouble(srcNum)
            // The sign is dropped here. Callers show the direction separately through wording and
            // color.
            if (action < 0) {
                action = -action
            }
            // Under 10,000 only the integer part is kept, e.g. 9999.9 gives 9999. Below
            // 100,000,000 the value is divided by 10,000, e.g. 56789 gives 5.7 plus WAN_STR.
            // Larger values are divided by 100,000,000, e.g. 123456789 gives 1.2 plus YI_STR.
            tarStr = if (action < 10000) {
                action.toInt().toString()
            } else if (action < 100000000f) {
                formatOnce(action / 10000) + WAN_STR
            } else {
                formatOnce(action / 100000000) + YI_STR
            }
        } catch (e: NumberFormatException) {
        }
        return tarStr
    }

    /**
     * 根据成交额diff格式化成交额文本
     */
    private fun formatDiffTodayAmountText(textView: TextView, amount: Double) {
        val bigDecimal = BigDecimal(amount.toString())
        val amountStr = bigDecimal.toPlainString()
        val color = ThemeManager.getColor(context, changeValueTextColor(amountStr))
        val unitStr = formatAmountStr(amountStr)
        val spannableString = SpannableStringBuilder()
        // A zero amount counts as an increase. The sign only picks between INCREASE_TEXT and
        // DECREASE_TEXT, while the number itself is shown unsigned.
        val tip = upOrDownText + if (amount >= 0) INCREASE_TEXT else DECREASE_TEXT
        spannableString.append(tip)
        spannableString.append(unitStr)
        // The span starts after upOrDownText and runs to the end, tinting the direction word and
        // the amount. For example, a -25000 diff gives DECREASE_TEXT followed by 2.5 plus WAN_STR,
        // shown in green.
        spannableString.setSpan(
            ForegroundColorSpan(color),  //前景色
            upOrDownText.length,
            tip.length + unitStr!!.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
        // On non-trade days the line is INVISIBLE, which keeps its space so the layout does not
        // shift.
        if (WeituoDateTimeManager.getInstance().isTodayTradeDay) {
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.INVISIBLE
        }
    }

    /**
     * change开涨跌文本颜色
     */
    private fun changeValueTextColor(valueStr: String): Int {
        var bgValueStr = valueStr
        var color = R.color.hx_base_text_dark_color
        // A percent sign is stripped so that percentage strings can be read as numbers.
        if (bgValueStr.indexOf("%") != -1) {
            bgValueStr = bgValueStr.replace("%", "")
        }
        // The string is parsed only after RegexUtils.l accepts it. Positive values map to red and
        // negative values to green. Zero, or a string that is not accepted, keeps the base text
        // color.
        if (RegexUtils.l(bgValueStr)) {
            val value = java.lang.Double.parseDouble(bgValueStr)
            color = when {
                value > 0 -> R.color.hxui_common_color_red
                value < 0 -> R.color.hxui_common_color_transform_green
                else -> R.color.hx_base_text_dark_color
            }
        }
        return color
    }
}
