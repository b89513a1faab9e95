/*
 * Page that renders a container-driven list from a JSON asset with header and item cells,
 * switching to elder-version data and layouts when that mode is on. It forwards foreground and
 * background events to the first-page title bar service. On foreground, it applies that service's
 * title struct to the shared title bar.
 */
package com.evtanix.hq.ui.controller.other.view

import android.view.View
import com.evtanix.android.hangqing.service.content.HQRuntime
import com.evtanix.android.hangqing.service.elderversion.ElderVersionManagerService
import com.evtanix.android.hangqing.service.titlebar.HqFirstPageTitleBarService
import com.evtanix.android.ui.TitleBarStruct
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.container.Container
import com.evtanix.component.container.impl.ViewBinderCreator
import com.evtanix.hq.ui.controller.other.databinding.PageHangqingOtherContainerBinding
import com.evtanix.plat.android.R
import com.evtanix.util.HqCoreUtils
import javax.inject.Inject
import kotlin.Lazy

@HXPageEntryPoint
open class HangQingOtherContainerPage @Inject constructor() : Hilt_HangQingOtherContainerPage() {
    private val viewBindingLazy = ViewBindingLazy(PageHangqingOtherContainerBinding::class, this, null)

    override val viewBinding: PageHangqingOtherContainerBinding by viewBindingLazy

    /**
     * Resolved on first use, which is the first onForeground or onBackground call.
     */
    private val titleBarServiceLazy: Lazy<HqFirstPageTitleBarService> = lazy {
        HQRuntime.getHQService(HqFirstPageTitleBarService::class.java)
    }

    private val hqFirstPageTitleBarService: HqFirstPageTitleBarService by titleBarServiceLazy

    private fun updateTitleBar() {
        val ts: TitleBarStruct? = hqFirstPageTitleBarService.getTitleStruct()
        // With no struct from the service the title bar is left as it was, neither shown nor
        // reset.
        if (ts != null) {
            HqCoreUtils.getTitleBar().view.visibility = View.VISIBLE
            HqCoreUtils.getTitleBar().setTitleBar(ts, "")
        }
    }

    override fun onBackground() {
        super.onBackground()
        hqFirstPageTitleBarService.onBackground()
    }

    override fun onCreate() {
        super.onCreate()

        // Whether the bottom tab bar shows comes from a boolean resource.
        setDisplayBottomEnabled(context.resources.getBoolean(R.bool.page_global_display_bottom_tab_bar))

        var dataPath = "hq_other_data.json"
        var header = R.layout.hx_hangqing_other_header
        var item = R.layout.hx_hangqing_other_item

        // All three values switch together so the elder data file is rendered with the elder
        // layouts.
        if (HQRuntime.getHQService(ElderVersionManagerService::class.java).isElderVersion()) {
            dataPath = "hq_other_data_elder.json"
            header = R.layout.hx_hangqing_other_header_elder
            item = R.layout.hx_hangqing_other_item_elder
        }

        // The container maps the type keys "other_header" and "other_item" to their layouts and
        // view classes, draws dividers sized from a dimension resource, follows the page lifecycle
        // and then loads the chosen asset.
        Container.Builder()
            .registerViewBinder("other_header", ViewBinderCreator(header, HangQingOtherHeader::class.java))
            .registerViewBinder("other_item", ViewBinderCreator(item, HangQingOtherItem::class.java))
            .setDivider(context.resources.getDimensionPixelSize(R.dimen.hxui_dp_10), R.color.hxui_common_color_bg_global)
            .build()
            .attachRecyclerView(viewBinding.rvRoot)
            .bindLifecycle(lifecycle)
            .loadFromAssets(dataPath)
    }

    override fun onForeground() {
        super.onForeground()
        updateTitleBar()
        hqFirstPageTitleBarService.onForeground()
    }
}
