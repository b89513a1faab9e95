/*
 * Shows a horizontal row of equally wide text tabs, each inflated from a layout that holds a text
 * view and an indicator image. The selected tab gets the select color and a visible indicator, and
 * every other tab gets the unselect color and an invisible indicator. Styled attributes supply the
 * colors, text size, indicator size, an optional string array of tab texts and the initial index,
 * and construction ends by building the tabs. setTabs and refreshTabs rebuild every tab view and
 * then repaint the selection without notifying. Clicks go through the public selectTab, which
 * notifies listeners only when the index changes.
 */
package com.evtanix.lib.hxui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.plat.android.R

/**
 * 简单TAB页签，除了TAB外，无其它额外视图
 */
class HXUISimpleTabView : HXUILinearLayout {

    // ===== tab配置 =====
    private var selectColorRes = 0
    private var unselectColorRes = 0
    /**
     * Only initAttributes and notifyTabSelected assign this, so a silent selectTab(index, false)
     * repaints the tabs without changing it.
     */
    var selectIndex = 0
        private set
    private var tabTextSize = 20f

    // ===== 指示器配置 =====
    private var indicatorWidth = 2
    private var indicatorHeight = 2

    /**
     * Kept so that refreshTabs can rebuild the same tabs later.
     */
    private var tabTexts = arrayOf<String>()
    /**
     * Holds one entry per child view, in the same order, so entry i belongs to child i.
     */
    private val tabViews = mutableListOf<Tab>()
    private val tabSelectListeners = mutableListOf<OnTabSelectListener>()
    /**
     * Every addView receives this same object, and a width of 0 with weight 1 splits the row
     * equally: three tabs in 300px come out at 100px each.
     */
    private val tabLayoutParams = LinearLayout.LayoutParams(
        0,
        LinearLayout.LayoutParams.MATCH_PARENT, 1f
    )

    class Tab(tabView: View) {
        val textView: TextView
        val indicator: ImageView

        init {
            textView = tabView.findViewById(R.id.tv_tab)
            indicator = tabView.findViewById(R.id.iv_indicator)
        }
    }

    interface OnTabSelectListener {
        fun onTabSelected(index: Int, tab: Tab)
    }

    constructor(context: Context) : super(context) {
        initAttributes(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // No default style attribute is given; initAttributes passes the style resource to
        // obtainStyledAttributes as the default style resource.
        initAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs, defStyleAttr)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        val a =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.HXUISimpleTabView,
                defStyleAttr,
                R.style.HXUISimpleTabView
            )

        selectColorRes =
            a.getResourceId(R.styleable.HXUISimpleTabView_hx_tabSelectColor, R.color.hxui_common_color_text1)
        unselectColorRes =
            a.getResourceId(R.styleable.HXUISimpleTabView_hx_tabUnSelectColor, R.color.hxui_common_color_red)
        // The initial 20f is kept whenever the attribute is absent. addTab
        // applies the value in pixels.
        tabTextSize = mHXUIIgnoreFontSettingHelper.getDimensionFromArray(
            a,
            R.styleable.HXUISimpleTabView_hx_tabTextSize,
            tabTextSize
        )
        // The default is 0, so the indicator has zero size unless the attribute is set.
        indicatorWidth = mHXUIIgnoreFontSettingHelper.getDimensionFromArray(
            a,
            R.styleable.HXUISimpleTabView_hx_tabIndicatorWidth,
            0f
        ).toInt()

        indicatorHeight = mHXUIIgnoreFontSettingHelper.getDimensionFromArray(
            a,
            R.styleable.HXUISimpleTabView_hx_tabIndicatorHeight,
            0f
        ).toInt()

        // A resource id of 0 means no tab array was given, and tabTexts stays empty.
        val tabsId = a.getResourceId(R.styleable.HXUISimpleTabView_hx_tabs, 0)
        if (tabsId != 0)
            tabTexts = context.resources.getStringArray(tabsId)
        // This is read before refreshTabs so that the initial selection gets painted; an
        // out-of-range value is ignored by the guard in selectTab.
        selectIndex = a.getInt(R.styleable.HXUISimpleTabView_hx_tabSelectIndex, 0)

