/*
 * Draws a section card for one stock: four stacked text lines plus an optional bottom grid, framed
 * by a rounded bracket line painted over the children. stuffData maps the bound object to one of
 * three section types, and bindSection fills the views for that type. Before each bind it restores
 * the bottom padding and chooses which optional parts show. onFinishInflate prepares the stroke
 * paint and binds the child views, which both bindSection and drawBrackets rely on. drawBrackets
 * runs from dispatchDraw on every draw and leaves a gap in the top edge sized to the top text.
 */
package com.evtanix.android.component.yidong.dpbidyd

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.evtanix.android.component.yidong.dpbidyd.common.ColorHelper
import com.evtanix.android.component.yidong.dpbidyd.model.BidYDItemBean
import com.evtanix.android.component.yidong.dpbidyd.model.BidYesterdayDataBean
import com.evtanix.android.component.yidong.dpbidyd.util.DPBidYiDongUtil
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.hxui.font.HXUISystemDimensHelper
import com.evtanix.lib.log.Logger
import com.evtanix.lib.utils.FormatUtils
import com.evtanix.lib.utils.Utils
import com.evtanix.plat.android.R

class BidSectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    /**
     * The format strings build the displayed texts; the type codes are returned by stuffData and
     * switched on by bindSection.
     */
    companion object {
        const val FORMAT_COMPETE_RISE = "竞价涨幅 %s"
        const val FORMAT_HOT_RANK = "热度 NO.%s"
        const val FORMAT_LATEST = "最新 %s"
        const val FORMAT_HASH_TAG = "#%s#"
        const val TYPE_BANKUAI_REAL = 1//实时板块
        const val TYPE_BANKUAI_HISTORY = 2//历史板块
        const val TYPE_YESTERDAY_FLAG = 3 // 昨涨停
    }


    private var topTextView: TextView? = null
    private var secondTextView: TextView? = null
    private var thirdTextView: TextView? = null
    private var fourthTextView: TextView? = null
    private var bottomLayout: RelativeLayout? = null

    /**
     * Given to linePaint only so its font metrics can place the top edge of the frame.
     */
    private val titleTextSize = resources.getDimensionPixelSize(R.dimen.font_28)
    private var lineColor = -0x1
    private val linePaint = Paint()
    private val bracketPath = Path()

    private val padding8 = resources.getDimensionPixelSize(R.dimen.hxui_dp_8)
    /**
     * Captured while the field initializers run, after the LinearLayout constructor has applied
     * the XML attributes, so it holds the padding from the layout.
     */
    private val defaultPaddingBottom = paddingBottom

    /**
     * Each lookup may return null and bindSection uses safe calls, but drawBrackets dereferences
     * topTextView with !!.
     */
    fun bindViews() {
        topTextView = findViewById<TextView?>(R.id.dp_bid_section_top_textView)
        secondTextView = findViewById<TextView?>(R.id.dp_bid_section_secend_text)
        thirdTextView = findViewById<TextView?>(R.id.dp_bid_section_third_textView)
        fourthTextView = findViewById<TextView?>(R.id.dp_bid_section_fourth_textView)
        bottomLayout = findViewById<RelativeLayout?>(R.id.dp_bid_section_bottom_layout)
    }

    /**
     * Children are drawn first, so the bracket strokes sit on top of them.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawBrackets(canvas)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        linePaint.isAntiAlias = true
        linePaint.style = Paint.Style.STROKE
        lineColor = ThemeManager.getColor(
            context,
            R.color.gray_DDDDDD
        )
        linePaint.color = lineColor
        linePaint.textSize = titleTextSize.toFloat()
        // The stroke width is in raw pixels, like the 8 px corner boxes in drawBrackets.
        linePaint.strokeWidth = 1.2f

        bindViews()
    }

    // ==== stuff data ==================
    /**
     * 按数据类型填充区块，类型不支持时隐藏
     */
    fun stuffData(data: Any) {
        // A BidYDItemBean whose selected is true is a history section; false or null gives the
        // real-time type. Any other object maps to -1.
        val type = when (data) {
            is BidYDItemBean -> {
                when (data.selected) {
                    true -> TYPE_BANKUAI_HISTORY
                    else -> TYPE_BANKUAI_REAL
                }
            }
            is BidYesterdayDataBean -> TYPE_YESTERDAY_FLAG
            else -> -1
        }
        // An unsupported object hides the section and is logged, and nothing is bound.
        if (type == -1) {
            this.visibility = GONE
            Logger.error("AM_DP_BID", "BidSectionView_stuffData(): error data type -> " + data)
            return
        }
        bindSection(type, data)
    }


    /**
     * 绑定下section区域数据
     */
    fun bindSection(type: Int, data: Any?) {
        val normalColor =
            ThemeManager.getColor(
                context,
                R.color.gray_323232
            )
        val redColor =
            ThemeManager.getColor(
                context,
                R.color.red_E93030_FD4332
            )

        // Runs for every type; a type matching no branch below changes nothing else.
        setPadding(paddingLeft, paddingTop, paddingRight, defaultPaddingBottom)
        when (type) {
            TYPE_BANKUAI_REAL -> {
                data as BidYDItemBean
                fourthTextView?.visibility = View.VISIBLE
                bottomLayout?.visibility = View.GONE
                topTextView?.text = data.callAuctionType
                topTextView?.setTextColor(redColor)
                secondTextView?.text = data.stockName
                secondTextView?.setTextColor(normalColor)
                thirdTextView?.setTextColor(normalColor)

                /* 涨幅参数带“%”时不再格式化 */
                val rise = data.callAuctionRise
                // A null rise yields true, so it is still handed to formatValue for formatting.
                val isFormat =
                    !(rise?.endsWith("%") ?: false)
                thirdTextView?.text = ColorHelper.formatValue(
                    FORMAT_COMPETE_RISE,
                    FormatUtils.formatNumberOrPercent(data.callAuctionRise),
                    isFormat
                )

                fourthTextView?.setTextColor(normalColor)
                fourthTextView?.text = ColorHelper.formatValue(
                    FORMAT_LATEST,
                    FormatUtils.formatNumberOrPercent(data.extra)
                )
            }
            // Swaps the fourth line for the bottom grid. Its top row holds two labels from string
            // resources, and its bottom row holds the next-day high and open yields, written by
            // DPBidYiDongUtil.setPercentText.
            TYPE_BANKUAI_HISTORY -> {
                data as BidYDItemBean
                fourthTextView?.visibility = View.GONE
                bottomLayout?.visibility = View.VISIBLE
                val vertialRise = resources.getDimensionPixelSize(R.dimen.hxui_dp_6)
                // Only the history type changes the bottom padding; other binds restore the
                // original value.
                setPadding(
                    getPaddingLeft(),
                    getPaddingTop(),
                    getPaddingRight(),
                    vertialRise
                )

                topTextView?.text = data.callAuctionType
                topTextView?.setTextColor(redColor)
                secondTextView?.text = data.stockName
                secondTextView?.setTextColor(normalColor)
                thirdTextView?.setTextColor(normalColor)

                /* 涨幅参数带“%”时不再格式化 */
                val rise = data.callAuctionRise
                val isFormat = !(rise?.endsWith("%") ?: false)
                thirdTextView?.text = ColorHelper.formatValue(
                    FORMAT_COMPETE_RISE,
                    FormatUtils.formatNumberOrPercent(data.callAuctionRise),
                    isFormat
                )

                // Grid cells are looked up inside bottomLayout on every bind; if bottomLayout is
                // null, each call here is skipped.
                var tv = bottomLayout?.findViewById<TextView>(R.id.dp_bid_section_bottom_lt)
                tv?.setText(getResources().getString(R.string.dp_bid_kanduo_2day_maxin))
                tv?.setTextColor(normalColor)
                tv?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    HXUISystemDimensHelper.getDimensionFromRes(Utils.getApp(), R.dimen.font_28)
                )

                tv = bottomLayout?.findViewById<TextView>(R.id.dp_bid_section_bottom_rt)
                tv?.setText(getResources().getString(R.string.dp_bid_kanduo_otherday_in))
                tv?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    HXUISystemDimensHelper.getDimensionFromRes(Utils.getApp(), R.dimen.font_28)
                )
                tv?.setTextColor(normalColor)

                tv = bottomLayout?.findViewById<TextView?>(R.id.dp_bid_section_bottom_lb)
                DPBidYiDongUtil.setPercentText(tv, data.nextDayHighYield, true)

                tv = bottomLayout?.findViewById<TextView?>(R.id.dp_bid_section_bottom_rb)
                DPBidYiDongUtil.setPercentText(tv, data.nextDayOpenYield, true)
            }
            // Shows the hot rank on top and the limit-up reason as a "#...#" tag in the fourth
            // line, in a lighter gray.
            TYPE_YESTERDAY_FLAG -> {
                data as BidYesterdayDataBean
                fourthTextView?.visibility = View.VISIBLE
                bottomLayout?.visibility = View.GONE
                fourthTextView?.setTextColor(
                    ThemeManager.getColor(
                        context,
                        R.color.gray_666666
                    )
                )
                // String.format writes a null argument as the text "null", so a missing reason
                // shows as "#null#"; the same holds for hotRange below.
                fourthTextView?.text = String.format(
                    FORMAT_HASH_TAG,
                    data.limitUpReason
                )
                topTextView?.text = String.format(FORMAT_HOT_RANK, data.hotRange)
                topTextView?.setTextColor(redColor)
                secondTextView?.text = data.stockName
                secondTextView?.setTextColor(normalColor)
                thirdTextView?.setTextColor(normalColor)

                /* 涨幅参数带“%”时不再格式化 */
                val rise = data.callAuctionRise
                val isFormat = !(rise?.endsWith("%") ?: false)
                thirdTextView?.text = ColorHelper.formatValue(
                    FORMAT_COMPETE_RISE,
                    FormatUtils.formatNumberOrPercent(data.callAuctionRise),
                    isFormat
                )
            }
        }
    }




    /**
     * Traces the frame as one Path: the left part of the top edge, the left side, the bottom, the
     * right side, then the right part of the top edge, with 4 px quarter-circle corners. The top
     * edge has a gap sized to the top text plus padding8 on each side, placed as if that text were
     * centred.
     */
    fun drawBrackets(canvas: Canvas?) {

        // Two pixels are held back so the right-hand stroke at contentWidth stays inside the view.
        val contentWidth = measuredWidth - 2
        bracketPath.reset()

        // The left part of the top edge ends here. E.g. width 1000, top text 200 and padding8 24
        // give (1000 - 200 - 48) / 2 = 376, and the right part resumes at 376 + 248 = 624.
        val endX = (contentWidth - topTextView!!.measuredWidth - padding8 * 2) / 2f

        val fontMetrics = linePaint.fontMetrics
        // Half the paint's text height at font_28, so the top edge sits that far below the view's
        // top.
        val lineY = (fontMetrics.descent - fontMetrics.ascent) / 2f
        bracketPath.moveTo(endX, lineY)
        bracketPath.lineTo(4f, lineY)
        // addArc starts a new contour, so each corner is drawn from its own 8 by 8 box. Angles are
        // in degrees, measured clockwise from the positive x axis.
        bracketPath.addArc(RectF(0f, lineY, 8f, lineY + 8f), 180f, 90f)

        bracketPath.moveTo(1f, lineY + 4f)
        bracketPath.lineTo(1f, measuredHeight - 1 - 4f)
        // Bottom-left corner. The bottom edge uses measuredHeight - 1 so the stroke stays inside
        // the view.
        bracketPath.addArc(RectF(0f, measuredHeight - 1 - 8f, 8f, measuredHeight - 1 + 0f), 90f, 90f)

        bracketPath.moveTo(4f, measuredHeight - 1f)
        bracketPath.lineTo(contentWidth - 4f, measuredHeight - 1f)
        bracketPath.addArc(RectF(contentWidth - 8f, measuredHeight - 1 - 8f, contentWidth + 0f, measuredHeight - 1f), 0f, 90f)

        bracketPath.moveTo(contentWidth.toFloat(), measuredHeight - 1 - 4f)
        bracketPath.lineTo(contentWidth.toFloat(), lineY + 4f)
        // Top-right corner; the last segment then runs left to the right end of the gap.
        bracketPath.addArc(RectF(contentWidth - 8f, lineY, contentWidth + 0f, lineY + 8f), 270f, 90f)

        bracketPath.moveTo(contentWidth - 4f, lineY)
        bracketPath.lineTo((endX + topTextView!!.measuredWidth + padding8 * 2), lineY)

        // The canvas parameter is nullable; with null, the path is built but nothing is drawn.
        canvas?.drawPath(bracketPath, linePaint)

    }


}
