/*
 * Builds a title-bar text view through TitleBarUtils. A debounced click forwards the view itself
 * to the optional listener, and the theme's bond-trading title colour is applied.
 */
package com.evtanix.component.wt.bondtransaction.widget

import android.content.Context
import android.view.View
import android.widget.TextView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.plat.android.R

object HXUIBondTradingCommonWidget {

    /**
     * 创建自定义 TitleView —— TextView
     */
    fun createCustomTextView(context: Context, content: String, listener: View.OnClickListener? = null): View {
        val titleView = TitleBarUtils.createTitleText(context, content)
        titleView.setDebouncedClickListener {
            listener?.onClick(titleView)
        }
        (titleView as TextView).setTextColor(ThemeManager.getColor(context, R.color.hx_wt_bond_trading_title_bar_text_color))
        return titleView
    }
}
