/*
 * Drives a holding page: it fills a ViewPager of capital summary pages (CNY only, or CNY, US and
 * HK), runs an optional time-sharing chart switch over the holdings table, and moves the table
 * between normal and batch modes. init must run first. It builds the views, then subscribes to
 * LiveData on HoldingViewModel and its batch transaction view model. Capital values flow from
 * those LiveData into bindCapitalView, masked with "****" while capital is hidden. User taps go
 * back to the view model, and the batch pattern decides which BatchService the adapter holds and
 * which of the two view stubs is visible. While the chart switch is on, the table's visible rows
 * are reported to the view model as stock infos.
 */
package com.evtanix.component.wt.transaction.holding

import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.lib.utils.GlobalHandler
import com.evtanix.app.event.param.EQParam
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.Row
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.capital.model.PositionInfo
import com.evtanix.component.wt.transaction.HxPropertyUtils
import com.evtanix.component.wt.transaction.base.datasource.bean.WrapperPositionInfo
import com.evtanix.component.wt.transaction.common.adapter.HoldingStockAdapter
import com.evtanix.component.wt.transaction.common.widget.ViewLifecycleWrapper
import com.evtanix.component.wt.transaction.eventcollect.TransactionClickEvent
import com.evtanix.component.wt.transaction.eventcollect.TransactionEventCenter
import com.evtanix.component.wt.transaction.holding.batch.BatchBuyService
import com.evtanix.component.wt.transaction.holding.batch.BatchSaleDialogHelper
import com.evtanix.component.wt.transaction.holding.batch.BatchSaleService
import com.evtanix.component.wt.transaction.holding.batch.BatchService
import com.evtanix.component.wt.transaction.holding.batch.OnSelectedChangeListener
import com.evtanix.component.wt.transaction.holding.datasource.bean.CurrencyType
import com.evtanix.component.wt.transaction.holding.fenshi.ITimeSharingChartController
import com.evtanix.component.wt.transaction.transaction.IPageViewController
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

/**
 * 持仓页面
 */