        a.recycle()

        // Builds nothing while tabTexts is empty.
        refreshTabs()
    }

    /**
     * 移除全部选中监听
     */
    fun removeAllOnTabSelectListener() {
        tabSelectListeners.clear()
    }


    /**
     * 添加选中监听
     */
    fun addOnTabSelectListener(onTabSelectListener: OnTabSelectListener) {
        this.tabSelectListeners.add(onTabSelectListener)
    }


    /**
     * 移除选中监听
     */
    fun removeOnTabSelectListener(onTabSelectListener: OnTabSelectListener) {
        this.tabSelectListeners.remove(onTabSelectListener)
    }


    /**
     * 构建标签选择
     */
    fun setTabs(tabTexts: Array<String>) {
        this.tabTexts = tabTexts
        buildTabs(tabTexts)
        // tabTexts is stored, so a later refreshTabs rebuilds from these texts.
        selectTab(selectIndex, false)
    }

    /**
     * 选中索引
     */
    fun selectTab(selectIndex: Int) {
        selectTab(selectIndex, true)
    }


    /**
     * 选中索引
     */
    private fun selectTab(selectIndex: Int, notify: Boolean) {
        // An out-of-range index, such as -1 or any index when there are no tabs, returns before
        // any repaint or notification.
        if (selectIndex < 0 || selectIndex >= tabViews.size)
            return
        tabViews.forEachIndexed { idx, tabItem ->
            if (idx == selectIndex) {
                tabItem.textView.setTextColor(HXUIResHelper.getColor(context, selectColorRes))
                tabItem.indicator.visibility = View.VISIBLE
            } else {
                tabItem.textView.setTextColor(HXUIResHelper.getColor(context, unselectColorRes))
                tabItem.indicator.visibility = View.INVISIBLE
            }
        }
        // If the clicked tab is already selected, it is repainted but no listener is called.
        if (notify && selectIndex != this.selectIndex)
            notifyTabSelected(selectIndex, tabViews[selectIndex])
    }


    /**
     * 构建标签选择
     */
    fun buildTabs(tabArray: Array<String>) {
        // Clearing both the list and the children keeps them aligned; listeners are kept.
        tabViews.clear()
        removeAllViews()
        tabArray.forEachIndexed { index, tabText ->
            addTab(index, tabText)
        }
    }

    fun refreshTabs() {
        if (tabTexts.isNotEmpty()) {//创建Tab
            buildTabs(tabTexts)
            selectTab(selectIndex, false)
        }
    }

    /**
     * 添加标签页
     */
    fun addTab(index: Int, tabText: String) {
        // The view is not attached here, because the addView call below attaches it with the
        // shared weighted params.
        val tabView = LayoutInflater.from(context).inflate(
            R.layout.hxui_view_simple_tab,
            this,
            false
        )
        val tab = Tab(tabView)
        tab.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize)
        tab.textView.text = tabText
        tab.indicator.layoutParams.width = indicatorWidth
        tab.indicator.layoutParams.height = indicatorHeight
        // The indicator always uses the select color, so the visible indicator matches the
        // selected text color.
        tab.indicator.setBackgroundColor(HXUIResHelper.getColor(context, selectColorRes))
        tabViews.add(tab)
        this.addView(tabView, tabLayoutParams)
        // The index is captured when the tab is built, and the public overload is used, so clicks
        // notify listeners.
        tabView.setOnClickListener {
            selectTab(index)
        }
    }

    /**
     * 选中页签回调
     */
    private fun notifyTabSelected(index: Int, tab: Tab) {
        // selectIndex is updated before the listeners run, so a listener that reads it sees the
        // new index.
        this.selectIndex = index
        tabSelectListeners.forEach {
            it.onTabSelected(index, tab)
        }
    }
}
