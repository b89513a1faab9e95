/*
 * Shows a row of equal-width text tabs built from a string array, and rebuilds the whole row from
 * scratch on every change. Selection, theme changes and attachment all go through setItems, which
 * clears the children and inflates one TextView per item. Each tab gets a selected or unselected
 * layout, background and text color, with the resources looked up through ThemeManager. A shared
 * click listener maps a tapped tab back to its index by its label, reselects it and then notifies
 * the optional external listener. The stored items, selected index and text size are the state
 * that each rebuild reuses.
 */
package com.evtanix.hq.uicomponent.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.evtanix.android.theme.OnThemeChangeListener
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.plat.android.R

/**
 * Row of equal-width tabs built from a string array. It registers with ThemeManager while
 * attached so that theme changes redraw the tabs.
 */
class TabCornerBar(context: Context, attrs: AttributeSet) : HXUILinearLayout(context, attrs),
    OnThemeChangeListener {
    val inflater: LayoutInflater by lazy { LayoutInflater.from(context) }
    /**
     * -1 means no tab is selected, and it is also the value set when the array is emptied or
     * cleared.
     */
    private var currentTabIndex: Int = -1
    private var items: Array<String>? = null
    private var externalOnTabClickListener: OnTabClickListener? = null
    /**
     * Size in pixels; a value of zero or below leaves the size from the inflated layout. It is
     * only stored here, so it takes effect on the next rebuild.
     */
    private var textSize: Float = -1f

    var isElder = false
        private set

    /**
     * Reads isElder once at construction, and setItems uses it to pick the elder layout variants.
     */
    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.HXUIElder)
        isElder = a.getBoolean(R.styleable.HXUIElder_isElder, false)
        a.recycle()
    }

    /**
     * Rebuilds before registering so the tabs match the theme that is current at attach time.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setTheme()
        ThemeManager.addThemeChangeListener(this)
    }

    override fun onDetachedFromWindow() {
        ThemeManager.removeThemeChangeListener(this)
        super.onDetachedFromWindow()
    }

    override fun notifyThemeChanged() {
        setTheme()
    }

    fun selectTab(selectedIndex: Int) {
        setItems(items, selectedIndex)
    }

    fun setBackground() {
        background = getRealDrawable(R.drawable.hx_hangqing_bg_setting_corner_bg)
    }

    /**
     * An index outside 0 until items.size is stored as given and renders every tab unselected; for
     * example, three items with index 5 show no selected tab.
     */
    fun setItems(items: Array<String>?, selectedIndex: Int) {
        if (items.isNullOrEmpty()) {
            this.currentTabIndex = -1
            this.items = null
            removeAllViews()
            return
        }

        removeAllViews()
        this.items = items
        this.currentTabIndex = selectedIndex

        val selectRes =
            if (isElder) R.layout.hx_hangqing_corner_tab_select_elder else R.layout.hx_hangqing_corner_tab_select
        val unSelectRes =
            if (isElder) R.layout.hx_hangqing_corner_tab_unselect_elder else R.layout.hx_hangqing_corner_tab_unselect

        // Tabs are inflated fresh each time, so flags set on earlier children, such as those from
        // setViewClickable, do not carry over.
        items.forEachIndexed { index, itemText ->
            val tab = inflater.inflate(
                if (index == selectedIndex) {
                    selectRes
                } else {
                    unSelectRes
                }, this, false
            ) as TextView
            tab.background = getTabDrawable(index == selectedIndex)
            tab.text = itemText
            if (textSize > 0) {
                tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }
            tab.setTextColor(
                ThemeManager.getColor(
                    context,
                    if (index == selectedIndex) {
                        R.color.hx_hangqing_tabcorner_select_textcolor
                    } else {
                        R.color.hx_hangqing_tabcorner_unselect_textcolor
                    }
                )
            )

            // Inflating with this as parent but without attaching yields LinearLayout params.
            // Width 0 with weight 1 splits the row evenly, so three tabs each take one third.
            val layoutParams = tab.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = 0
            layoutParams.weight = 1f
            tab.layoutParams = layoutParams

            addView(tab)
            // Setting a click listener also makes the tab clickable again.
            tab.setOnClickListener(internalOnTabClickListener)
        }
    }

    /**
     * Rebuilds with the stored items and index so that colors and drawables are looked up again
     * under the current theme.
     */
    fun setTheme() {
        setItems(items, currentTabIndex)
    }

    /**
     * 设置子view的可点击状态
     */
    fun setViewClickable(isClickable: Boolean) {
        // Affects only the current children, so it must be called again after any rebuild.
        for (i in 0 until childCount) {
            if (getChildAt(i) is TextView) {
                getChildAt(i)?.isClickable = isClickable
            }
        }
    }

    fun getCurrentSelectIndex(): Int {
        return currentTabIndex
    }

    fun removeOnTabClickListener() {
        externalOnTabClickListener = null
    }

    fun setOnTabClickListener(externalOnTabClickListener: OnTabClickListener?) {
        this.externalOnTabClickListener = externalOnTabClickListener
    }

    fun setTextSize(size: Float) {
        this.textSize = size
    }

    private fun getRealDrawable(res: Int): Drawable? {
        return ResourcesCompat.getDrawable(
            context.resources,
            ThemeManager.getDrawableRes(context, res),
            null
        )
    }

    private fun getTabDrawable(isSelected: Boolean): Drawable? {
        val res = if (isSelected) {
            R.drawable.hx_hangqing_bg_setting_corner
        } else {
            R.drawable.hx_hangqing_bg_setting_corner_clear
        }
        return getRealDrawable(res)
    }

    private val internalOnTabClickListener = View.OnClickListener { v ->
        if (items.isNullOrEmpty()) {
            return@OnClickListener
        }
        if (v !is TextView) {
            return@OnClickListener
        }
        // Matching by label sends duplicate labels to the first match: with items A, B, A, tapping
        // the third tab selects index 0.
        val text = v.text.toString()
        items?.run {
            for (i in indices) {
                val item = this[i]
                if (item == text) {
                    // The row is rebuilt before the external listener runs, so
                    // getCurrentSelectIndex already returns i inside onTabClick.
                    selectTab(i)
                    externalOnTabClickListener?.onTabClick(i, item)
                    return@OnClickListener
                }
            }
        }
    }

    /**点击切换回调 */
    interface OnTabClickListener {
        fun onTabClick(tabIndex: Int, item: String)
    }
}