class HoldingPageViewController internal constructor(
    override val context: Context,
    override val lifecycleOwner: LifecycleOwner,
    private val holdingView: IHoldingView,
    private val cnyCapitalView: ICNYCapitalView,
    private val usCapitalView: ICapitalView,
    private val hkCapitalView: ICapitalView,
    private val holdingAdapter: HoldingStockAdapter,
    private val viewModel: HoldingViewModel
) : IPageViewController {

    /**
     * Plain alias of the constructor context, used for strings, colours, drawables and routing
     * requests.
     */
    private val pageContext: Context
        get() = context

    /**
     * Records whether the chart switch has been seen on. It is seeded from the switch's current
     * value and only ever set to true here, so the delayed extra table refresh happens at most
     * once, and never if the switch was already on at setup.
     */
    private var chartSwitchOn = false

    /**
     * ViewStub.inflate may run only once, and the lazy guards that. The inflate listener in
     * initBatchSaleLayout must be registered before the first read, or the batch sale layout gets
     * no click handlers or observers.
     */
    private val batchSaleLayout by lazy(LazyThreadSafetyMode.NONE) {
        holdingView.emptyViewStub.inflate()
    }

    private val accountAdapter by lazy(LazyThreadSafetyMode.NONE) {
        AccountViewPageAdapter()
    }

    /**
     * Views, stubs and pager pages are set up before the observers are registered, because
     * LiveData can deliver a stored value at once and those callbacks write into these views.
     */
    override fun init() {
        initView()
        initViewModel()
    }

    private fun initHoldingTimeSharingChartSwitch() {
        // When the feature is unsupported, the content container is hidden and none of the
        // listeners below are registered, so refreshVisibleStocks is only reached through other
        // callers.
        val featureSupported = viewModel.isSupportHoldingTimeSharingChart
        holdingView.contentContainer.visibility = if (featureSupported) View.VISIBLE else View.GONE
        if (!featureSupported) {
            return
        }
        // An idle handler that returns false runs once and is then removed from the main looper's
        // queue, so fast scroll is turned off a single time after the current UI work drains.
        Looper.myQueue().addIdleHandler {
            disableFastScroll()
            false
        }
        // Each new query model schedules a visible-row report for the next idle moment, after the
        // pending work for the new data has run, rather than reading positions straight away.
        viewModel.queryModel.observe(lifecycleOwner) { _ ->
            Looper.myQueue().addIdleHandler {
                refreshVisibleStocks()
                false
            }
        }
        // Fires only on a scroll step that leaves the very top. For example, 0 to 12 reports
        // visible rows, while 12 to 30 does not.
        holdingView.scrollerLayout.setOnVerticalScrollChangeListener { _, _, scrollY, oldScrollY ->
            if (oldScrollY == 0) {
                refreshVisibleStocks()
            }
        }
        chartSwitchOn = viewModel.holdingTimeSharingChartSwitchStatus.value ?: false
        viewModel.holdingTimeSharingChartSwitchStatus.observe(lifecycleOwner) {
            // A null emission on the switch status would throw here.
            val isOn = it!!
            holdingView.switchButton.setOpen(isOn)
            holdingAdapter.timeSharingOpen = isOn
            // Re-renders rows so the adapter's new timeSharingOpen flag takes effect in every
            // visible row.
            holdingView.queryView.tableView.notifyRowsChange()
            // 首次打开时，延迟后在空闲时再刷新一次表格
            if (isOn && !chartSwitchOn) {
                chartSwitchOn = true
                GlobalHandler.postDelayed({
                    Looper.myQueue().addIdleHandler {
                        holdingView.queryView.tableView.notifyRowsChange()
                        false
                    }
                }, 1000)
            }

            // Runs for both on and off emissions, but refreshVisibleStocks does nothing unless the
            // stored value is true.
            refreshVisibleStocks()
        }
        // The toggle only writes to the view model. The button, adapter and table are updated by
        // the observer above when the new status comes back.
        holdingView.switchButton.setOnToggleListener { _, isOn ->
            viewModel.updateHoldingTimeSharingChartSwitchStatus(isOn)
        }
    }

    private fun initView() {
        // The order matters: the chart switch first, then the batch entry bar (which may inflate
        // loadingStub), then the table options and the account pager.
        initHoldingTimeSharingChartSwitch()
        initBatchTransactionLayout()
        holdingView.queryView.tableView.setEnableLoadMore(false)
        // 不显示tableView的更多上拉指示器
        holdingView.queryView.tableView.setShowMoreIndicator(false)
        val viewPager = holdingView.viewPager
        // The dot indicator is built only in the three-page layout. With the header shown, the
        // pager holds the CNY page alone.
        if (!holdingView.isHeaderShown()) {
            val marginBottom = viewPager.context.resources
                .getDimensionPixelOffset(R.dimen.hxui_dp_8)
            // 设置indicator
            val focusColor = ResourcesCompat.getColor(
                viewPager.context.resources,
                R.color.hxui_common_color_indicator_selected, null
            )
            val normalColor = ResourcesCompat.getColor(
                viewPager.context.resources,
                R.color.hxui_common_color_gray_a3a3a3, null
            )
            viewPager.initIndicator()
                .setFocusColor(focusColor)
                .setNormalColor(normalColor)
                .setRadius(8)
                .setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
                .setMargin(0, 0, 0, marginBottom)
                .build()
        }
        // Pages are added in the order CNY, US, HK. addPageView skips views already present, and
        // the data change is announced before the adapter is attached below.
        accountAdapter.apply {
            if (holdingView.isHeaderShown()) {
                addPageView(cnyCapitalView.rootView)
                notifyDataSetChanged()
            } else {
                addPageView(cnyCapitalView.rootView)
                addPageView(usCapitalView.rootView)
                addPageView(hkCapitalView.rootView)
                notifyDataSetChanged()
            }
        }
        viewPager.adapter = accountAdapter
        // All three title icons flip the same shared visibility flag. Every page is then redrawn
        // by the capitalVisible observer in initViewModel.
        cnyCapitalView.titleIcon.setDebouncedClickListener {
            viewModel.toggleCapitalDisplayOrHide()
        }
        hkCapitalView.titleIcon.setDebouncedClickListener {
            viewModel.toggleCapitalDisplayOrHide()
        }
        usCapitalView.titleIcon.setDebouncedClickListener {
            viewModel.toggleCapitalDisplayOrHide()
        }
    }

    /**
     * Cached data is cleared before reloading. HK and US capital is only queried when their pages
     * exist, that is, when the header is not shown.
     */
    fun refreshData() {
        viewModel.clearData()
        viewModel.loadData()
        if (!holdingView.isHeaderShown()) {
            viewModel.queryCapitalHK()
            viewModel.queryCapitalUS()
        }

    }

    /**
     * A null switch value counts as off. The report is deferred to idle so the list's first and
     * last visible positions reflect the latest layout.
     */
    fun refreshVisibleStocks() {
        if (viewModel.holdingTimeSharingChartSwitchStatus.value == true) {
            Looper.myQueue().addIdleHandler {
                viewModel.updateUserVisibleStocks(getVisibleStockInfos())
                false
            }
        }
    }

    /**
     * Returning to the page always leaves batch mode. The batchPattern observer then puts
     * BATCH_NO_SERVICE on the adapter and shows the entry bar again.
     */
    override fun onResume() {
        super.onResume()
        if (!holdingView.isHeaderShown()) {
            viewModel.queryCapitalHK()
            viewModel.queryCapitalUS()
        }
        viewModel.getBatchTransactionViewModel().updateBatchPattern(BatchPattern.BATCH_NO)
    }

    /**
     * This is an inclusive range of list positions. For example, first 3 and last 7 give 3..7,
     * which is five rows. An empty list reports last = first - 1, which gives an empty range.
     */
    private fun getVisibleRange(): IntRange {
        val listView = holdingView.queryView.tableView.listView
        val firstVisibleItemPosition = listView.firstVisiblePosition
        val lastVisibleItemPosition = listView.lastVisiblePosition
        return firstVisibleItemPosition..lastVisibleItemPosition
    }

    /**
     * List positions are used directly as row indices of the query model. Rows with no "rowData"
     * wrapper or no position info are skipped, and a query model that is not an HXQueryModel
     * yields an empty list.
     */
    private fun getVisibleStockInfos(): List<ITimeSharingChartController.StockInfo> {
        val visibleRange = getVisibleRange()
        val result = mutableListOf<ITimeSharingChartController.StockInfo>()
        val queryModel = viewModel.queryModel.value as? HXQueryModel
            ?: return emptyList()

        for (position in visibleRange) {
            val row = queryModel.getRow(position) ?: continue
            val wrapper = row.get<WrapperPositionInfo>("rowData") ?: continue
            val positionInfo = wrapper.positionInfo ?: continue
            result.add(
                ITimeSharingChartController.StockInfo(
                    stockCode = positionInfo.stockCode,
                    detailedHqMarketId = positionInfo.accountNo,
                    stockName = positionInfo.stockName
                )
            )
        }
        return result
    }

    private fun initBatchSaleLayout() {
        // Entered each time the pattern becomes BATCH_SALE. Only the first call inflates the stub
        // and fires the listener; later calls reuse the inflated layout.
        val batchTransactionViewModel = viewModel.getBatchTransactionViewModel()
        holdingView.emptyViewStub.setOnInflateListener { _, inflated ->
            initBatchLayoutInflated(batchTransactionViewModel, inflated)
        }
        // The select-all icon starts unselected each time batch sale mode is entered.
        batchSaleLayout.findViewById<View>(R.id.iv_select_all).isSelected = false
        // Once a ViewStub is inflated, setting its visibility applies to the inflated layout. So
        // these two lines swap the entry bar for the batch sale layout.
        holdingView.loadingStub.visibility = View.GONE
        holdingView.emptyViewStub.visibility = View.VISIBLE
        (holdingView.emptyViewStub.tag as? ViewLifecycleWrapper)?.setVisible(true)
    }

    private fun initBatchTransactionLayout() {
        val viewClearedStocksClientUrl = pageContext.getString(
            R.string.hx_wt_transaction_view_cleared_stocks_client_url
        ).trim()
        // 检查入口
        val batchSaleEnabled = viewModel.getBatchTransactionViewModel().isSupportBatchSale()
        val showViewClearedStock = viewClearedStocksClientUrl.isNotEmpty()
        if (!batchSaleEnabled && !showViewClearedStock) return
        // initView runs once, so this is the only inflation of loadingStub.
        val inflate = holdingView.loadingStub.inflate()

        // 分割线
        val divider = inflate.findViewById<View>(R.id.divider)
        // The divider separates the two entries, so it appears only when both are present.
        divider.visibility = if (batchSaleEnabled && showViewClearedStock) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // 批量卖出
        val tvBatchSale = inflate.findViewById<View>(R.id.tv_batch_sale)
        tvBatchSale.visibility = if (batchSaleEnabled) View.VISIBLE else View.GONE
        if (batchSaleEnabled) {
            tvBatchSale.setDebouncedClickListener {
                // Switching the pattern is enough here; the batchPattern observer swaps the
                // adapter service and shows the batch sale layout.
                viewModel.getBatchTransactionViewModel().updateBatchPattern(BatchPattern.BATCH_SALE)
            }
        }

        // 查看已清仓股票
        val tvViewClearedStocks = inflate.findViewById<View>(R.id.tv_view_cleared_stocks)
        tvViewClearedStocks.visibility = if (showViewClearedStock) View.VISIBLE else View.GONE
        if (showViewClearedStock) {
            tvViewClearedStocks.setDebouncedClickListener {
                // 跳转已清仓股票
                if (HxPropertyUtils.getTransactionProperty().isSupportRouter) {
                    HXRouterHelper.newBaseRequest(pageContext, viewClearedStocksClientUrl).navigation()
                } else {
                    HXRouterHelper.newFrameRequest(pageContext).withParam(EQParam(19, viewClearedStocksClientUrl))
                        .navigation()
                }
            }
        }
    }

    private fun initViewModel() {
        viewModel.apply {
            capitalInfoCNY.observe(this) { capitalInfo ->
                val isVisible = capitalVisible.value ?: true
                bindCapitalView(cnyCapitalView, capitalInfo, isVisible)
            }
            // The HK and US capital streams are only observed when capital is not limited to CNY.
            if (!isCapitalOnlyShowCNY) {
                capitalInfoHK.observe(this) { capitalInfo ->
                    val isVisible = capitalVisible.value ?: true
                    bindCapitalView(hkCapitalView, capitalInfo, isVisible)
                }
                capitalInfoUS.observe(this) { capitalInfo ->
                    val isVisible = capitalVisible.value ?: true
                    bindCapitalView(usCapitalView, capitalInfo, isVisible)
                }
            }
            // A visibility change re-renders every page whose capital info has already arrived.
            // Pages with no value yet wait for their own observer.
            capitalVisible.observe(this) { isVisible ->
                viewModel.capitalInfoCNY.value?.let {
                    updateCapitalDisplay(cnyCapitalView, it, isVisible)
                }
                if (!isCapitalOnlyShowCNY) {
                    viewModel.capitalInfoHK.value?.let {
                        updateCapitalDisplay(hkCapitalView, it, isVisible)
                    }
                    viewModel.capitalInfoUS.value?.let {
                        updateCapitalDisplay(usCapitalView, it, isVisible)
                    }
                }
            }

            viewModel.getBatchTransactionViewModel().run {
                // Each pattern installs a new service with a fresh selection listener. Any other
                // value, BATCH_NO included, restores the plain service and the entry bar.
                batchPattern.observe(lifecycleOwner) { pattern ->
                    when (pattern) {
                        BatchPattern.BATCH_SALE -> {
                            holdingAdapter.updateBatchService(
                                BatchSaleService(
                                    getBatchServiceOnSelectedChangeListener()
                                )
                            )
                            initBatchSaleLayout()
                        }

                        BatchPattern.BATCH_BUY -> {
                            holdingAdapter.updateBatchService(
                                BatchBuyService(
                                    getBatchServiceOnSelectedChangeListener()
                                )
                            )
                            onBatchBuySelected()
                        }

                        else -> {
                            holdingAdapter.updateBatchService(BatchService.BATCH_NO_SERVICE)
                            showBatchEntry()
                        }
                    }
                }
            }
        }
    }

    /**
     * After every tick or untick in the table, the select-all icon is recomputed from all rows, so
     * it stays in step with the per-row choices.
     */
    private fun getBatchServiceOnSelectedChangeListener() = object : OnSelectedChangeListener {
        override fun onSelectionChanged(
            selected: Boolean,
            positionInfo: PositionInfo,
            batchService: BatchService
        ) {
            (viewModel.queryModel.value as? HXQueryModel)?.rows?.let {
                val selectedAll = checkAllSelected(batchService, it)
                batchSaleLayout.findViewById<View>(R.id.iv_select_all).isSelected = selectedAll
            }
        }
    }

    private fun showBatchEntry() {
        // A stub that still has a parent was never inflated, so it stays hidden.
        if (holdingView.loadingStub.parent == null) {
            // Setting VISIBLE on a ViewStub that has not been inflated would inflate it, and this
            // check prevents that. Setting GONE on emptyViewStub hides the batch sale layout if it
            // exists.
            holdingView.loadingStub.visibility = View.VISIBLE
        }
        holdingView.emptyViewStub.visibility = View.GONE
    }

    private fun onBatchBuySelected() {

    }

    private fun bindCapitalView(
        capitalView: ICapitalView,
        displayCapitalInfo: DisplayCapitalInfo,
        isVisible: Boolean
    ) {
        // Only the CNY page shows market value and the day profit-loss rate. An empty market value
        // becomes "--" before masking, and an unformattable rate shows "0.00".
        if (capitalView is ICNYCapitalView) {
            val capitalisation = displayCapitalInfo.capitalisation
            val text = maskText(capitalisation.takeIf {
                !it.isNullOrEmpty()
            } ?: "--", isVisible)
            capitalView.currencyText.applyProfitColor(text)
            capitalView.positionView.setRadio(DisplayCapitalInfo.formatValue(displayCapitalInfo.dayProfitLossRate) ?: "0.00")
        }

        capitalView.unitText.text = displayCapitalInfo.currencyType.text
        // The arrow icon is hidden whenever the drawable for the currency cannot be loaded.
        val iconRes = ResourcesCompat.getDrawable(pageContext.resources, getAccountIconRes(displayCapitalInfo.currencyType), null)

        capitalView.arrowIcon.visibility = if (iconRes != null) View.VISIBLE else View.GONE
        capitalView.arrowIcon.background = iconRes
        capitalView.titleText.text = maskText(displayCapitalInfo.totalAssets, isVisible)
        capitalView.labelText.text = maskText(displayCapitalInfo.availableBalance, isVisible)
        capitalView.amountText.text = maskText(displayCapitalInfo.withdrawalAmount, isVisible)
        capitalView.valueText.text = maskText(displayCapitalInfo.profitLoss, isVisible)
        // A masked or missing value reaches applyProfitColor as "****" or "--". These parse to no
        // number, so they are drawn with the neutral colour and no sign.
        val dayProfitLoss = maskText(displayCapitalInfo.dayProfitLoss, isVisible)
        capitalView.subtitleText.applyProfitColor(dayProfitLoss)
    }

    private fun checkAllSelected(batchService: BatchService, tableRow: List<Row>): Boolean {
        // Rows without a wrapper are ignored, and an empty list returns true. With an enabled
        // service, the first wrapped row returns true at once. Otherwise the result is false as
        // soon as one row is selectable but not deselectable. Example: rows A (selectable and
        // deselectable) and B (selectable only) return false at B.
        var selectAll = true
        tableRow.forEach { item ->
            val wrapper = item.get<WrapperPositionInfo>("rowData") ?: return@forEach
            if (!batchService.isEnabled) {
                if (batchService.isSelectable(wrapper.positionInfo) &&
                    !batchService.isDeselectable(wrapper.positionInfo)
                ) {
                    selectAll = false
                    return selectAll
                }
            } else {
                selectAll = true
                return selectAll
            }
        }
        return selectAll
    }

    /**
     * 批量卖出操作界面
     */
    private fun initBatchLayoutInflated(batchViewModel: BatchTransactionViewModel, inflated: View) {
        // Called once from the inflate listener. It wires the settings, cancel, submit and
        // select-all controls and binds the batch view model's data to this layout.
        inflated.findViewById<View>(R.id.layer)
            .setDebouncedClickListener {
                BatchSaleDialogHelper.showSettingsDialog(pageContext, lifecycleOwner, batchViewModel)
            }
        inflated.findViewById<View>(R.id.tv_cancel)
            .setDebouncedClickListener {
                // Cancelling goes through the pattern. The observer then clears the adapter
                // service and hides this layout.
                viewModel.getBatchTransactionViewModel().updateBatchPattern(BatchPattern.BATCH_NO)
            }
        inflated.findViewById<View>(R.id.tv_batch_sale)
            .setDebouncedClickListener {
                // The adapter's service is read at click time because it is replaced on every
                // pattern change.
                val batchService = holdingAdapter.batchService
                viewModel.getBatchTransactionViewModel().requestBatchTransaction(batchService)
            }
        val ivSelectAll = inflated.findViewById<View>(R.id.iv_select_all)
        // When checkAllSelected reports true, the selection is cleared and the icon goes off.
        // Otherwise every selectable row is walked, deselectPosition is called on it when the
        // service is not enabled, and the icon turns on only if at least one row was selectable.
        // With zero selectable rows, the icon stays off.
        val selectAllTask = {
            (viewModel.queryModel.value as? HXQueryModel)?.rows?.let {
                val batchService = holdingAdapter.batchService
                val selectedAll = checkAllSelected(batchService, it)
                val selectAll = if (selectedAll) {
                    // 取消全选
                    batchService.clearSelection()
                    false
                } else {
                    // 全选
                    var flag = false
                    it.forEach { item ->
                        val positionInfo =
                            item.get<WrapperPositionInfo>("rowData") ?: return@forEach
                        if (batchService.isSelectable(positionInfo.positionInfo)) {
                            if (!batchService.isEnabled) {
                                batchService.deselectPosition(positionInfo.positionInfo)
                            }
                            flag = true
                        }
                    }
                    flag
                }
                ivSelectAll.isSelected = selectAll
                // The table is redrawn so each row's check state matches the service after the
                // bulk change.
                holdingView.queryView.tableView.notifyRowsChange()
            }
        }
        inflated.findViewById<View>(R.id.tv_select_all)
            .setDebouncedClickListener { selectAllTask() }
        ivSelectAll.setDebouncedClickListener { selectAllTask() }
        val tvPrice = inflated.findViewById<TextView>(R.id.tv_batch_sale_price)
        val tvQuantity = inflated.findViewById<TextView>(R.id.tv_batch_sale_quantity)
        // Observers here are bound to the wrapper, not the page owner. Its tag on the stub lets
        // initBatchSaleLayout reach it on later entries.
        ViewLifecycleWrapper(inflated, lifecycleOwner).also {
            // 绑定BatchTransactionViewModel数据
            holdingView.emptyViewStub.tag = it
            batchViewModel.quantityModel.observe(it) { model ->
                model?.let {
                    tvQuantity.text = it.displayText
                }
            }
            batchViewModel.priceModel.observe(it) { model ->
                model?.let {
                    tvPrice.text = it.displayText
                }
            }
            batchViewModel.batchTransactionResult.observe(it) { result ->
                BatchSaleDialogHelper.showConfirmDialog(
                    pageContext,
                    lifecycleOwner,
                    batchViewModel,
                    result
                )
            }
            batchViewModel.batchTransactionConfirmResult.observe(it) {
                // A null confirm result is skipped, so only real outcomes open the result dialog.
                if (it == null) return@observe
                BatchSaleDialogHelper.showResultDialog(
                    pageContext,
                    lifecycleOwner,
                    batchViewModel,
                    it
                )
            }
        }
    }

    private fun updateCapitalDisplay(
        capitalView: ICapitalView,
        displayCapitalInfo: DisplayCapitalInfo,
        isVisible: Boolean
    ) {
        // The CNY page also hides its rate. Then visibility is applied, and a full rebind re-masks
        // or unmasks every text.
        if (capitalView is ICNYCapitalView) {
            capitalView.positionView.setHideRadio(!isVisible)
        }
        capitalView.setVisible(isVisible)
        bindCapitalView(capitalView, displayCapitalInfo, isVisible)
    }

    private fun TextView.applyProfitColor(value: String?) {
        // Text that does not parse counts as zero. Positive amounts gain a "+" and the rise
        // colour, so "12.5" becomes "+12.5". Negative amounts keep their own "-" and get the blue
        // colour. "NaN" matches no branch, so the text and colour stay as they were.
        val amount = value?.toDoubleOrNull() ?: 0.0
        when {
            amount > 0 -> {
                text = "+$value"
                setTextColor(
                    HXUIResHelper.getColor(pageContext, R.color.hxui_common_color_rise)
                )
            }

            amount == 0.0 -> {
                text = value
                setTextColor(
                    HXUIResHelper.getColor(pageContext, R.color.hxui_common_color_text2)
                )
            }

            amount < 0 -> {
                text = value.toString()
                setTextColor(
                    HXUIResHelper.getColor(pageContext, R.color.hxui_common_color_transform_blue)
                )
            }
        }
    }

    /**
     * Account label of a capital page, after its currency.
     */
    private val CurrencyType.text: String
        get() = pageContext.getString(
            when (this) {
                // Any currency other than HKD or USD, CNY included, gets the CNY account label.
                CurrencyType.HKD -> R.string.hx_wt_transaction_holding_account_type_hkd
                CurrencyType.USD -> R.string.hx_wt_transaction_holding_account_type_usd
                else -> R.string.hx_wt_transaction_holding_account_type_cny
            }
        )

    private fun getAccountIconRes(currencyType: CurrencyType): Int {
        return when (currencyType) {
            // Any currency without its own icon falls back to the same icon as CNY.
            CurrencyType.CNY -> R.drawable.hx_wt_transaction_icon_account_china
            CurrencyType.HKD -> R.drawable.hx_wt_transaction_icon_account_hk
            CurrencyType.USD -> R.drawable.hx_wt_transaction_icon_account_usa
            else -> R.drawable.hx_wt_transaction_icon_account_china
        }
    }

    private fun maskText(content: String?, isVisible: Boolean): String? {
        // Hiding wins over content. Otherwise null or empty content becomes "--", so the result is
        // never null despite the declared type.
        return if (!isVisible) {
            "****"
        } else content?.takeIf {
            it.isNotEmpty()
        } ?: "--"
    }

    override fun destroy() {

    }

    private fun disableFastScroll() {
        // Called once, from the first idle handler set up in initHoldingTimeSharingChartSwitch.
        holdingView.queryView.tableView.listView.isFastScrollEnabled = false
    }

    /**
     * 持仓页面ViewPage适配器
     */
    class AccountViewPageAdapter(val items: MutableList<View> = arrayListOf()) : PagerAdapter() {

        fun addPageView(view: View) {
            // A duplicate view is ignored. Callers still have to call notifyDataSetChanged after
            // adding pages.
            if (!items.contains(view)) {
                items.add(view)
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The view stays in items after removal, so re-creating the page later reuses the same
            // instance.
            container.removeView(items[position])
        }

        override fun getCount(): Int = items.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // An event is posted each time the pager creates a page, including neighbouring pages
            // it builds ahead of a swipe, not only on a user tap.
            TransactionEventCenter.post(
                TransactionClickEvent.createNamedClick("tr_1_2_10_2")
            )
            val view: View = items[position]
            container.addView(view)
            return view
        }

        /**
         * Each page's key object is its own view, so an identity match is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

    }
}
