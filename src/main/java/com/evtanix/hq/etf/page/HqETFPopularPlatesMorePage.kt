/*
 * Shows a full list of popular ETF plates inside a component container, with a search icon in its
 * title bar. Once inflated it links the plate list to the enclosing nested scroll view and
 * registers a global layout listener. After every layout pass that listener passes the list's top
 * offset to the scroll view as its header height and the scroll view's height to the list, so the
 * list can fill the viewport below the header. The listener is added in onPageFinishInflate and
 * removed in onComponentContainerRemove.
 */
package com.evtanix.hq.etf.page

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import com.evtanix.android.component.listview.ListNestedScrollView
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.ui.ComponentContainer
import com.evtanix.android.ui.TitleBarStruct
import com.evtanix.hq.etf.view.HqETFPlatesListComponent
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.hxui.widget.titlebar.builder.HXUITitleBarIconBuilder
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

class HqETFPopularPlatesMorePage(context: Context, attrs: AttributeSet) : HXUILinearLayout(context, attrs),
    ComponentContainer {

    /**
     * Lazy because findViewById only succeeds after inflation; the first access happens in
     * onPageFinishInflate.
     */
    private val stockListLazy: Lazy<HqETFPlatesListComponent> = lazy {
        findViewById(R.id.hq_etf_stock_list_component)
    }

    private val scrollViewLazy = lazy {
        findViewById<ListNestedScrollView>(R.id.scroll_view)
    }

    private val mScrollView by scrollViewLazy

    private val mStockListView by stockListLazy

    /**
     * Held in a field so the very same instance can be removed later; a new lambda would not match
     * the registered one.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateScrollHeights(this)
    }

    override fun getTitleStruct(): TitleBarStruct {
        val titleBarStruct = TitleBarStruct()
        titleBarStruct.setRightView(HXUITitleBarIconBuilder(context).apply {
            setIconResId(HXUIResHelper.getResId(context, R.drawable.title_bar_search_normal))
            // Companion::openSearchPage matches the click listener's single View parameter.
            setOnClickListener(Companion::openSearchPage)
        }.build())
        return titleBarStruct
    }

    override fun onComponentContainerForeground() {
    }

    override fun onPageFinishInflate(hxuiController: HXUIController) {
        mStockListView.initListNestedScrollView(scrollView = mScrollView)
        registerGlobalLayoutListener()
    }

    override fun getBottomVisiable(): Boolean {
        return false
    }

    override fun onComponentContainerBackground() {
    }

    override fun onComponentContainerRemove() {
        // Without this the tree observer would keep calling into a removed page.
        viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onMenuItemSelected(item: MenuItem?): Boolean {
        return false
    }

    companion object{
        /**
         * 打开搜索页面
         */
        private fun openSearchPage(view: View){
            // Navigates by router path id using the clicked view's context.
            HXRouterHelper.newFrameRequest(view.context)
                .setPathId(2299)
                .navigation()
        }

        /**
         * 计算topView高度和recycle高度
         */
        private fun updateScrollHeights(page: HqETFPopularPlatesMorePage) {
            // top is measured from the list's parent, so the scroll view treats everything above
            // the list as header; for example a list top of 600 px and a scroll view height of
            // 1800 px give topViewHeight 600 and a recycle height of 1800.
            val topViewHeight: Int = page.mStockListView.top
            page.mScrollView.topViewHeight = topViewHeight

            val recycleHeight: Int = page.mScrollView.height
            page.mStockListView.setRecycleHeight(recycleHeight)
        }

    }

    private fun registerGlobalLayoutListener() {
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

}
