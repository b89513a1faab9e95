/*
 * Help entry for the standard title bar, built in code. After XML inflation it adds one
 * font-fitting text view that fills the layout, and that view opens router frame 20112 when
 * clicked.
 */
package com.evtanix.component.wt.ipo.purchase.view.title

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.lib.hxui.widget.HXUIFontFitTextView
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.utils.ClickUtils
import com.evtanix.plat.android.R

class TitleHelpView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : HXUILinearLayout(context, attrs) {


    override fun onFinishInflate() {
        super.onFinishInflate()
        val view = HXUIFontFitTextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            gravity = Gravity.CENTER
            // getDimension already converts the dp resource to pixels, so the size is applied in
            // px to avoid scaling it twice.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.hxui_dp_14))
            setTextColorResource(R.color.hx_wt_ipo_purchase_helper_text_color)
            setBackgroundResource(R.drawable.hx_base_titlebar_item_bg)
            text = "\u7533\u8d2d\u5e2e\u52a9"
            // Inside apply, this is the text view, so the click is bound to that view and the view
            // itself is passed to onHelpClick.
            ClickUtils.onClick(this) {
                onHelpClick(this)
            }
        }
        addView(view)

    }

    private fun onHelpClick(helpView: HXUIFontFitTextView) {
        HXRouterHelper.newFrameRequest(helpView.context).withFrameId(20112).navigation()
    }
}
