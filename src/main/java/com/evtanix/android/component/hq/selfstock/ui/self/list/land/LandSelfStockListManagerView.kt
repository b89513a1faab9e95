/*
 * Landscape manager view that owns one presenter and one adapter, created in its initializers and
 * returned by getPresenter and getAdapter. Initializers run in order, so the column limit is read
 * from resources before the presenter and adapter are built. After initView runs, tapping the
 * header's expand text or its first column title opens the stock manager page through the router.
 */
package com.evtanix.android.component.hq.selfstock.ui.self.list.land

import android.content.Context
import android.view.View
import com.evtanix.android.component.hq.selfstock.data.SelfStockGroup
import com.evtanix.android.component.hq.selfstock.ui.self.list.base.BaseSelfStockListManagerView
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import com.evtanix.android.component.hq.selfstock.ui.service.ITagTextViewHelper
import com.evtanix.android.component.listview.ListComponent
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.plat.android.R

/**
 * 横屏自选表，管理 presenter 和 adapter
 */
class LandSelfStockListManagerView(
    context: Context,
    listComponent: ListComponent,
    tagTextViewHelper: ITagTextViewHelper,
    selfStockService: ISelfStockService,
    initGroup: SelfStockGroup?
) : BaseSelfStockListManagerView(context, listComponent) {

    init {
        val value = context.resources.getInteger(
            R.integer.hx_hq_selfstock_land_screen_max_columns)
        // Values outside 5..9 fall back to 7. For example, a resource value of 12 gives 7, while 6
        // is kept.
        maxColumns = if (value in 5..9) value else 7
    }
    private val landPresenter: LandSelfStockPresenter = LandSelfStockPresenter(this, initGroup)
    private val landAdapter: LandSelfStockAdapter =
        LandSelfStockAdapter(context, landPresenter, tagTextViewHelper, selfStockService)

    override fun getPresenter(): LandSelfStockPresenter = landPresenter

    override fun getAdapter(): LandSelfStockAdapter = landAdapter

    override fun initView() {
        super.initView()
        listHeaderBar?.let { headerBar ->
            val listener = View.OnClickListener { navigateToManager(headerBar.context) }

            // Each view is looked up separately. A missing header bar or a missing view just
            // leaves that target without a listener.
            headerBar.findViewById<View>(R.id.expand_analysis_text_view)?.run {
                setOnClickListener(listener)
            }
            headerBar.firstColumnTitle?.run {
                setOnClickListener(listener)
            }
        }
    }

    fun navigateToManager(context: Context) {
        // The target is chosen by string-resource aliases for the path and fragment nodes, not by
        // a numeric path id.
        HXRouterHelper.newFrameRequest(context)
            .setPathNode(context.getString(R.string.hx_hq_selfstock_stock_manager_page_navi_alias))
            .setFragmentNode(context.getString(R.string.hx_hq_selfstock_stock_manager_stock_page_alias))
            .navigation()
    }
}
