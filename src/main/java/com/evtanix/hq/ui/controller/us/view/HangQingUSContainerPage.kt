/*
 * Hosts the US market page as a list built by a Container. On creation it maps four view-type keys
 * to item layouts and view classes, and two group keys to loaders. It then attaches the container
 * to the root RecyclerView, ties it to the page lifecycle and loads the page description from the
 * asset hq_us_data.json. The first-page title bar service is fetched from HQRuntime once and
 * shared by the foreground and background handlers. On each return to foreground the page redraws
 * the shared title bar from the service's title struct, then notifies the service.
 */
package com.evtanix.hq.ui.controller.us.view

import android.view.View
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.hangqing.service.titlebar.HqFirstPageTitleBarService
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.container.Container
import com.evtanix.component.container.impl.ViewBinderCreator
import com.evtanix.hq.ui.controller.us.data.USConceptGroupLoader
import com.evtanix.hq.ui.controller.us.data.USIndustryGroupLoader
import com.evtanix.hq.ui.controller.us.databinding.PageHangqingUsContainerBinding
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import javax.inject.Inject

@HXPageEntryPoint
class HangQingUSContainerPage @Inject constructor() : Hilt_HangQingUSContainerPage() {

    /**
     * Resolved on first use and cached by lazy, so every later lifecycle callback gets the same
     * service object.
     */
    private val hqFirstPageTitleBarServiceLazy = lazy<HqFirstPageTitleBarService> {
        HQRuntime.getHQService(HqFirstPageTitleBarService::class.java)
    }

    private fun getHqFirstPageTitleBarService(): HqFirstPageTitleBarService {
        return hqFirstPageTitleBarServiceLazy.value
    }

    /**
     * Bound through ViewBindingLazy with this page as owner; its rvRoot is the list the container
     * drives.
     */
    override val viewBinding: PageHangqingUsContainerBinding by ViewBindingLazy(
        PageHangqingUsContainerBinding::class,
        this,
        null
    )

    /**
     * Does nothing when the service has no title struct, leaving the bar as it was; otherwise it
     * makes the bar visible before filling it, passing an empty second argument.
     */
    private fun updateTitleBar() {
        val titleStruct = getHqFirstPageTitleBarService().titleStruct
        if (titleStruct != null) {
            val board = HqCoreUtils.getTitleBar().view
            board.visibility = View.VISIBLE
            HqCoreUtils.getTitleBar().setTitleBar(titleStruct, "")
        }
    }

    override fun onBackground() {
        super.onBackground()
        getHqFirstPageTitleBarService().onBackground()
    }

    override fun onCreate() {
        super.onCreate()
        // Each view class registered here implements IContainerCellLifecycle, whose postBindView
        // receives the cell that supplies its data.
        val container: Container = Container.Builder()
            .registerViewBinder("us_plate_header", ViewBinderCreator(R.layout.hx_hangqing_us_plate_header, HangQingUSPlateHeader::class.java))
            .registerViewBinder("us_block_item", ViewBinderCreator(R.layout.hx_hangqing_us_industry_item, HangQingUSIndustryItem::class.java))
            .registerViewBinder("us_etf_item", ViewBinderCreator(R.layout.hx_hangqing_us_etf_item, HangQingUSEtfItem::class.java))
            .registerViewBinder("us_stock_list_item", ViewBinderCreator(R.layout.hx_hangqing_us_stock_list_item, HangQingUSStockListItem::class.java))
            .registerGroupLoader("us_industry_biz_group", USIndustryGroupLoader::class.java)
            .registerGroupLoader("us_concept_biz_group", USConceptGroupLoader::class.java)
            .build()

        // The chain attaches the view and binds the lifecycle before the asset is loaded.
        container.attachRecyclerView(viewBinding.rvRoot)
            .bindLifecycle(lifecycle)
            .loadFromAssets("hq_us_data.json")
    }

    /**
     * The title bar is redrawn before the service's own onForeground runs.
     */
    override fun onForeground() {
        super.onForeground()
        updateTitleBar()
        getHqFirstPageTitleBarService().onForeground()
    }
}
