/*
 * Horizontal, vertically centred row that holds one auto-fitting text view. The text view fills
 * the row's width, aligns its text to the end and takes its colour from the theme. The padding
 * helpers each set one side and reset the others.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.hxui.widget.HXUIAutoAdaptContentTextView
import com.evtanix.plat.android.R

class TitleItemView @JvmOverloads constructor(private val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(mContext, attrs, defStyleAttr) {

    var textView: HXUIAutoAdaptContentTextView? = null

    init {
        // textView's null initializer runs before this block because it is declared above it, so
        // the view created here is kept.
        initView()
    }

    private fun initTextView() {
        textView = HXUIAutoAdaptContentTextView(mContext)
        // Zero width with weight 1 lets the text view take all remaining width of the row.
        val layoutParams = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.weight = 1f
        textView?.layoutParams = layoutParams
        textView?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        textView?.setTextColor(ThemeManager.getColor(mContext, R.color.hx_base_text_light_color))
        addView(textView)
    }

    private fun initView() {
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        initTextView()
    }

    /**
     * Sets the other three sides to zero, so a later setPaddingRight call clears this left
     * padding.
     */
    fun setPaddingLeft(paddingLeft: Int) {
        setPadding(paddingLeft, 0, 0, 0)
    }

    fun setPaddingRight(paddingRight: Int) {
        setPadding(0, 0, paddingRight, 0)
    }

}
