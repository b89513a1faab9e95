/*
 * A margin delivery-order query page: the user picks a stock from a search dialog, then taps the
 * search view to query rows for that code between the time view's start and end times. One view
 * model instance serves as timeViewModel, viewModel and queryViewModel, so query results reach the
 * table that reads them. onCreate must run first, because it creates stockSearch, which onKeyDown
 * and bindStockSearch use. Tapping a row sends that row's "rowData" to another page through a
 * router path id.
 */
package com.evtanix.component.wt.margintransaction.query.flow

import android.view.KeyEvent
import android.widget.TextView
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.android.framework.router.request.HXBaseUriRequest
import com.evtanix.app.event.param.EQParam
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.ITimeView
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginDeliveryOrderWithQueryCodePageLayoutBinding
import com.evtanix.lib.hxui.widget.HXUIClearableEditText
import com.evtanix.plat.android.R

@HXPageEntryPoint
class DeliveryOrderWithQueryCodePage : Hilt_DeliveryOrderWithQueryCodePage() {

    /**
     * Inflated once, on first access; viewBinding returns this same instance every time.
     */
    private val binding by lazy {
        HxWtMarginDeliveryOrderWithQueryCodePageLayoutBinding.inflate(layoutInflater)
    }

    override val viewBinding: HxWtMarginDeliveryOrderWithQueryCodePageLayoutBinding get() {
        return binding
    }

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var stockSearch: WTStockSearch

    override val timeView: ITimeView get() {
        return viewBinding.timeView
    }

    val searchView: TextView
        get() = viewBinding.tvSearch

    private val stockInput: HXUIClearableEditText
        get() = viewBinding.stockInput

    private val deliveryOrderViewModel: DeliveryOrderWithQueryCodeViewModel by viewModels()
    override val timeViewModel: DeliveryOrderWithQueryCodeViewModel get() {
        return deliveryOrderViewModel
    }

    override val viewModel: HXBladeViewModel get() {
        return timeViewModel
    }

    override val refreshOnForeground: Boolean get() {
        return true
    }

    override val customTitle: Boolean get() {
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // Load-more is turned off, so only the query sent from the search view fills the table.
        getQueryView().setEnableLoadMore(false)

        stockSearch = WTStockSearch(context, 1)
        val searchMarginTop = context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_20)
        val searchMarginBottom = context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_5)
        val searchMarginSide = context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_32)
        stockSearch.setInputMargins(
            searchMarginSide,
            searchMarginTop,
            searchMarginBottom,
            searchMarginTop,
            0
        )
        bindStockSearch(stockSearch)
        // The field is not focusable in touch mode, so a tap opens the search dialog with the
        // current text instead of the keyboard; its text changes only when a dialog item is
        // picked.
        stockInput.getEditTextView().apply {
            isClickable = true
            isFocusableInTouchMode = false
            setDebouncedClickListener {
                stockSearch.showSearch(text?.toString() ?: "")
            }
        }
        searchView.setDebouncedClickListener {
            // The symbol is whatever the input holds, which may be empty if no stock has been
            // chosen.
            timeViewModel.queryDeliveryOrder(
                startTime,
                endTime,
                0,
                20,
                null,
                symbol = stockInput.getEditTextView().text.toString()
            )
        }
        getTableView().setOnRowClickListener { pos, rowHolder ->
            val request: HXBaseUriRequest = HXRouterHelper.newFrameRequest(context)
                .setPathId(26101)
            val param = EQParam()
            // If the query model has no value or the row lacks "rowData", null is stored and
            // navigation still happens.
            param.put("rowData", timeViewModel.queryModel.value?.getRow(pos)?.get("rowData"))
            request.setEqParam(param).navigation()
        }
    }

    /**
     * Stops repeated back presses within the 200 ms wait from scheduling more than one delayed
     * close.
     */
    private var searchBackPending = false

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is handled here only while the search dialog is showing; otherwise it goes to the
        // base class.
        if(keyCode == KeyEvent.KEYCODE_BACK && stockSearch.isShowing) {
            stockSearch.hideSoftBoard()
            // 等待软键盘关闭后，再将页面关闭
            if (!searchBackPending) {
                searchBackPending = true
                view.postDelayed({
                    searchBackPending = false
                    stockSearch.dismissDialog()
                    HXRouterHelper.newBackRequest(context).navigation()
                }, 200)
            }
            // Returns true at once, so the base page does not also act on this back press.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return timeViewModel
    }

    private fun bindStockSearch(stockSearch: WTStockSearch) {
        // The exit flag is ignored: the search closes on every pick, and only EQBasicStockInfo
        // items put their code into the input.
        stockSearch.setOnItemClickListener { item, exit: Boolean ->
            stockSearch.dismissSearch()
            if (item is EQBasicStockInfo){
                stockInput.getEditTextView().setText(item.code)
            }
        }
    }
}
