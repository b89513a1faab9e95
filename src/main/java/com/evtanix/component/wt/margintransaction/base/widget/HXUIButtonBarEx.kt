/*
 * Extends the library button bar so that selection events go to a listener you can set, and the
 * nav bar colors come from this module's theme colors.
 */
package com.evtanix.component.wt.margintransaction.base.widget

import android.content.Context
import android.util.AttributeSet
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.hxui.widget.buttonbar.HXUIButtonBar
import com.evtanix.plat.android.R

class HXUIButtonBarEx constructor(context: Context?, attributeSet: AttributeSet?) :
    HXUIButtonBar(
        context,
        attributeSet
    ) {


    private var selectedEventListener: SelectedEventListener? = null
    /**
     * With no listener set, every selection reports false.
     */
    override fun dispatchSelectedEvent(currentSelectId: Int): Boolean {
        return selectedEventListener?.dispatchSelectedEvent(currentSelectId) ?: false
    }

    /**
     * Runs the base setup first and then overrides the select, unselect and bottom bar colors with
     * theme-resolved ones. The styled attributes are only obtained to be recycled, a null context
     * throws at the !!, and skinHelper is cleared last.
     */
    override fun init(context: Context?, attrs: AttributeSet?) {
        super.init(context, attrs)
        context!!.obtainStyledAttributes(attrs, R.styleable.HXUIButtonBar).let {
            attribute.selectTextColor = ThemeManager.getColorRes(context, R.color.hx_wt_margin_collateral_roll_page_nav_bar_select_text_color)
            attribute.unSelectTextColor = ThemeManager.getColorRes(context, R.color.hx_wt_margin_collateral_roll_page_nav_bar_unselect_text_color)
            attribute.selectBottomBarColor = ThemeManager.getColorRes(context, R.color.hx_wt_margin_collateral_roll_page_nav_bar_select_botton_bar_color)
            it.recycle()
        }
        skinHelper = null
    }

    fun getSelectedChangeListener(): SelectedEventListener? {
        return selectedEventListener
    }

    fun setSelectedChangeListener(listener: SelectedEventListener?) {
        this.selectedEventListener = listener
    }


    interface SelectedEventListener {
        fun dispatchSelectedEvent(currentSelectId: Int): Boolean
    }
}
