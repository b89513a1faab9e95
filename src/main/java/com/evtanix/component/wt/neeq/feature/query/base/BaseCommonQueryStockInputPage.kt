/*
 * Base page that ties a clearable stock input field, a stock search dialog and the view model's
 * stock code together to drive a query table. Tapping the field opens the search dialog with the
 * field's current text. A search result updates the view model's code and calls refresh(), and the
 * code observer writes that code back into the field. Clearing the field also resets the code and
 * refreshes. A back press while the search is open hides the keyboard, then closes the dialog and
 * navigates back 200 ms later.
 */
package com.evtanix.component.wt.neeq.feature.query.base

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
import com.evtanix.component.wt.neeq.databinding.HxWtNeeqPageBaseCommonQueryStockInputBinding
import com.evtanix.lib.hxui.widget.HXUIClearableEditText
import com.evtanix.middleware.HXStorageService
import com.evtanix.plat.android.R

/**
 * 带股票输入的普通查询页面基类
 */
abstract class BaseCommonQueryStockInputPage<VM : BaseCommonQueryStockInputViewModel> :
    HXBladeQueryPage() {

    /**
     * The binding is built lazily, so it is first inflated when onCreate touches viewBinding.
     */
    private val viewBindingDelegate = ViewBindingLazy(HxWtNeeqPageBaseCommonQueryStockInputBinding::class, this, null)
    override val viewBinding: HxWtNeeqPageBaseCommonQueryStockInputBinding
        get() = viewBindingDelegate.value

    private val viewModelDelegate = viewModels<BaseCommonQueryStockInputViewModel>()
    override val viewModel: BaseCommonQueryStockInputViewModel
        get() = viewModelDelegate.value

    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

    private lateinit var stockSearch: WTStockSearch

    override fun onCreate() {
        super.onCreate()

        // 初始化股票搜索
        stockSearch = WTStockSearch(context, 1)
        val paddingLeftRight = context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_20)
        val searchBarTop = context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_5)
        // The left and right margins share one dimension value so the input sits centred.
        stockSearch.setInputMargins(
            context.resources.getDimensionPixelOffset(R.dimen.hxui_dp_32),
            paddingLeftRight,
            searchBarTop,
            paddingLeftRight,
            0
        )

        // 绑定搜索控制
        bindStockSearch(stockSearch)

        // 设置股票输入点击事件
        viewBinding.stockInput.getEditTextView().apply {
            isClickable = true
            // With touch focus off, a tap fires the click listener instead of raising the
            // keyboard, so all typing happens inside the search dialog.
            isFocusableInTouchMode = false
            setDebouncedClickListener {
                // Null text becomes an empty string, so the search then opens with an empty query.
                val text = text?.toString() ?: ""
                stockSearch.showSearch(text)
            }
        }

        // 监听股票输入变化
        viewBinding.stockInput.addValueChangeListener(object : HXUIClearableEditText.OnValueChangeListener { override fun onValueChanged(input: String) {
            // The non-empty check means clearing an already blank field triggers no refresh.
            if (input.isEmpty() && !viewModel.stockCode.value.isNullOrEmpty()) {
                viewModel.updateStockCode("")
                refresh()
            }
        } })

        // 观察股票代码变化
        viewModel.stockCode.observe(this) { stockCode ->
            viewBinding.stockInput.getEditTextView().setText(stockCode)
        }

        // 设置表格自适应
        getTableView().setSelfAdapt(true)
    }

    /**
     * Set while a delayed back action is queued, so repeated back presses within 200 ms queue only
     * one dismiss-and-navigate.
     */
    private var searchBackPending = false

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && stockSearch.isShowing) {
            stockSearch.hideSoftBoard()
            if (!searchBackPending) {
                searchBackPending = true
                view.postDelayed({
                    searchBackPending = false
                    stockSearch.dismissDialog()
                    HXRouterHelper.newBackRequest(context).navigation()
                }, 200)
            }
            // Back is consumed every time the search is showing, even when an action is already
            // queued.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 创建查询复合状态Adapter
     * 可复写
     */
    override fun createAdapter(): HXBaseQueryAdapter = HXCommonQueryAdapter(context)

    /**
     * 绑定界面控制器
     */
    private fun bindStockSearch(hxSearch: WTStockSearch) {
        hxSearch.setSearchFinishListener { data, fromServe ->
            hxSearch.dismissSearch()
            // Any other data type only closes the search and leaves the code unchanged.
            when (data) {
                is EQBasicStockInfo -> {
                    val stockCode = data.mStockCode
                    // A code such as "830799" (6 characters) is kept, while null or "8307" resets
                    // the code to blank. Both branches refresh the query.
                    if (stockCode?.length == 6) {
                        viewModel.updateStockCode(stockCode)
                        refresh()
                    } else {
                        viewModel.updateStockCode("")
                        refresh()
                    }
                    // Only results flagged as coming from the server are written to storage.
                    if (fromServe) {
                        HXStorageService.saveStockInfo(data)
                        HXStorageService.updateStockInfo(data)
                    }
                }
                "" -> {
                    // An empty-string result clears the code and reloads the unfiltered query.
                    viewModel.updateStockCode("")
                    refresh()
                }
            }
        }
    }

}
