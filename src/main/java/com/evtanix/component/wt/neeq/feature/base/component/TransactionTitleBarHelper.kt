/*
 * Builds a centred two-line title (a large title with a smaller subtitle below it) and a refresh
 * button for a transaction screen's title bar, coloured from the shared title bar style. Every
 * view is created lazily on first access. Reading titleLayout pulls in both text views, and the
 * setters write straight into those same views, so they work whether they run before or after the
 * layout is attached. All lazies except titleLayout use LazyThreadSafetyMode.NONE, so touch this
 * helper from one thread only.
 */
package com.evtanix.component.wt.neeq.feature.base.component

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.basic.HXUITextView
import com.evtanix.lib.hxui.widget.titlebar.HXUIStyleManager
import com.evtanix.lib.hxui.widget.titlebar.style.HXUITitleBarStyle

class TransactionTitleBarHelper(private val context: Context) {

    /**
     * Resolved once and reused by both text views for their text colour.
     */
    val titleBarStyle: HXUITitleBarStyle by lazy(LazyThreadSafetyMode.NONE) {
        HXUIStyleManager.getTitleBarStyle(context)
    }

    private val tvLargeTitle by lazy(LazyThreadSafetyMode.NONE) {
        HXUITextView(context).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            // Sizes scale with the title bar height attribute: a 120px bar gives a 48px title here
            // and a 24px subtitle below.
            val textSize = HXUIResHelper.getAttrDimen(context, com.evtanix.plat.android.R.attr.hxui_titlebar_height).toFloat()
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / 5 * 2)
            setTextColorResource(titleBarStyle.titleTextColor)
        }
    }

    private val tvSmallTitle by lazy(LazyThreadSafetyMode.NONE) {
        HXUITextView(context).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            val textSize = HXUIResHelper.getAttrDimen(context, com.evtanix.plat.android.R.attr.hxui_titlebar_height).toFloat()
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize / 5 * 1)
            setTextColorResource(titleBarStyle.titleTextColor)
        }
    }

    /**
     * Child order fixes the layout: the large title sits above the subtitle. The params are
     * RelativeLayout params with wrap-content size.
     */
    val titleLayout: HXUILinearLayout by lazy {
        HXUILinearLayout(context).apply {
            orientation = HXUILinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addView(tvLargeTitle)
            addView(tvSmallTitle)
        }
    }

    val refreshButton: View by lazy(LazyThreadSafetyMode.NONE) {
        TitleBarUtils.createImageButton(context, com.evtanix.plat.android.R.drawable.hx_base_icon_refresh)
    }

    fun setTitle(title: String) {
        tvLargeTitle.text = title
    }

    /**
     * A null or empty subtitle sets the view to GONE, so the large title is left alone in the
     * vertical layout.
     */
    fun setSubtitle(subtitle: String?) {
        tvSmallTitle.text = subtitle
        tvSmallTitle.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
