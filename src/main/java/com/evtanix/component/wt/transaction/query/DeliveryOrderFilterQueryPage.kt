/*
 * Shows a delivery-order query screen that filters by date range and an optional stock code, and
 * opens a detail page when a row is tapped. Every edit to the stock code field is pushed into the
 * view model, but a query runs only when the query button sends the time view's start and end. The
 * stock search popup is built lazily on the first tap of the code field, and its listeners are
 * bound once at that moment. Picking a stock writes its code into the field, so the text watcher
 * forwards it to the view model. A row tap routes to one of two detail pages, chosen by whether
 * the account is a credit account.
 */
package com.evtanix.component.wt.transaction.query

import android.text.Editable
import android.text.TextWatcher
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.dialogmanager.util.setDebouncedClickListener
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.framework.router.request.HXFrameUriRequest
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.wt.transaction.account.AccountUtil
import com.evtanix.component.wt.transaction.common.TextConstant
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionPageDeliveryOrderQueryBinding
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsDeliveryOrder
import com.evtanix.component.wt.transaction.query.viewmodel.DeliveryOrderFilterQueryViewModel
import com.evtanix.middleware.HXStorageService

@HXPageEntryPoint
open class DeliveryOrderFilterQueryPage : Hilt_DeliveryOrderFilterQueryPage() {

    /**
     * The binding is created on first access through the viewBinding getter, not at construction.
     */
    private val viewBindingLazy: Lazy<HxWtTransactionPageDeliveryOrderQueryBinding> =
        ViewBindingLazy(HxWtTransactionPageDeliveryOrderQueryBinding::class, this, null)

    override val viewBinding: HxWtTransactionPageDeliveryOrderQueryBinding
        get() = viewBindingLazy.value

    /**
     * The time view supplies the start and end times that the query button sends.
     */
    override fun getTimeView(): ITimeView =
        viewBinding.timeView

    /**
     * The same instance is also returned by viewModel and getViewModel2, so every base-class path
     * works with this one view model.
     */
    override val queryViewModel: DeliveryOrderFilterQueryViewModel by viewModels()

    override val viewModel: HXBladeViewModel
        get() = queryViewModel

    /**
     * No synchronization is used, so the first access must come from a single thread; here it
     * happens inside the code field's click listener.
     */
    private val stockSearchLazy: Lazy<WTStockSearch> = lazy(LazyThreadSafetyMode.NONE) {
        WTStockSearch(context, 1).also {
            // Listeners are bound once, when the popup is created, and stay in place for every
            // later showSearch.
            bindStockSearch(it)
        }
    }

    private val stockSearch by stockSearchLazy

    override fun onCreate() {
        super.onCreate()

        // Load-more is enabled only if the view model supports paged loading.
        getQueryView().setEnableLoadMore(queryViewModel.isSupportPageLoad())

        // The default custom range comes from two integer resources that are shared with
        // DeliveryOrderQueryPage.
        viewBinding.timeView.setCustomTime(
            context.resources.getInteger(
                com.evtanix.plat.android.R.integer.hx_wt_transaction_delivery_order_query_custom_start_offset
            ),
            context.resources.getInteger(
                com.evtanix.plat.android.R.integer.hx_wt_transaction_delivery_order_query_custom_end_offset
            )
        )

        viewBinding.tvStockCode.setDebouncedClickListener {
            // Margins are applied again before each show, and the current field text is passed so
            // the search opens prefilled.
            setStockSearchPadding(stockSearch)
            stockSearch.showSearch(viewBinding.tvStockCode.text?.toString())
        }

        viewBinding.tvStockCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // This also fires for programmatic edits made in bindStockSearch, so the view model
            // always holds what the field shows.
            override fun afterTextChanged(textEditor: Editable?) {
                queryViewModel.updateStockCode(textEditor?.toString())
            }
        })

        viewBinding.btnQuery.setDebouncedClickListener {
            // The query uses the selected time range together with the last stock code the watcher
            // pushed.
            queryViewModel.loadDefaultData(getStartTime(), getEndTime())
        }

        // A null model, a missing row or a missing "rowData" value all skip navigation.
        viewBinding.queryView.tableView.setOnRowClickListener { position, _ ->
            (queryViewModel.queryModel.value?.getRow(position)?.get("rowData", null) as AbsDeliveryOrder?)?.let { bean ->
                val request: HXFrameUriRequest = HXRouterHelper.newFrameRequest(context)
                    .setPathNode(
                        if (AccountUtil.isCreditAccount()) {
                            // Credit accounts open this detail page alias, and all other accounts
                            // open the alias below.
                            context.getString(com.evtanix.plat.android.R.string.hx_wt_transaction_query_delivery_order_detail_page_alias)
                        } else {
                            context.getString(com.evtanix.plat.android.R.string.hx_wt_transaction_uft_query_delivery_order_detail_page_alias)
                        }
                    )
                // The detail page receives both the order's extra fields and the whole order bean.
                request.setEqParam(
                    EQParam().apply {
                        put("key_value_list", bean.extraFields)
                        put("deliver_order_bean", bean)
                    }
                )
                request.navigation()
            }
        }
    }

    override val customTitle: Boolean get() = true

    /**
     * The day limit comes from a resource that is separate from the one DeliveryOrderQueryPage
     * uses.
     */
    override fun getLimitDay(): Int = context.resources.getInteger(com.evtanix.plat.android.R.integer.hx_wt_transaction_delivery_order_filter_query_page_limit_day)

    override val noDataTip: String get() = TextConstant.noDataText

    override fun createAdapter(): HXBaseQueryAdapter = HXCommonQueryAdapter(context)

    override fun getViewModel2(): HXBladeQueryViewModel = queryViewModel

    /**
     * Item height is passed as the first value and horizontal padding in the second and fourth
     * positions, with zero in the rest.
     */
    private fun setStockSearchPadding(stockSearch: WTStockSearch) {
        val searchPadding = context.resources.getDimensionPixelOffset(com.evtanix.plat.android.R.dimen.hx_wt_transaction_component_padding_horizontal)
        stockSearch.setInputMargins(context.resources.getDimensionPixelOffset(com.evtanix.plat.android.R.dimen.hx_wt_transaction_item_height), searchPadding,
            0, searchPadding, 0)
    }

    private fun bindStockSearch(stockSearch: WTStockSearch) {
        stockSearch.apply {
            setCloseFillInput(true)
            // The popup is dismissed first, whatever kind of item was picked.
            setOnItemClickListener { bean, isHistory ->
                dismissSearch()
                if (bean is EQBasicStockInfo) {
                    // Setting the text triggers the watcher, which updates the view model's stock
                    // code.
                    viewBinding.tvStockCode.text = bean.mStockCode
                    // Only picks that come from history are saved and updated in storage.
                    if (isHistory) {
                        HXStorageService.saveStockInfo(bean)
                        HXStorageService.updateStockInfo(bean)
                    }
                } else {
                    // Any pick that is not a stock clears the field, and the watcher passes that
                    // cleared value on to the view model.
                    viewBinding.tvStockCode.text = null
                }
            }
        }
    }
}
