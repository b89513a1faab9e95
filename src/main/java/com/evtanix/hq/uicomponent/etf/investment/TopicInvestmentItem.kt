/*
 * Shows one list row pairing an index or stock with an ETF: names, codes, change percentages,
 * total value, amount and a decode text. updateView binds one entity from the shared list, and
 * handleZFText and setZFTextColor format and color each change value. Tapping the row opens the
 * stock page, and tapping the ETF area opens the ETF page; both check that the bound index is
 * still valid. updateDefaultView resets the row to placeholders. The view type set by
 * setCurrentViewType is applied only when initTheme runs at the end of either bind.
 */
package com.evtanix.hq.uicomponent.etf.investment

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.evtanix.android.collect.HqCollectUtils
import com.evtanix.android.theme.ThemeManager
import com.evtanix.android.weituo.data.WeituoDateTimeManager
import com.evtanix.app.event.action.EQGotoUnknownFrameAction
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.component.base.utils.HexinUtils
import com.evtanix.hq.uicomponent.etf.investment.widget.DecodeTextView
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

class TopicInvestmentItem : HXUILinearLayout {

    companion object {

        /**
         * Sentinel meaning no color came with the data; setZFTextColor then picks a color from the
         * value's sign, and updateView maps null entity colors to this value.
         */
        const val DEFAULT_COLOR = -1

        const val DEFAULT_TEXT = "--"
    }

    private val mStockName: TextView by lazy { findViewById<TextView>(R.id.tv_index_name) }

    private val mStockZF: TextView by lazy { findViewById<TextView>(R.id.tv_index_value) }

    /**
     * The optional views are declared nullable, so every write to them goes through ?. and a view
     * that is not found is skipped.
     */
    private val mStockZFThreeDay: TextView? by lazy { findViewById<TextView>(R.id.tv_index_rise_three_day_value) }

    private val mETFDecode: TextView by lazy { findViewById<TextView>(R.id.tv_etf_decode) }

    private val mETFName: TextView by lazy { findViewById<TextView>(R.id.tv_etf_name) }

    private val mETFCode: TextView? by lazy { findViewById<TextView>(R.id.tv_etf_code) }

    private val mETFRiseName: TextView? by lazy { findViewById<TextView>(R.id.tv_etf_rise) }

    private val mETFValue: TextView? by lazy { findViewById<TextView>(R.id.tv_etf_today_rise_value) }

    private val mETFZFThreeDay: TextView? by lazy { findViewById<TextView>(R.id.tv_etf_rise_three_day_value) }

    private val mETFTotalValue: TextView? by lazy { findViewById<TextView>(R.id.tv_total_value_value) }

    private val mETFAmount: TextView? by lazy { findViewById<TextView>(R.id.tv_amount_value) }

    private val mETFGoto: TextView? by lazy { findViewById<TextView>(R.id.tv_go_to_check_investment) }

    private val mETFContainer: ViewGroup by lazy { findViewById<ViewGroup>(R.id.ll_etf_container) }

    private var mPosition = 0

    /**
     * Set to null by updateDefaultView, which makes both jump methods return before navigating.
     */
    private var mStocks: MutableList<TopicInvestmentEntity>? = null

    // 对应Stocks中的realindex
    private var mDataPosition = 0

    private var mData: TopicInvestmentEntity? = null

    /**
     * Only type 1 changes anything, in initTheme.
     */
    private var mCurrentViewType = 0

    /**
     * Removes every "%" and then parses, so "3.25%" gives 3.25, while null, "--" or other text
     * gives null.
     */
    private fun getZFDouble(value: String?): Double? {
        return value?.replace("%", "")?.toDoubleOrNull()
    }

    private fun handleShowText(showText: String?): String {
        return if (showText.isNullOrEmpty()) DEFAULT_TEXT else showText
    }

