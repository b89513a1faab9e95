/*
 * Base page for the after-hours fixed-price trading screen. It binds one shared layout and places
 * a collapsible curve area above the transaction form. The banner controller is built lazily from
 * one of two view stubs, and scrollChildView, the scroll behaviour and the click handlers all read
 * it, so the first of them to run inflates the stub. showTradeGuide connects the banner toggle and
 * the nested scroll behaviour to the curve view model and mounts the curve view in its container.
 * A tap on that container opens stock details for the current stock.
 */
package com.evtanix.component.wt.afterhours.base.component

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.page.query.v3.HXBaseQueryView
import com.evtanix.component.stockprice.StockPriceViewWDMMCommon
import com.evtanix.component.wt.afterhours.AfterHoursPropertyUtils
import com.evtanix.component.wt.afterhours.base.component.fenshi.FenshiBannerController
import com.evtanix.component.wt.afterhours.base.component.fenshi.NestedContentScrollBehavior
import com.evtanix.component.wt.afterhours.databinding.HxWtAfterhoursComponentFenshiBannerBinding
import com.evtanix.component.wt.afterhours.databinding.HxWtAfterhoursComponentFenshiBannerUnsupportFenshiBinding
import com.evtanix.component.wt.afterhours.databinding.PageWtStarAfterHoursFixedPriceTradingBinding
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout
import kotlin.LazyThreadSafetyMode

/**
 * 盘后固定价格交易页面基类
 */
abstract class BaseNormalTradePage : BaseTradePage() {
    private val viewBindingLazy = ViewBindingLazy(PageWtStarAfterHoursFixedPriceTradingBinding::class, this, null)
    /**
     * The fenshi-support flag is read on first access and picks which stub to inflate, so only one
     * stub is ever inflated. A ViewStub can be inflated only once, and the lazy holder keeps it to
     * a single call. NONE mode adds no locking, so first access should stay on one thread.
     */
    private val fenshiBannerControllerLazy = lazy(mode = LazyThreadSafetyMode.NONE) {
        if (AfterHoursPropertyUtils.instance.isFenshiSupported) {
            FenshiBannerController(
                HxWtAfterhoursComponentFenshiBannerBinding.bind(viewBinding.fenshiBannerViewStub.inflate()), false
            )
        } else {
            FenshiBannerController(
                HxWtAfterhoursComponentFenshiBannerUnsupportFenshiBinding.bind(viewBinding.fenshiBannerUnsupportFenshiViewStub.inflate()), false
            )
        }
    }

    override val viewBinding: PageWtStarAfterHoursFixedPriceTradingBinding
        get() = viewBindingLazy.value
    override val fenshiBannerController: FenshiBannerController
        get() = fenshiBannerControllerLazy.value

    /**
     * Price ordering follows isNormalMode, which starts false until it is set.
     */
    override fun isPriceDescending(): Boolean = isNormalMode

    var isNormalMode = false

    /**
     * The scroll target is the transaction form when the banner is hidden or pinned in fixed-top
     * mode, and the banner root otherwise.
     */
    override val scrollChildView: View get() = when {
        fenshiBannerController.isShowing().not() -> viewBinding.componentWtTransaction.root
        fenshiBannerController.isFixTopMode() -> viewBinding.componentWtTransaction.root
        else -> fenshiBannerController.getRootView()!!
    }

    override val scrollerLayout: HXUIConsecutiveScrollerLayout
        get() = viewBinding.cslRoot

    override fun showTradeGuide() {
        fenshiBannerController.setOnClickListener(::onCurveToggleClick)

        // Expanding or collapsing through nested scrolling sets the curve open state to match,
        // which keeps the view model in step with the gesture.
        nestedContentScrollBehavior.setListener(object : NestedContentScrollBehavior.OnScrollListener {
            override fun onExpand() {
                tradeViewModel.curveViewModel.setCurveViewOpen(true)
            }

            override fun onCollapse() {
                tradeViewModel.curveViewModel.setCurveViewOpen(false)
            }
        })
        (scrollerLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior = nestedContentScrollBehavior

        viewBinding.run {
            flContainer.visibility = View.VISIBLE
            curveView.onPageFinishInflate(this@BaseNormalTradePage)
            (curveView.getView(this@BaseNormalTradePage).parent as? ViewGroup)?.removeAllViews()
            // Before this add, every child of the curve view's previous parent, if it has one, has
            // been removed. Android throws when adding a view that still has a parent.
            flContainer.addView(curveView.getView(this@BaseNormalTradePage))
            flContainer.setOnClickListener(::onStockDetailClick)
        }
    }

    private fun onCurveToggleClick(@Suppress("UNUSED_PARAMETER") view: View) {
        tradeViewModel.curveViewModel.toggleCurveViewOpen()
    }

    /**
     * Navigates only when the stock code, name and market id are all present; if any is null it
     * returns without navigating.
     */
    private fun onStockDetailClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val stockCode = tradeViewModel.tradeStockInfo.value?.stockCode ?: return
        val stockName = tradeViewModel.stockName.value ?: return
        val marketId = tradeViewModel.tradeStockInfo.value?.marketId ?: return

        // The router URI carries the code, name and market id, plus two flags telling the detail
        // page to go back to the last tab and close.
        val uri = Uri.Builder().apply {
            scheme("client")
            authority("hxsecurity.frame.router")
            appendPath("market_stock_details")
            appendQueryParameter("stockcode", stockCode)
            appendQueryParameter("stockname", stockName)
            appendQueryParameter("stockmarket", marketId)
            appendQueryParameter("rp_flag_back_to_last_tab", "true")
            appendQueryParameter("rp_flag_finish_when_back_to_last_tab", "true")
        }.build()

        HXRouterHelper.newBaseRequest(context, uri.toString()).navigation()
    }

    override val queryView: HXBaseQueryView
        get() = viewBinding.tableHolding

    override val stockPriceView: StockPriceViewWDMMCommon
        get() = viewBinding.componentWtTransaction.run { wd }

    override val viewBinding2: ViewBinding
        get() = viewBinding.componentWtTransaction
}
