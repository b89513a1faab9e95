/*
 * Abstract elder-mode trade page that binds one fixed layout and hands its scroller, holding
 * table, price panel and transaction views to BaseTradePage. A tab strip switches between holding,
 * order-book and, when fenshi is supported, quote panels, each wrapped in its own
 * ViewLifecycleWrapper. The tradeViewModel LiveData drives the curve view, the fenshi banner and
 * the quote placeholder. onCreate first mounts the curve view, then builds tabs, registers
 * observers and wires buttons.
 */
package com.evtanix.component.wt.afterhours.base.component

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.component.base.page.query.v3.HXBaseQueryView
import com.evtanix.component.stockprice.StockPriceViewWDMMCommon
import com.evtanix.component.wt.afterhours.AfterHoursPropertyUtils
import com.evtanix.component.wt.afterhours.base.component.fenshi.FenshiBannerController
import com.evtanix.component.wt.afterhours.databinding.HxWtAfterhoursComponentFenshiBannerElderBinding
import com.evtanix.component.wt.afterhours.databinding.PageWtStarAfterHoursFixedPriceTradingElderBinding
import com.evtanix.component.wt.afterhours.page.addAfterHoursTitleIcons
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.lib.hxui.widget.HXUITabSegment
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout
import com.evtanix.plat.android.R

abstract class BaseElderTradePage : BaseTradePage() {

    /**
     * Always true; isPriceDescending returns it.
     */
    @JvmField
    val elderEnabled = true

    /**
     * Inflates exactly one of the two banner stubs, chosen by isFenshiSupported. The lazy wrapper
     * keeps that single inflation from repeating. Because NONE mode does no locking, the banner
     * must only be touched from the main thread.
     */
    override val fenshiBannerController: FenshiBannerController by lazy(LazyThreadSafetyMode.NONE) {
        if (AfterHoursPropertyUtils.getInstance().isFenshiSupported) {
            HxWtAfterhoursComponentFenshiBannerElderBinding.bind(viewBinding.fenshiBannerViewStub.inflate())
                .let { FenshiBannerController(it, false) }
        } else {
            HxWtAfterhoursComponentFenshiBannerElderBinding.bind(viewBinding.fenshiBannerUnsupportFenshiViewStub.inflate())
                .let { FenshiBannerController(it, false) }
        }
    }

    /**
     * Scrolling targets the transaction component, except when the banner is showing and not in
     * fix-top mode. In that case the banner root is used, and the !! throws if the banner shows
     * without a root view.
     */
    override val scrollChildView: View
        get() {
            return if (fenshiBannerController.isShowing()) {
                if (fenshiBannerController.isFixTopMode()) {
                    viewBinding.componentWtTransaction.root
                } else {
                    fenshiBannerController.getRootView()!!
                }
            } else {
                viewBinding.componentWtTransaction.root
            }
        }

    override val scrollerLayout: HXUIConsecutiveScrollerLayout
        get() {
            return viewBinding.root
        }

    override val queryView: HXBaseQueryView
        get() {
            return viewBinding.tableHolding
        }

    override val stockPriceView: StockPriceViewWDMMCommon
        get() {
            return viewBinding.wd
        }

    override val viewBinding: PageWtStarAfterHoursFixedPriceTradingElderBinding
        by ViewBindingLazy(PageWtStarAfterHoursFixedPriceTradingElderBinding::class, this, null)

    override val viewBinding2: ViewBinding get() = viewBinding.componentWtTransaction

    override fun shouldHideRefresh(): Boolean = true

    override fun useElderTitle(): Boolean = true
    /**
     * These three wrappers are indexed by tab position in initTabView, so their order must match
     * the tab labels.
     */
    val holdingViewLifecycleOwner: ViewLifecycleWrapper by lazy(LazyThreadSafetyMode.NONE) {
        ViewLifecycleWrapper(queryView, this)
    }

    val wdViewLifecycleOwner by lazy(LazyThreadSafetyMode.NONE) {
        ViewLifecycleWrapper(viewBinding.flWdRoot, this)
    }

    val hqViewLifecycleOwner by lazy(LazyThreadSafetyMode.NONE) {
        ViewLifecycleWrapper(viewBinding.flHqRoot, this)
    }

    override fun isPriceDescending() = elderEnabled