    /**
     * For example, "1.2%" becomes "+1.2%", "-0.5%" and "0%" stay unchanged, and null or "" becomes
     * "--"; the color is still applied in each case.
     */
    private fun handleZFText(textView: TextView?, text: String?, transformBeforeColor: Int) {
        textView ?: return
        val value = getZFDouble(text)
        if (value != null && value > 0) {
            textView.text = "+${text}"
        } else {
            textView.text = handleShowText(text)
        }
        setZFTextColor(textView, transformBeforeColor, value)
    }

    constructor(paramContext: Context) : this(paramContext, null)

    constructor(paramContext: Context, paramAttributeSet: AttributeSet?) : super(paramContext, paramAttributeSet)

    override fun onFinishInflate() {
        super.onFinishInflate()
        initListener()
    }

    /**
     * The ETF container and the goto button have their own listeners, so taps on them open the ETF
     * page instead of the row's stock page.
     */
    private fun initListener() {
        setOnClickListener {
            jump2Block()
        }
        mETFGoto?.setOnClickListener {
            jump2ETF()
        }
        mETFContainer.setOnClickListener {
            jump2ETF()
        }
    }

    /**
     * The click is tracked before any checks, so it is recorded even when navigation is skipped.
     * The target comes from mData, and the index check only confirms the last bind is still within
     * mStocks.
     */
    private fun jump2Block() {
        HqCollectUtils.trackClick("hq_8_1_1_9")
        val size = mStocks?.size ?: return
        if (mDataPosition in 0 until size) {
            val eqParam = EQParam(
                    1,
                    EQBasicStockInfo(mData?.stockName, mData?.stockCode, mData?.stockMarket)
            )
            eqParam.setDispatchType(2)
            val eqAction = EQGotoUnknownFrameAction.createForMarket(2210, mData?.stockMarket)
            eqAction.setParam(eqParam)
            HqCoreUtils.gotoAction(eqAction)
        }
    }

    /**
     * The ETF's own market selects the frame and fills the stock info, in the same way jump2Block
     * uses the stock market.
     */
    private fun jump2ETF() {
        HqCollectUtils.trackClick("hq_8_1_1_10")
        val size = mStocks?.size ?: return
        if (mDataPosition in 0 until size) {
            val stockInfo = EQBasicStockInfo(mData?.etfName, mData?.etfCode, mData?.etfMarket)
            val eqAction = EQGotoUnknownFrameAction.createForMarket(2205, stockInfo.mMarket)
            eqAction.setParam(EQParam(1, stockInfo))
            HqCoreUtils.gotoAction(eqAction)
        }
    }

    /**
     * An explicit color from the data always wins and is resolved through the theme. Otherwise
     * positive values get the red token and negative ones the green token, while zero and
     * unparsable values both get the secondary text color.
     */
    private fun setZFTextColor(textView: TextView, transformBeforeColor: Int, value: Double?) {
        val color = if (transformBeforeColor != -1) {
            HexinUtils.getThemeColor(transformBeforeColor, textView.context)
        } else if (value == null) {
            HXUIResHelper.j(context, R.color.hxui_text_color_secondary)
        } else if (value > 0) {
            HXUIResHelper.j(context, R.color.hxui_common_color_transform_red)
        } else if (value < 0) {
            HXUIResHelper.j(context, R.color.hxui_common_color_transform_green)
        } else {
            HXUIResHelper.j(context, R.color.hxui_text_color_secondary)
        }

        textView.setTextColor(color)
    }

