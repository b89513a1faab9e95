/*
 * Builds one row of a horizontally scrolling table of fund indexes and fills it from an
 * IndexBroadItem. initView creates the cells once: a name/code block in the left layout, then six
 * single-line value cells and a related-fund name/code block appended in that order to the right
 * layout. bindViewHolder writes formatted bean values into those cells, tints the row by its PB
 * percentile, and sets click handlers that open the index detail screen. The cell fields stay null
 * until initView assigns them, and the safe calls in bindViewHolder skip any cell that is still
 * null.
 */
package com.obdatro.business.fund.adapter

import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.obdatro.basics.dot.Dot
import com.obdatro.basics.uikit.adapter.MultiTypeViewHolder
import com.obdatro.basics.uikit.widget.ScrollerTableLayout
import com.obdatro.business.fund.R
import com.obdatro.business.fund.bean.IndexBroadBean
import com.obdatro.business.fund.ui.FundIndexDetailActivity
import com.obdatro.business.fund.utils.CalculateUtils
import com.obdatro.business.fund.utils.FundUtils
import com.obdatro.business.fund.utils.TextMeasureUtils
import com.obdatro.imaster.utils.ScreenUtils

import me.grantland.widget.AutofitTextView

class FundIndexBroadViewHolder(viewGroup: ViewGroup, scrollerHelper: ScrollerTableLayout.ScrollerHelper, private val ids: IntArray) : MultiTypeViewHolder<IndexBroadBean.IndexBroadItem>(viewGroup, scrollerHelper) {


    /**
     * Cell references filled by initView and rewritten on every bind; the recycled views are
     * reused across different beans.
     */
    private var mTvName: TextView? = null
    private var mTvCode: TextView? = null
    private var mTvRoe: TextView? = null
    private var mTvPb: TextView? = null
    private var mTvPbPercentile: TextView? = null
    private var mTvPe: TextView? = null
    private var mTvPePercentile: TextView? = null
    private var mTvmDividendRation: TextView? = null
    private var mTvRelationFundName: TextView? = null
    private var mTvRelationFundCode: TextView? = null

    override fun initView() {
        // The margin lines below give the left layout and the right background layout a 1dp top
        // and bottom margin, converted to pixels for the screen density.
        super.initView()

        (leftLayout!!.layoutParams as LinearLayout.LayoutParams).topMargin = ScreenUtils.dpToPx(itemView.context, 1f).toInt()
        (rightBgLayout!!.layoutParams as FrameLayout.LayoutParams).topMargin = ScreenUtils.dpToPx(itemView.context, 1f).toInt()

        (leftLayout!!.layoutParams as LinearLayout.LayoutParams).bottomMargin = ScreenUtils.dpToPx(itemView.context, 1f).toInt()
        (rightBgLayout!!.layoutParams as FrameLayout.LayoutParams).bottomMargin = ScreenUtils.dpToPx(itemView.context, 1f).toInt()


        // The left block's width comes from the table's title width, so the name column lines up
        // with its header.
        val rateWidth = com.obdatro.business.fund.utils.CalculateUtils.getMultiTitleWidth(itemView.context)
        val linearLayout1 = createTwoItemView(rateWidth)
        leftLayout?.addView(linearLayout1)
        mTvName = linearLayout1.getChildAt(0) as TextView
        mTvName!!.gravity = Gravity.LEFT
        mTvCode = linearLayout1.getChildAt(1) as TextView
        val contentWidth = com.obdatro.business.fund.utils.CalculateUtils.getMultiContentAloneWidth(itemView.context)
        // Each call appends its view to rightLayout, so the call order fixes the column order:
        // ROE, PB, PB percentile, PE, PE percentile, dividend, with the related-fund block added
        // last.
        mTvRoe = createOneItemView(contentWidth)
        mTvPb = createOneItemView(contentWidth)
        mTvPbPercentile = createOneItemView(contentWidth)
        mTvPe = createOneItemView(contentWidth)
        mTvPePercentile = createOneItemView(contentWidth)
        mTvmDividendRation = createOneItemView(contentWidth)
        // Width is the measured text width for the arguments 16f, 16, true plus two 12dp paddings;
        // for example, a 300px measurement with 12dp equal to 36px gives 372px.
        val contentWidth2 = TextMeasureUtils.measureTextWidth(itemView.context, 16f, 16, true).toInt() + 2 * com.obdatro.business.fund.utils.CalculateUtils.dp(itemView.context, 12f)
        val linearLayout2 = createTwoItemView(contentWidth2)
        // Only the right padding changes, to 12dp; the inflated left, top and bottom padding is
        // kept.
        linearLayout2.setPadding(linearLayout2.paddingLeft, linearLayout2.paddingTop, com.obdatro.business.fund.utils.CalculateUtils.dp(itemView.context, 12f), linearLayout2.paddingBottom)
        linearLayout2.gravity = Gravity.LEFT
        rightLayout.addView(linearLayout2)
        // The cast holds because createTwoItemView looks up the first child, tv_name, as an
        // AutofitTextView.
        mTvRelationFundName = linearLayout2.getChildAt(0) as AutofitTextView
        mTvRelationFundName!!.gravity = Gravity.LEFT
        mTvRelationFundCode = linearLayout2.getChildAt(1) as TextView
        // This replaces the width set in createTwoItemView (contentWidth2 minus 12dp) with the
        // bare measured width, leaving the two 12dp gaps unused by the name.
        mTvRelationFundName!!.width = TextMeasureUtils.measureTextWidth(itemView.context, 16f, 16, true).toInt()
    }

