/*
 * Builds a centred two-line white title and a refresh icon for a transaction title bar. Both text
 * sizes are derived from the theme's title bar height attribute. Every view is created lazily on
 * first access, and reading titleLayout creates both title views. The setters change only the
 * text, and the small line hides itself when it has no text.
 */
package com.evtanix.component.wt.bse.feature.base.component

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.basic.HXUIImageView
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.plat.android.R

class TransactionTitleBarHelper(context: Context) {
    /**
     * NONE mode skips locking, so first access must stay on a single thread.
     */
    private val largeTitleView by lazy(LazyThreadSafetyMode.NONE) {
        HXUITextView(context).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            // Two fifths of the title bar height in pixels: a 120px bar gives 48px text.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, HXUIResHelper.getAttrDimensionPixelSize(context, R.attr.hxui_titlebar_height).toFloat() / 5 * 2)
            setTextColor(ThemeManager.getColor(context, R.color.hxui_white))
        }
    }

    private val smallTitleView by lazy(LazyThreadSafetyMode.NONE) {
        HXUITextView(context).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            // One fifth of the title bar height: a 120px bar gives 24px text.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, HXUIResHelper.getAttrDimensionPixelSize(context, R.attr.hxui_titlebar_height).toFloat() / 5 * 1)

            setTextColor(ThemeManager.getColor(context, R.color.hxui_white))
        }
    }

    val titleLayout by lazy {
        LinearLayout(context).apply {
            this.orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // RelativeLayout params, so the layout is placed into a RelativeLayout parent.
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
            addView(largeTitleView)
            addView(smallTitleView)
        }
    }

    val refreshButton by lazy(LazyThreadSafetyMode.NONE) {
        HXUIImageView(context).apply {
            setImageDrawable(ThemeManager.getDrawable(this.context, R.drawable.hx_base_icon_refresh_night))
        }
    }

    fun setLargeTitle(title: String) {
        largeTitleView.text = title
    }

    fun setSmallTitle(title: String?) {
        smallTitleView.apply {
            text = title
            // Null or empty text sets the line to GONE, which leaves the large title alone in the
            // column.
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

}
