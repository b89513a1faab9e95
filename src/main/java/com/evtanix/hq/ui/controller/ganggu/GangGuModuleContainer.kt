/*
 * Builds a page from a configured module list: each module with a layout is inflated into an
 * AbsHkComponent, added to the page content and kept so that host lifecycle calls (background,
 * foreground, remove) reach it in order. onPageFinishInflate fills that list, hands the scroll
 * view to the stock list module and starts a global layout listener that resizes the scroll area
 * on every layout pass.
 */
package com.evtanix.hq.ui.controller.ganggu

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.evtanix.android.component.listview.ListNestedScrollView
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.hangqing.service.titlebar.HqFirstPageTitleBarService
import com.evtanix.android.ui.ComponentContainer
import com.evtanix.android.ui.TitleBarStruct
import com.evtanix.hq.uicomponent.ganggu.AbsHkComponent
import com.evtanix.hq.uicomponent.ganggu.HKStockListComponent
import com.evtanix.lib.hxui.widget.basic.HXUILinearLayout
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.plat.android.R

class GangGuModuleContainer
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) :
    HXUILinearLayout(context, attrs), ComponentContainer {

    // Resolved on first use, so it must not be read before the layout holding scroll_view has been
    // inflated into this view.
    private val scrollView: ListNestedScrollView by lazy {
        findViewById<ListNestedScrollView>(R.id.scroll_view)
    }

    private val pageContainer: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.page_content)
    }

    // Components in the order they were added to the page; lifecycle calls are forwarded in this
    // same order.
    private val components: MutableList<AbsHkComponent> = mutableListOf()

    private var stockListComponent: HKStockListComponent? = null // 股票列表

    // Clearing the views and the list first means a repeated call rebuilds the page instead of
    // appending duplicates.
    private fun addModuleViews(hxuiController: HXUIController?){
        pageContainer.removeAllViews()
        components.clear()
        Module.configList.forEach {
            val module = Module.valueOf(it)
            var hkComponent: AbsHkComponent? = null
            // A layoutId of 0 means the module has no view, so it is skipped and never gets
            // lifecycle calls. The inflated root must be an AbsHkComponent, or the cast throws.
            if (module.layoutId != 0) {
                val view = LayoutInflater.from(context).inflate(module.layoutId, null)
                hkComponent = view as AbsHkComponent
            }
            if (module == Module.STOCKLIST) {
                stockListComponent = hkComponent as HKStockListComponent?
            }
            //这里统一调一下初始化数据的回调
            hkComponent?.let {
                it.onPageFinishInflate(hxuiController)
                pageContainer.addView(it.getItemView(context))
                components.add(it)
            }
        }
    }

    private val hqFirstPageTitleBarService: HqFirstPageTitleBarService by lazy {
        HQRuntime.getHQService(HqFirstPageTitleBarService::class.java) as HqFirstPageTitleBarService
    }

    override fun onComponentContainerBackground() {
        hqFirstPageTitleBarService.onBackground()
        components.forEach {
            it.onBackground()
        }
    }

    override fun onComponentContainerForeground() {
        hqFirstPageTitleBarService.onForeground()
        components.forEach {
            it.onForeground()
        }
    }

    override fun getTitleStruct(): TitleBarStruct {
        // Falls back to a default title bar with the left item hidden when the service returns
        // null.
        return hqFirstPageTitleBarService.getTitleStruct() as TitleBarStruct? ?: TitleBarStruct().apply {
            leftVisible = false
        }
    }

    override fun onComponentContainerRemove() {
        components.forEach {
            it.onRemove()
        }
    }

    override fun onMenuItemSelected(item: MenuItem?): Boolean {
        return false
    }

    override fun getBottomVisiable(): Boolean {
        return true
    }


    override fun onPageFinishInflate(hxuiController: HXUIController?) {
        addModuleViews(hxuiController)
        stockListComponent?.initListNestedScrollView(scrollView)
        //监听布局大小变化
        registerLayoutListener()
    }

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateScrollLayout(this)
    }

    private fun registerLayoutListener() {
        // Removing first keeps the same listener from being registered twice when the page is
        // inflated again.
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    companion object{

        fun updateScrollLayout(container: GangGuModuleContainer) {
            // The stock list's top offset inside its parent becomes the scroll view's top area
            // height, or 0 with no stock list. The list is then sized to the full scroll view
            // height: a top of 600 and a height of 1800 give topViewHeight 600 and a list height
            // of 1800.
            container.scrollView.topViewHeight = container.stockListComponent?.top ?: 0
            container.stockListComponent?.setRecycleHeight(container.scrollView.getHeight())
        }
    }

}
