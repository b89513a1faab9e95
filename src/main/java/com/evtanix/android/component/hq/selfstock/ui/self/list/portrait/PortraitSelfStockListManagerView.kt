/*
 * Builds the portrait self-stock list view, creating its presenter and adapter lazily and wiring
 * the adapter to that presenter. When fenshi preview is enabled, it installs a preview head layout
 * sized from the screen width. After the base initView runs, it makes the header bar's expand text
 * and first column title open the stock manager page through the router. Pausing the page makes
 * the presenter cancel and refresh.
 */
package com.evtanix.android.component.hq.selfstock.ui.self.list.portrait

import android.content.Context
import android.view.View

import com.evtanix.android.component.hq.selfstock.ui.HxHqSelfStockPropertyUtils
import com.evtanix.android.component.hq.selfstock.ui.self.list.base.BaseSelfStockListManagerView
import com.evtanix.android.component.hq.selfstock.ui.service.ISelfStockService
import com.evtanix.android.component.hq.selfstock.ui.service.ITagTextViewHelper
import com.evtanix.android.component.hq.selfstock.ui.service.OnLoginCallback
import com.evtanix.android.component.listview.ListComponent
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.lib.utils.ScreenUtils
import com.evtanix.plat.android.R

import kotlin.LazyThreadSafetyMode

class PortraitSelfStockListManagerView(
    context: Context,
    listComponent: ListComponent,
    tagTextViewHelper: ITagTextViewHelper,
    selfStockService: ISelfStockService,
    onLoginCallback: OnLoginCallback
): BaseSelfStockListManagerView(context, listComponent) {

    /**
     * NONE mode skips synchronization, so first access is expected from one thread. The presenter
     * receives this view while the view is still being constructed.
     */
    private val presenterLazy = lazy(LazyThreadSafetyMode.NONE){
        PortraitSelfStockPresenter(this)
    }

    /**
     * Creating the adapter calls getPresenter(), so the presenter is always created no later than
     * the adapter.
     */
    private val stockAdapterLazy = lazy (LazyThreadSafetyMode.NONE){
        PortraitSelfStockAdapter(
            context = context,
            presenter = getPresenter(),
            tagTextViewHelper = tagTextViewHelper,
            selfStockService = selfStockService,
            onLoginCallback = onLoginCallback
        )
    }

    init {
        // Integer division happens before multiplying, so a 1080 px width gives 270 * 3 = 810, and
        // 1081 px also gives 810.
        val headHeight = ScreenUtils.getScreenWidth()/4*3
        // When the flag is off, the base class's head layout is left unchanged.
        if(HxHqSelfStockPropertyUtils.getInstance().fenshiPreviewEnabled){
            setHeadLayout(R.layout.hx_hq_selfstock_fenshipreview_head,R.layout.hx_hq_selfstock_fenshipreview_content,
             headHeight)
        }
    }

    override fun initView() {
        super.initView()

        // This runs after super.initView() so the header bar lookup happens only after the base
        // setup. If it is still null, no listeners are set.
        getListHeaderBar()?.let { headerBar ->
            val listener = View.OnClickListener { openStockManager(context = headerBar.context) }
            headerBar.findViewById<View?>(R.id.expand_analysis_text_view)?.let { expand ->
                expand.setOnClickListener(listener)
            }

            // Both clickable targets share one listener, so either one opens the same stock
            // manager page.
            headerBar.firstColumnTitle?.setOnClickListener(listener)
        }
    }

    override fun pausePage() {
        // The base pause logic runs first; after it, the presenter's cancelAndRefresh is called.
        super.pausePage()
        getPresenter().run {
            cancelAndRefresh()
        }
    }

    override fun getPresenter(): PortraitSelfStockPresenter = presenterLazy.value

    override fun getAdapter(): PortraitSelfStockAdapter = stockAdapterLazy.value


    /**
     * Both route nodes come from string resources, so the target page is changed in resources
     * rather than here.
     */
    private fun openStockManager(context: Context) {
        HXRouterHelper.newFrameRequest(context)
            .setPathNode(context.getString(R.string.hx_hq_selfstock_stock_manager_page_navi_alias))
            .setFragmentNode(context.getString(R.string.hx_hq_selfstock_stock_manager_stock_page_alias))
            .navigation()
    }
}
