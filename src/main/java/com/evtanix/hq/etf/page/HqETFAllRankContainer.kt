/*
 * Places the all-ETF ranking list inside a nested scroll view and keeps the two in step. After
 * inflation it links the list to the scroll view and adds a global layout listener that stays
 * registered until the container is removed. The container shows no bottom bar, returns an empty
 * title and handles no menu items.
 */
package com.evtanix.hq.etf.page

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import android.view.ViewTreeObserver
import com.evtanix.android.component.listview.ListNestedScrollView
import com.evtanix.android.ui.ComponentContainer
import com.evtanix.android.ui.TitleBarStruct
import com.evtanix.hq.etf.view.HqETFAllRankListComponent
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

/**
 * All ETF Ranking Container
 */
class HqETFAllRankContainer(context: Context?, attrs: AttributeSet?) :
    HXUILinearLayout(context, attrs), ComponentContainer {

    private val mAllRankStockListView: HqETFAllRankListComponent by lazy {
        findViewById(R.id.hx_hq_rank_list_component)
    }
    private val mAllRankScrollView: ListNestedScrollView by lazy {
        findViewById(R.id.hx_hq_rank_scroll_view)
    }

    override fun getTitleStruct(): TitleBarStruct {
        val titleStruct = TitleBarStruct()
        return titleStruct
    }

    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        mAllRankStockListView.initListNestedScrollView(mAllRankScrollView)
        addLayoutListener()
    }

    /**
     * On each layout, the list's top inside this layout becomes the scroll view's top height and
     * the scroll view's height becomes the list's recycle height; a list 120 px down in an 1800 px
     * scroll view gives 120 and 1800.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        mAllRankScrollView.topViewHeight = mAllRankStockListView.top
        mAllRankStockListView.setRecycleHeight(mAllRankScrollView.height)
    }

    private fun addLayoutListener() {
        // Runs on every layout pass until the page is removed. The top height and the recycle
        // height therefore track the latest list position and scroll view size.
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun getBottomVisiable(): Boolean = false

    override fun onComponentContainerForeground() {
    }

    override fun onComponentContainerBackground() {
    }

    override fun onComponentContainerRemove() {
        // Removes the same listener instance that addLayoutListener added, since the val field
        // keeps that reference fixed.
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    override fun onMenuItemSelected(item: MenuItem?): Boolean = false

}
