/*
 * Shows a query table with a stock-code input above it and keeps that input in step with the view
 * model's stock code. Tapping the input opens a WTStockSearch dialog instead of the keyboard.
 * Picking a stock, or clearing the input, writes a new code to the view model and refreshes the
 * table. The observed code is then written back into the input. onCreate must run first, since it
 * creates the search dialog that the click handler and the back-key handler both use.
 */
package com.evtanix.component.wt.margintransaction.query.base

import android.view.KeyEvent
import com.evtanix.android.component.search.WTStockSearch
import com.evtanix.android.framework.router.HXRouterHelper
import com.evtanix.app.event.struct.EQBasicStockInfo
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryPage
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.margintransaction.databinding.HxWtMarginBaseCommonQueryStockInputBinding
import com.evtanix.lib.hxui.widget.HXUIClearableEditText
import com.evtanix.middleware.HXStorageService
import com.evtanix.plat.android.R as unionR

/**
 * 这个页面增加的功能：
 * 1. 顶部有个股票输入框，使用[viewBinding]获取。
 * 选中股票后由[bindStockSearchCallback]更新股票代码并刷新。
 */
abstract class BaseCommonQueryStockInputPage : HXBladeQueryPage() {
    /**
     * Set only in onCreate, so reading it earlier (for example in onKeyDown) throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var stockSearch : WTStockSearch
    private val viewBindingDelegate =
        ViewBindingLazy(HxWtMarginBaseCommonQueryStockInputBinding::class, this, null)

    /**
     * Lazy, so every createAdapter call returns this same instance.
     */
    val commonAdapter by lazy { HXCommonQueryAdapter(context) }
    override fun createAdapter(): HXBaseQueryAdapter = commonAdapter

    override val viewBinding: HxWtMarginBaseCommonQueryStockInputBinding
        get() = viewBindingDelegate.value

    private val viewModelDelegate = viewModels<BaseCommonQueryStockInputViewModel>()
    override val viewModel: BaseCommonQueryStockInputViewModel
        get() = viewModelDelegate.value

    /**
     * Points the base page's queries at the same object that holds the stock code, so they share
     * state.
     */
    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

    override fun onCreate() {
        super.onCreate()
        stockSearch = WTStockSearch(context, 1)
        val defaultLeftRightPadding = context.resources.getDimensionPixelOffset(unionR.dimen.hxui_dp_20)
        val defaultCharPadding = context.resources.getDimensionPixelOffset(unionR.dimen.hxui_dp_5)
        stockSearch.setInputMargins(
            context.resources.getDimensionPixelOffset(unionR.dimen.hxui_dp_32),
            defaultLeftRightPadding,
            defaultCharPadding,
            defaultLeftRightPadding,
            0
        );
        // Bound before any click can open the search, so every selection reaches the callback.
        bindStockSearchCallback(stockSearch)

        viewBinding.stockInput.also { searchView ->
            searchView.getEditTextView().also { editText->
                editText.isClickable = true
                // With touch focus off, a tap runs the click listener instead of raising the
                // keyboard, and the current text (or "" if null) seeds the search.
                editText.isFocusableInTouchMode = false
                editText.setDebouncedClickListener {
                    stockSearch.showSearch(editText.text?.toString() ?: "")
                }
            }
            searchView.addValueChangeListener(object : HXUIClearableEditText.OnValueChangeListener { override fun onValueChanged(newText: String) {
                // Resets only when a code is actually set, so clearing an already empty input does
                // not refresh again.
                if (newText.isEmpty() && !viewModel.stockCode.value.isNullOrEmpty()) {
                    viewModel.updateStockCode("")
                    refresh()
                }
            } })

            // Tied to the page lifecycle; every code change, including the "" from a reset, is
            // shown in the input.
            viewModel.stockCode.observe(this) {
                searchView.getEditTextView().setText(it)
            }
        }
    }

    override fun refresh() {
        super.refresh()
        // Runs after each refresh, whether from the search, from clearing the input or from the
        // base page.
        getTableView().hideEmptyView()
    }

    private fun bindStockSearchCallback(inputStockSearchView: WTStockSearch) {
        inputStockSearchView.setSearchFinishListener { selectedItem, fillInput ->
            inputStockSearchView.dismissSearch()

            if (selectedItem is EQBasicStockInfo) {
                // Only 6-character codes are kept: "600000" is stored, while a 5-character or null
                // code clears the code; both paths refresh.
                if (selectedItem.mStockCode?.length == 6) {
                    viewModel.updateStockCode(selectedItem.mStockCode)
                    refresh()
                } else {
                    viewModel.updateStockCode("")
                    refresh()
                }
                // Only when fillInput is true is the chosen stock also saved through
                // HXStorageService.
                if (fillInput) {
                    HXStorageService.saveStockInfo(selectedItem)
                    HXStorageService.updateStockInfo(selectedItem)
                }
            } else if ("" == selectedItem) {
                viewModel.updateStockCode("")
                refresh()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (stockSearch.isShowing) {
                // 先收起键盘，稍后关闭搜索框并返回
                stockSearch.hideSoftBoard()
                // The 200 ms delay lets the keyboard close before the dialog goes and the page
                // navigates back; returning true consumes the key.
                view.postDelayed({
                    stockSearch.dismissDialog()
                    HXRouterHelper.newBackRequest(context).navigation()
                }, 200)
                return true
            } else {
                return super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
