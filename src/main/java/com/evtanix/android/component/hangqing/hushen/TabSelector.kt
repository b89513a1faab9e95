/*
 * Turns an array of TextViews into a single-choice tab row: it registers itself as each tab's
 * click listener, tracks selectedIndex, and styles tabs with ThemeManager using the selected or
 * normal background and colour resources. A click on a different tab restyles the row and then
 * passes the new index to the OnTabChangeListener. A click on the current tab, or a call to
 * selectTab, does not notify the listener. The resource setters only store ids, and they take
 * effect at the next updateTabStyles or selectTab.
 */
package com.evtanix.android.component.hangqing.hushen

import android.content.Context
import android.view.View
import android.widget.TextView
import com.evtanix.android.component.OnTabChangeListener
import com.evtanix.android.theme.ThemeManager
import com.evtanix.plat.android.R

class TabSelector(
        private val tabs: Array<TextView>,
        private val onTabChangeListener: OnTabChangeListener
) : View.OnClickListener {

    /** 当前选中的 tab */
    private var selectedIndex: Int = 0
    private var selectedBg: Int = R.drawable.feed_hs_tab_select_bg
    private var selectedTextColor: Int = R.color.hx_hangqing_red_E93030
    private var normalBg: Int = R.drawable.feed_hs_tab_bg
    private var normalTextColor: Int = R.color.gray_666666

    private var isClickEnable = true

    init {
        for (tab in tabs) {
            tab.setOnClickListener(this)
        }
    }

    fun selectTab(index: Int) {
        // Out-of-range indexes are ignored and leave both the selection and the styles unchanged.
        if (index < 0 || index >= tabs.size){
            return
        }

        selectedIndex = index
        updateTabStyles()
    }

    fun updateTabStyles() {
        for (i in tabs.indices) {
            if (i == selectedIndex) {
                setTabSelected(tabs[i])
            } else {
                setTabNormal(tabs[i])
            }
        }
    }

    override fun onClick(currentTab: View?) {
        for (i in tabs.indices) {
            val tab = tabs[i]
            if (tab != currentTab) {
                continue
            }

            // Clicking the tab that is already selected does nothing. The listener is called only
            // after the styles show the new selection.
            if (i != selectedIndex) {
                if (selectedIndex >= 0 && selectedIndex < tabs.size) {
                    setTabNormal(tabs[selectedIndex])
                }
                selectTab(i)
                setTabSelected(tab)
                onTabChangeListener.onTabChanged(i)
                break
            }
        }
    }

    fun setTabNormal(textView: TextView) {
        val context = textView.context
        // Only unselected tabs are dimmed to half alpha while clicks are disabled; setTabSelected
        // always restores full alpha.
        if (isClickEnable) {
            textView.alpha = 1f
        } else {
            textView.alpha = 0.5f
        }
        textView.setBackgroundResource(ThemeManager.getDrawableRes(context, normalBg))
        textView.setTextColor(ThemeManager.getColor(context, normalTextColor))
    }

    fun setTabSelected(textView: TextView) {
        val context = textView.context
        textView.alpha = 1f
        textView.setBackgroundResource(ThemeManager.getDrawableRes(context, selectedBg))
        textView.setTextColor(ThemeManager.getColor(context, selectedTextColor))
    }

    /**
     * The flag is set on every tab view, and the whole row is then restyled so the alpha matches
     * the new state.
     */
    fun setTabsClickable(clickable: Boolean) {
        isClickEnable = clickable
        val textViews = tabs
        val count = textViews.size
        for (index in 0 until count) {
            val textView = textViews[index]
            textView.isClickable = clickable
        }
        updateTabStyles()
    }

    fun isClickable(): Boolean {
        return isClickEnable
    }

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    fun getTabViews(): Array<TextView> {
        return tabs
    }

    fun setSelectedBgRes(drawableRes: Int) {
        selectedBg = drawableRes
    }

    fun getSelectedBgRes(): Int {
        return selectedBg
    }

    fun setSelectedTextColor(colorRes: Int) {
        selectedTextColor = colorRes
    }

    fun getSelectedTextColor(): Int {
        return selectedTextColor
    }

    fun setNormalBgRes(drawableRes: Int) {
        normalBg = drawableRes
    }

    fun getNormalBgRes(): Int {
        return normalBg
    }

    fun setNormalTextColor(colorRes: Int) {
        normalTextColor = colorRes
    }

    fun getNormalTextColor(): Int {
        return normalTextColor
    }
}