    /**
     * position - startRow must be a valid index into data; for example, position 5 with startRow 2
     * reads data[3]. expandMap is keyed by stock code and shared by the caller, so a row's
     * expanded state survives rebinding.
     */
    fun updateView(position: Int, data: MutableList<TopicInvestmentEntity>, startRow: Int, expandMap: MutableMap<String, Boolean>) {
        this.mStocks = data
        this.mPosition = position
        this.mDataPosition = position - startRow
        if (data == null) {
            return
        }
        // 设置数据会界面
        mData = data[mDataPosition]

        mStockName.text = mData?.stockName

        // A null color field becomes -1, so the text is colored by its sign.
        handleZFText(mStockZF, mData?.stockZF, mData?.colorStockZF ?: -1)

        handleZFText(mStockZFThreeDay, mData?.stockZFThreeDay, mData?.colorStockZFThreeDay ?: -1)

        mETFName.text = handleShowText(mData?.etfName)

        mETFCode?.text = handleShowText(mData?.etfCode)

        handleZFText(mETFValue, mData?.etfZF, mData?.colorETFZF ?: -1)

        handleZFText(mETFZFThreeDay, mData?.etfZFThreeDay, mData?.colorETFZFThreeDay ?: -1)

        mETFTotalValue?.text = handleShowText(mData?.etfTotalValue)

        mETFAmount?.text = handleShowText(mData?.etfAmount)

        // The plain text is set first; a DecodeTextView then replaces it with the expand-aware
        // version below.
        mETFDecode.text = handleShowText(mData?.etfDecode)
        (mETFDecode as? DecodeTextView)?.let { decodeView ->
            val stockCode = mData?.stockCode
            // Without a stock code there is no key for the expand state, so the toggle listener is
            // removed.
            if (stockCode.isNullOrEmpty()) {
                decodeView.setExpandClickListener(null)
            } else {
                val decode = mData?.etfDecode.orEmpty()
                val isExpand = expandMap[stockCode] ?: false
                decodeView.setText(decode, isExpand)
                // The map and mData are read again when clicked rather than captured, so repeated
                // taps keep toggling and always use the entity currently bound.
                decodeView.setExpandClickListener {
                    val targetExpand = !(expandMap[stockCode] ?: false)
                    expandMap[stockCode] = targetExpand
                    decodeView.setText(mData?.etfDecode, targetExpand)
                }
            }

        }

        // The label is chosen by whether today is a trade day; the ETF change value itself does
        // not depend on it.
        mETFRiseName?.text = if (WeituoDateTimeManager.getInstance().isTodayTradeDay) {
            context.getString(R.string.hx_hq_etf_thematic_investments_todayrise_str)
        } else {
            context.getString(R.string.hx_hq_etf_thematic_investments_lastdayrise_str)
        }
        initTheme()
    }

    /**
     * Types other than 1 leave the container background untouched, and a type set after a bind
     * only shows up on the next bind.
     */
    fun initTheme() {
        if (mCurrentViewType == 1) {
            mETFContainer.setBackgroundColor(ThemeManager.getColor(context, R.color.hx_hq_etf_investment_container_bg_color))
        }
    }

    /**
     * All references are cleared, so later taps do nothing. The decode text is set to empty rather
     * than "--", and the four change fields are recolored through DEFAULT_COLOR.
     */
    fun updateDefaultView() {
        mStocks = null
        mPosition = -1
        mDataPosition = -1
        mData = null
        mStockName.text = DEFAULT_TEXT
        mStockZF.text = DEFAULT_TEXT
        mStockZFThreeDay?.text = DEFAULT_TEXT
        mETFName.text = DEFAULT_TEXT
        mETFCode?.text = DEFAULT_TEXT
        mETFValue?.text = DEFAULT_TEXT
        mETFZFThreeDay?.text = DEFAULT_TEXT
        mETFTotalValue?.text = DEFAULT_TEXT
        mETFAmount?.text = DEFAULT_TEXT
        mETFDecode.text = ""

        mStockZF.setTextColor(HexinUtils.getThemeColor(DEFAULT_COLOR, context))
        mStockZFThreeDay?.setTextColor(HexinUtils.getThemeColor(DEFAULT_COLOR, context))
        mETFValue?.setTextColor(HexinUtils.getThemeColor(DEFAULT_COLOR, context))
        mETFZFThreeDay?.setTextColor(HexinUtils.getThemeColor(DEFAULT_COLOR, context))

        initTheme()
    }

    /**
     * Only stores the type; call it before updateView or updateDefaultView, because those are what
     * apply it.
     */
    fun setCurrentViewType(type: Int) {
        this.mCurrentViewType = type
    }
}