    private fun initTabView() {
        // Tab index maps to array index: 0 is holding, 1 is order book, 2 is quote. Without fenshi
        // only two labels exist, so index 2 is never selected.
        val lifecycles = arrayOf(
            holdingViewLifecycleOwner,
            wdViewLifecycleOwner,
            hqViewLifecycleOwner
        )

        val tabLabels = mutableListOf(
            context.resources.getString(R.string.hx_wt_after_hours_elder_tab_title_holding),
            context.resources.getString(R.string.hx_wt_after_hours_elder_tab_title_wd)
        )

        // 只有开启了分时行情时才展示行情
        if (AfterHoursPropertyUtils.getInstance().isFenshiSupported) {
            tabLabels.add(context.resources.getString(R.string.hx_wt_after_hours_elder_tab_title_hq))
            // Shows the empty placeholder instead of the quote container whenever the stock code
            // is null or empty. It is observed under the quote panel's wrapper.
            tradeViewModel.tradeStockInfo.observe(hqViewLifecycleOwner) {
                val stockCode = it?.stockCode
                val empty = stockCode.isNullOrEmpty()
                viewBinding.llHqStockEmpty.isVisible = empty
                viewBinding.flHqContainer.isVisible = !empty
            }
        }
        viewBinding.transactionTabView.run {
            setHasBottomDivider(false)
            initTabData(tabLabels)
            // The listener is added afterwards, so this initial selection of tab 0 does not reach
            // it.
            selectTab(0)
            setTabMode(1)
            addOnTabSelectedListener(object : HXUITabSegment.OnTabSelectedListener {
                override fun onTabSelected(index: Int) {
                    // Switching from tab 0 to tab 1 hides the holding wrapper through
                    // onTabUnselected and shows the order-book wrapper here.
                    lifecycles[index].setVisible(true)
                }

                override fun onTabUnselected(index: Int) {
                    lifecycles[index].setVisible(false)
                }

                override fun onTabReselected(index: Int) {
                }

                override fun onTabScrolled(index: Int) {
                }
            })
        }
    }

    /**
     * Without fenshi support the quote container stays empty and gets no click handler.
     */
    override fun showTradeGuide() {
        // 不支持行情的产品不添加任何东西
        if (!AfterHoursPropertyUtils.getInstance().isFenshiSupported) {
            return
        }
        curveView.onPageFinishInflate(this)
        (curveView.getView(this).parent as? ViewGroup)?.removeAllViews()
        viewBinding.flHqContainer.addView(curveView.getView(this))
        viewBinding.flHqContainer.setOnClickListener {
            // Any missing piece (stock info, code, name or market id) makes the click do nothing.
            val tradeStockInfo = tradeViewModel.tradeStockInfo.value ?: return@setOnClickListener
            val stockCode = tradeStockInfo.stockCode ?: return@setOnClickListener
            val stockName = tradeViewModel.stockName.value ?: return@setOnClickListener
            val marketId = tradeViewModel.tradeStockInfo.value?.marketId ?: return@setOnClickListener
            val url = Uri.Builder().apply {
                scheme("client")
                authority("hxsecurity.frame.router")
                appendPath("market_stock_details")
                appendQueryParameter(BaseConstants.KEY_STOCK_CODE, stockCode)
                appendQueryParameter(BaseConstants.KEY_STOCK_NAME, stockName)
                appendQueryParameter(BaseConstants.KEY_STOCK_MARKET, marketId)
                appendQueryParameter("rp_flag_back_to_last_tab", "true")
                appendQueryParameter("rp_flag_finish_when_back_to_last_tab", "true")
            }.build()
            HXRouterHelper
                .newBaseRequest(context, url.toString())
                .navigation()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Running showTradeGuide first means the curve view has received onPageFinishInflate
        // before the observers in registerObservers call onLoadStock.
        showTradeGuide()
        initTabView()
        registerObservers()
        bindClearButton()

        // The title icons' callback triggers a page refresh.
        addAfterHoursTitleIcons {
            refresh()
        }
    }

    /**
     * After a stock code is applied, the page jumps to tab 1, the order-book panel.
     */
    override fun onStockCodeApplied() {
        viewBinding.transactionTabView.selectTab(1)
    }

    fun bindClearButton() {
        viewBinding.componentWtTransaction.btnTradeClear.setOnClickListener {
            tradeViewModel.clearData()
        }
    }

    fun registerObservers() {
        // Each marketLittle emission reloads the curve with the current stock, passing empty
        // strings when the code or market id is absent.
        tradeViewModel.marketLittle.observe(this) {
            val tradeStockInfo = tradeViewModel.tradeStockInfo.value
            curveView.onLoadStock(
                this,
                tradeStockInfo?.stockCode ?: "",
                tradeStockInfo?.marketId ?: ""
            )
        }
        // 读取分时所用的主题色（当前未使用）
        run {
            val context = viewBinding.root.context
            val normalColor =
                HXUIResHelper.getColor(context, R.color.hxui_common_color_text2)
            val upColor = HXUIResHelper.getColor(context, R.color.hxui_common_color_rise)
            val downColor = HXUIResHelper.getColor(context, R.color.hxui_common_color_fall)
            Triple(normalColor, upColor, downColor)
        }
        // A null price clears the banner. Otherwise the last price, change and change range are
        // converted with toScaledDecimal and pushed together with the stock level.
        tradeViewModel.stockPrice.observe(this) { stockPrice ->
            if (stockPrice == null) {
                fenshiBannerController.reset()
            } else {
                // 更新分时横幅显示的行情数据
                fenshiBannerController.updatePrices(
                    stockPrice.lastPrice.toScaledDecimal(),
                    stockPrice.upDown.toScaledDecimal(),
                    stockPrice.upDownRange.toScaledDecimal(),
                    stockPrice.stockLevel,
                    false
                )
            }
        }
    }
}