    /**
     * Adds the cell to rightLayout before sizing it and returns it. The 12dp right padding keeps
     * right-aligned numbers away from the next column.
     */
    private fun createOneItemView(contentWidth: Int): TextView {

        val textView = TextView(itemView.context)
        rightLayout.addView(textView)
        textView.width = contentWidth
        textView.isFocusable = false
        textView.gravity = Gravity.RIGHT
        textView.maxLines = 1
        textView.setPadding(0, 0, com.obdatro.business.fund.utils.CalculateUtils.dp(itemView.context, 12f), 0)
        textView.typeface = Typeface.DEFAULT_BOLD
        textView.setTextSize(16f)
        textView.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color_gray_3))
        return textView
    }

    /**
     * Inflates with itemView as parent but without attaching, so the layout gets layout params the
     * caller can resize; the caller adds it to its container. The name is limited to two lines
     * with an end ellipsis, autofit shrinking is turned off, and the name is 12dp narrower than
     * the block.
     */
    private fun createTwoItemView(contentWidth: Int): LinearLayout {
        val layout = LayoutInflater.from(itemView.context).inflate(R.layout.fund_item_index_broad, itemView as ViewGroup, false) as LinearLayout
        val tvName = layout.findViewById<AutofitTextView>(R.id.tv_name)
        val tvCode = layout.findViewById<TextView>(R.id.tv_code)
        val layoutParams = layout.layoutParams
        layoutParams.width = contentWidth
        layout.layoutParams = layoutParams
        layout.gravity = Gravity.CENTER_VERTICAL
        tvName.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_color_gray_3))
        tvName.maxLines = 2
        tvName.ellipsize = TextUtils.TruncateAt.END
        tvName.setSizeToFit(false)
        tvName.isFocusable = false
        tvName.width = contentWidth - com.obdatro.business.fund.utils.CalculateUtils.dp(itemView.context, 12f)

        tvCode.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_666666))
        tvCode.typeface = Typeface.DEFAULT_BOLD
        tvCode.isFocusable = false
        return layout
    }

    override fun bindViewHolder(
            pos: Int,
            bean: IndexBroadBean.IndexBroadItem) {
        super.bindViewHolder(pos, bean)
        // A null or empty percentile gives a flat gray row. Otherwise the fraction is scaled to a
        // percent, for example "0.35" becomes 35.0, and that picks the left and right background
        // drawables.
        if (null == bean.pbPercentile || bean.pbPercentile.isEmpty()) {
            leftLayout!!.setBackgroundColor(itemView.context.resources.getColor(R.color.color_f5f5f7))
            rightBgLayout!!.setBackgroundColor(itemView.context.resources.getColor(R.color.color_f5f5f7))
        } else {
            leftLayout!!.background = FundUtils.getDrawableByPb(java.lang.Float.parseFloat(bean.pbPercentile) * 100)
            rightBgLayout!!.background = FundUtils.getRightDrawableByPb(java.lang.Float.parseFloat(bean.pbPercentile) * 100)
        }
        // Made visible on every bind so a recycled row always shows its right background.
        rightBgLayout!!.visibility = View.VISIBLE
        mTvName?.text = FundUtils.formatString(bean.fundIndexName)
        mTvCode?.text = FundUtils.formatString(bean.fundIndexCode)
        // ROE, both percentiles and dividend are shown as percentages; PB and PE are shown as
        // plain numbers.
        mTvRoe?.text = FundUtils.formatNumPercent(bean.roe)
        mTvPb?.text = FundUtils.formatNum(bean.pbMrq)
        mTvPbPercentile?.text = FundUtils.formatNumPercent(bean.pbPercentile)
        mTvPe?.text = FundUtils.formatNum(bean.pe)
        mTvPePercentile?.text = FundUtils.formatNumPercent(bean.pePercentile)
        mTvmDividendRation?.text = FundUtils.formatNumPercent(bean.dividendRation)
        mTvRelationFundName?.text = FundUtils.formatString(bean.relationFundName)
        mTvRelationFundCode?.text = FundUtils.formatString(bean.relationFundCode)


        // Listeners are set again on each bind so they capture the current bean. A tap on the root
        // logs an event with the index code before opening the detail screen.
        rootView.setOnClickListener {
            Dot.eventId("A03010401")
                    .param("indexCode", bean.fundIndexCode)
                    .execute()
            FundIndexDetailActivity.open(itemView.context, bean.fundIndexName, bean.fundIndexCode)
        }

        // A tap on the right layout opens the same detail screen without logging the event.
        rightLayout.setOnClickListener {
            FundIndexDetailActivity.open(itemView.context, bean.fundIndexName, bean.fundIndexCode)
        }
    }
}
