/*
 * Hosts the global index page as a container-driven RecyclerView. onCreate asks
 * ElderVersionManagerService whether elder mode is on and picks the standard or elder layouts and
 * asset data file. It then registers the header and item view binders plus one group loader per
 * GlobalIndexUtil id, attaches the container to rvRoot and loads the asset. The title bar service
 * is fetched lazily. On foreground its title structure is applied and it is notified; on
 * background it is notified again.
 */
package com.evtanix.hq.ui.controller.global.view

import android.view.View
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.hangqing.service.elderversion.ElderVersionManagerService
import com.evtanix.android.hangqing.service.titlebar.HqFirstPageTitleBarService
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.container.Container
import com.evtanix.component.container.impl.ViewBinderCreator
import com.evtanix.hq.ui.controller.global.data.ChineseIndexGroupLoader
import com.evtanix.hq.ui.controller.global.data.ForeignExchangeGroupLoader
import com.evtanix.hq.ui.controller.global.data.ForeignIndexGroupLoader
import com.evtanix.hq.ui.controller.global.data.FuturesIndexGroupLoader
import com.evtanix.hq.ui.controller.global.databinding.PageHangqingGlobalIndexContainerBinding
import com.evtanix.hq.ui.controller.global.util.GlobalIndexUtil
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils

import javax.inject.Inject

@HXPageEntryPoint
open class GlobalIndexContainerPage @Inject constructor() :
    Hilt_GlobalIndexContainerPage() {

    /**
     * The view binding is created on the first read of viewBinding, not when the page is
     * constructed.
     */
    private val viewBindingLazy = ViewBindingLazy<PageHangqingGlobalIndexContainerBinding>(
        PageHangqingGlobalIndexContainerBinding::class, this, null
    )

    /**
     * The service lookup waits until titleBarService is first read; the delegated property near
     * the end of the class reads through this lazy.
     */
    private val titleBarServiceLazy = lazy {
        HQRuntime.getHQService(HqFirstPageTitleBarService::class.java)
    }

    private fun updateTitleBar() {
        val titleBarStruct = titleBarService.titleStruct
        // With no title structure, the shared title bar is left as it is, including its
        // visibility.
        titleBarStruct?.let {
            HqCoreUtils.getTitleBar().view.visibility = View.VISIBLE
            HqCoreUtils.getTitleBar().setTitleBar(it, "")
        }

    }

    override fun onBackground() {
        super.onBackground()
        // Forwards the background event to the title bar service after the page's own handling.
        titleBarService.onBackground()
    }

    override fun onCreate() {
        super.onCreate()
        // Whether the bottom tab bar shows comes from a boolean resource, so it follows the active
        // resource configuration.
        setDisplayBottomEnabled(context.resources.getBoolean(R.bool.page_global_display_bottom_tab_bar))
        // The standard layouts are the defaults; only the elder branch replaces them.
        var headerLayout = R.layout.hx_hangqing_global_index_header
        var itemLayout = R.layout.hx_hangqing_global_index_item
        // Assigned exactly once in each branch, so it can stay a val.
        val dataFilePath: String
        val manager =
            HQRuntime.getHQService(ElderVersionManagerService::class.java)
        // Elder mode swaps both layouts and the asset file, so the data and the views change
        // together.
        if (manager.isElderVersion) {
            headerLayout = R.layout.hx_hangqing_global_index_header_elder
            itemLayout = R.layout.hx_hangqing_global_index_item_elder
            dataFilePath = "global_index_data_elder.json"
        } else {
            dataFilePath = "global_index_data.json"
        }
        //container
        val container = Container.Builder()
            .registerViewBinder("index_header", ViewBinderCreator(headerLayout, GlobalIndexHeader::class.java))
            .registerViewBinder("index_item", ViewBinderCreator(itemLayout, GlobalIndexItem::class.java))
            .registerGroupLoader(GlobalIndexUtil.CHINESE_INDEX_BIZ_GROUP, ChineseIndexGroupLoader::class.java)
            .registerGroupLoader(GlobalIndexUtil.FUTURES_INDEX_BIZ_GROUP, FuturesIndexGroupLoader::class.java)
            .registerGroupLoader(GlobalIndexUtil.FOREIGN_INDEX_BIZ_GROUP, ForeignIndexGroupLoader::class.java)
            .registerGroupLoader(GlobalIndexUtil.FOREIGN_EXCHANGE_BIZ_GROUP, ForeignExchangeGroupLoader::class.java)
            .setDivider(context.resources.getDimensionPixelSize(R.dimen.hxui_dp_8), R.color.hxui_common_color_bg_global)
            .build()

        // The container is attached to the RecyclerView and bound to the page lifecycle before the
        // asset is loaded. The "index_item" binder registered above matches the view type that
        // GlobalIndexGroupLoader gives its cells.
        container.attachRecyclerView(viewBinding.rvRoot)
            .bindLifecycle(lifecycle)
            .loadFromAssets(dataFilePath)
    }

    override fun onForeground() {
        super.onForeground()
        // The title bar is refreshed before the service is told that the page is in the
        // foreground.
        updateTitleBar()
        titleBarService.onForeground()
    }

    val titleBarService: HqFirstPageTitleBarService by titleBarServiceLazy

    override val viewBinding: PageHangqingGlobalIndexContainerBinding
        get() = viewBindingLazy.value

}
