/*
 * Shows a horizontally scrolling row of numbered question indicators and an "all" control, and
 * reports taps to two listeners the caller supplies. Either setIndicator overload rebuilds the row
 * with one child per question, and later calls find those children by zero-based child index. The
 * list overload also keeps the beans so getIndicatorBean can read them back by the same index. An
 * item is marked as answered through its text view's selected flag.
 */
package com.obdatro.business.opening.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import com.obdatro.business.opening.R

class OpeningRiskEvalIndicatorLayout: LinearLayout {
    /**
     * Per-question data for the list overload of setIndicator: pos supplies the label and
     * isAnswered the initial selected state, and callers read the other fields back through
     * getIndicatorBean.
     */
    class IndicatorBean {
        var isError: Boolean = false
        var isAnswered: Boolean = false
        var pos = 0
        var questionIndex = ""
        var isSingleChoice = true
    }

    private val mLayoutInflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    private var mIndicatorScrollView: HorizontalScrollView? = null
    private var mIndicatorLayout: LinearLayout? = null
    /**
     * Holds the beans passed to the list overload of setIndicator, in the same order as the
     * indicator children; the count overload does not change it.
     */
    private val mIndicators = mutableListOf<IndicatorBean>()
    private var onAllClickListener: OnClickListener? = null
    private var onItemClickListener: OnClickListener? = null

    class QuestionState {
        var isAnswered: Boolean = false
        var isError: Boolean = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context) : this(context, null)

    /**
     * Every indicator method reaches the row through the views found here. The all control hands
     * this layout, not the tapped text view, to its listener.
     */
    private fun initViews() {
        mLayoutInflater.inflate(R.layout.opening_layout_risk_eval_indicator, this, true)
        mIndicatorScrollView = findViewById(R.id.scrollView)
        mIndicatorLayout = findViewById(R.id.indicator_layout)
        findViewById<TextView>(R.id.indicator_all).setOnClickListener {
            onAllClickListener?.onClick(this)
        }
    }

    /**
     * Rebuilds the row with items labelled 1 to count; a count of zero or less leaves the row
     * empty. Before calling the item listener, a tap writes the item's 1-based position into the
     * view's tag, so the third item reports tag 3.
     */
    fun setIndicator(count: Int) {
        mIndicatorLayout?.removeAllViews()
        for (i in 0 until count) {
            val view = mLayoutInflater.inflate(R.layout.opening_layout_risk_eval_indicator_item, mIndicatorLayout, false)
            val textView = view.findViewById<TextView>(R.id.indicator_tv)
            textView.text = "${i+1}"
            view.setOnClickListener{
                it.tag = i+1
                onItemClickListener?.run {
                    onClick(it)
                }
            }
            mIndicatorLayout?.addView(view)
        }
    }

    /**
     * Labels come from pos, but the tag written on a tap is index + 1, so when pos values skip
     * numbers the label shown can differ from the tag reported.
     */
    fun setIndicator(indicators: List<IndicatorBean>) {
        mIndicatorLayout?.removeAllViews()
        mIndicators.clear()
        mIndicators.addAll(indicators)
        mIndicators.forEachIndexed { index, indicatorBean ->
            val view = mLayoutInflater.inflate(R.layout.opening_layout_risk_eval_indicator_item, mIndicatorLayout, false)
            val textView = view.findViewById<TextView>(R.id.indicator_tv)
            textView.text = "${indicatorBean.pos}"
            if (indicatorBean.isAnswered) {
                updateIndicator(view, indicatorBean.isAnswered)
            }
            view.setOnClickListener{
                it.tag = index + 1
                onItemClickListener?.run {
                    this.onClick(it)
                }
            }
            mIndicatorLayout?.addView(view)
        }
    }

    /**
     * Returns null for an out-of-range index, such as -1 or mIndicators.size.
     */
    fun getIndicatorBean(index: Int): IndicatorBean? {
        if (index >= 0 && index < mIndicators.size) {
            return mIndicators[index]
        } else {
            return null
        }
    }

    /**
     * An index with no child is ignored. The colors are set only when selecting; deselecting only
     * clears the selected flag.
     */
    fun updateIndicatorMutex(questionIndex: Int, isSelected: Boolean, isError: Boolean) {
        val view = mIndicatorLayout?.getChildAt(questionIndex) ?: return
        val textView = view.findViewById<TextView>(R.id.indicator_tv)
        if (isSelected) {
            textView.isSelected = true
            if (isError) {
                textView.setTextColor(context.getColor(R.color.color_ff3141))
                textView.setBackgroundResource(R.drawable.opening_bg_fcefef_ff3141)
            } else {
                textView.setTextColor(context.getColor(R.color.color_111a34))
                textView.setBackgroundResource(R.drawable.opening_bg_white_r10)
            }
        } else {
            textView.isSelected = false
        }
    }

    /**
     * Updates the current item before looking up the next one, so an out-of-range
     * nextQuestionIndex still marks the current item but skips the scroll. The row scrolls only
     * when isAnswered is true.
     */
    fun doAnswerAction(questionIndex: Int, nextQuestionIndex: Int, isAnswered: Boolean,
                       isSingleChoice: Boolean, isError: Boolean) {
        val view = mIndicatorLayout?.getChildAt(questionIndex) ?: return
        updateIndicator(view, isAnswered)

        val targetItemView = mIndicatorLayout?.getChildAt(nextQuestionIndex) ?: return
        if (isAnswered) {
            mIndicatorScrollView?.let {
                scrollLeft(it, targetItemView)
            }
        }
    }

    private fun updateIndicator(view: View, isAnswered: Boolean) {
        val textView = view.findViewById<TextView>(R.id.indicator_tv)
        if (isAnswered) {
            textView.isSelected = true
        } else {
            textView.isSelected = false
        }
    }

    fun scrollTargetItem(nextQuestionIndex: Int) {
        val targetItemView = mIndicatorLayout?.getChildAt(nextQuestionIndex) ?: return
        mIndicatorScrollView?.let {
            scrollLeft(it, targetItemView)
        }
    }

    /**
     * Uses the item's left offset within its parent as the scroll x position; an item whose left
     * is 240 px scrolls the row to x 240.
     */
    private fun scrollLeft(scrollView: HorizontalScrollView, view: View) {
        scrollView.smoothScrollTo(view.left, 0)
    }

    fun setOnAllClickListener(listener: OnClickListener) {
        onAllClickListener = listener
    }

    fun setOnItemClickListener(listener: OnClickListener) {
        onItemClickListener = listener
    }
}
