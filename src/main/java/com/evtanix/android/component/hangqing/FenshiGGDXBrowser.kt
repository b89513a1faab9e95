/*
 * Shows a stock page in a tabbed browser layout with two text tabs, each tied to its own URL
 * template. parseRuntimeParam takes the stock from a parameter of value type 1 or 21, selects the
 * first tab and loads its URL. Tab clicks go to selectTab, which restyles both tabs and loads the
 * template for the chosen tab using the stored stock's code. The loadUrl field always holds the
 * address most recently passed to loadUrl().
 */
package com.evtanix.android.component.hangqing

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.evtanix.android.component.TabCommonBrowserLayout
import com.evtanix.android.theme.ThemeManager
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.plat.android.R

open class FenshiGGDXBrowser(context: Context?, attrs: AttributeSet?) : TabCommonBrowserLayout(context, attrs) {
    companion object {
        const val TAB_ZJFX = 0
        const val TAB_GXFX = 1
    }

    private var stockInfo3: EQBasicStockInfo? = null
    var loadUrl: String? = null
    /**
     * Lazy, so findViewById runs on first access; onFinishInflate is the first place that reads
     * these views.
     */
    private val tvZjfx by lazy { findViewById<TextView>(R.id.tv_zjfx) }
    private val tvGxfx by lazy { findViewById<TextView>(R.id.tv_gxfx) }

    private var tabIndex: Int = 0

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The safe calls leave a tab with no click listener if its view is missing from the
        // layout.
        tvZjfx?.setOnClickListener { selectTab(TAB_ZJFX) }
        tvGxfx?.setOnClickListener { selectTab(TAB_GXFX) }
    }

    override fun parseRuntimeParam(p: EQParam?) {
        super.parseRuntimeParam(p)
        val valueType = p!!.valueType
        // Parameters of any other value type leave the stored stock, the tab and the page
        // unchanged.
        if(valueType == 1 || valueType == 21) {
            this.stockInfo3 = p.value as EQBasicStockInfo
            // The first tab's template is filled with the stock code only.
            loadUrl = String.format(context.getString(R.string.hy_hx_hq_gg_fenshi_dx_zjfx_url), stockInfo3?.getCode())
            tabIndex = TAB_ZJFX
            styleTab(tvZjfx, true)
            styleTab(tvGxfx, false)
            loadUrl(this.loadUrl)
        }
    }

    /**
     * Colors and backgrounds come from ThemeManager, so each tab follows the current theme.
     */
    fun styleTab(tab: TextView?, isSelected: Boolean) {
        if(isSelected) {
            tab?.setTextColor(ThemeManager.getColor(context,R.color.hx_hq_hy_gg_dx_tab_select_color))
            tab?.setBackgroundResource(ThemeManager.getDrawableRes(context, R.drawable.hx_hq_hy_fenshi_hk_cbbc_btn_select))
        } else {
            tab?.setTextColor(ThemeManager.getColor(context,R.color.hx_hq_hy_gg_dx_tab_unselect_color))
            tab?.setBackgroundResource(ThemeManager.getDrawableRes(context,R.drawable.hx_hq_hy_fenshi_hk_cbbc_btn_unselect))
        }
    }
    /**
     * Any index other than TAB_ZJFX selects the second tab and its URL template.
     */
    fun selectTab(index: Int) {
        tabIndex= index
        styleTab(tvZjfx, tabIndex == TAB_ZJFX)
        styleTab(tvGxfx, tabIndex == TAB_GXFX)

        loadUrl = if (tabIndex == TAB_ZJFX) {
            String.format(context.getString(R.string.hy_hx_hq_gg_fenshi_dx_zjfx_url), stockInfo3?.getCode())
        } else {
            String.format(context.getString(R.string.hy_hx_hq_gg_fenshi_dx_gxfx_url), stockInfo3?.getCode())
        }

        loadUrl(loadUrl)
    }
}
