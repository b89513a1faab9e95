/*
 * Builds a convertible bond page from a configured list of modules and forwards page lifecycle
 * events to them. onPageFinishInflate first inflates the modules, then sizes the bond list, then
 * binds scrolling. bindScrollListener reads stockListComponent, so inflateModules must run first.
 * Each module in the components list gets the background, foreground and remove events, and the
 * first-page title bar service also gets the background and foreground events.
 */
package com.evtanix.android.component.hq.convertiblebond

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.evtanix.android.component.listview.ListNestedScrollView
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.hangqing.service.titlebar.HqFirstPageTitleBarService
import com.evtanix.android.ui.ComponentContainer
import com.evtanix.android.ui.TitleBarStruct
import com.evtanix.hq.uicomponent.convertiblebond.AbsConvertibleBondComponent
import com.evtanix.hq.uicomponent.convertiblebond.bondlist.CbondStockListComponent
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.uicontroller.HXUIController

open class ConvertibleBondContainerPage(context: Context, attrs: AttributeSet)
    : HXUILinearLayout(context, attrs), ComponentContainer {

    private val mHeadGap by lazy { findViewById<View>(com.evtanix.plat.android.R.id.header_gap) }
    private val mScrollView by lazy { findViewById<ListNestedScrollView>(com.evtanix.plat.android.R.id.scroll_view) }
    private val mPageContainer by lazy { findViewById<LinearLayout>(com.evtanix.plat.android.R.id.page_content) }
    /**
     * Only modules that were actually inflated are added, in config order.
     */
    private val components = mutableListOf<AbsConvertibleBondComponent>()
    private val hqFirstPageTitleBarService by lazy {
        HQRuntime.getHQService(HqFirstPageTitleBarService::class.java)
    }

    internal var stockListComponent: CbondStockListComponent? = null

    /**
     * A module whose layoutId is 0 produces no view and is skipped. The bond list module is also
     * kept in stockListComponent so it can be sized and linked to the scroll view.
     */
    fun inflateModules(hxuiController: HXUIController) {
        mPageContainer.removeAllViews()
        Module.getConfigList().forEach {
            val type = Module.valueOf(it)
            var component: AbsConvertibleBondComponent? = null
            val viewId = type.layoutId
            if (viewId != 0) {
                component = LayoutInflater.from(context).inflate(viewId, null) as AbsConvertibleBondComponent
            }

            if (type == Module.BONDLIST) {
                // If the bond list module has no layout, this stores null.
                stockListComponent = component as CbondStockListComponent?
            }

            if (component != null) {
                // Each component is initialised before its view is added to the page.
                component.onPageFinishInflate(hxuiController)
                mPageContainer.addView(component.getItemView(context))
                components.add(component)
            }
        }
    }

    fun bindScrollListener() {
        // Keeps the bond list sized to the space below the header gap
        mPageContainer.getViewTreeObserver().addOnGlobalLayoutListener {
            // The scroll view uses the bond list's top offset as the height of the content above
            // it, or 0 when there is no bond list.
            mScrollView.topViewHeight = stockListComponent?.top ?: 0
            stockListComponent?.let {
                val params: ViewGroup.LayoutParams = it.layoutParams
                // For example, a page measured at 2000 px with a 100 px header gap gives the list
                // 1900 px.
                val height = measuredHeight - mHeadGap.measuredHeight
                // Layout params are reassigned only when the height changes, so a layout pass that
                // already has the right height does not trigger another one.
                if (params.height != height) {
                    params.height = height
                    it.layoutParams = params
                }
            }
        }
        // This is set only once, at bind time, so it reflects the bond list found during
        // inflation.
        mScrollView.slidingRecyclerView = stockListComponent?.getRecycleView()
    }

    override fun getTitleStruct(): TitleBarStruct {
        // When the service has no title struct, a default one is used with its left item hidden.
        return hqFirstPageTitleBarService.getTitleStruct() ?: TitleBarStruct().also { it.setLeftVisible(false) }
    }

    override fun onComponentContainerBackground() {
        hqFirstPageTitleBarService.onBackground()
        components.forEach { it.onBackground() }
    }

    override fun onComponentContainerForeground() {
        hqFirstPageTitleBarService.onForeground()
        components.forEach { it.onForeground() }
    }

    override fun onComponentContainerRemove() {
        components.forEach { it.onRemove() }
    }

    override fun onPageFinishInflate(hxuiController: HXUIController) {
        inflateModules(hxuiController)
        stockListComponent?.initRecyclerHeight(mScrollView)
        bindScrollListener()
    }

    override fun getBottomVisiable(): Boolean = true

    override fun onMenuItemSelected(item: MenuItem?): Boolean {
        // Menu items are never handled here.
        return false
    }

}
