/*
 * Provides a query page whose results can be narrowed by a stock code picked in a search dialog.
 * Tapping the read-only input opens WTStockSearch. Its finish callback and the clear button write
 * the code into the view model and call refresh(). The view model's stockCode LiveData then writes
 * the code back into the input. While the dialog shows, the back key closes it and leaves the page
 * after a short delay.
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
import com.evtanix.component.wt.neeq.databinding.HxWtNeeqPageBaseQueryStockInputBinding
import com.evtanix.middleware.HXStorageService

/**
 * 带股票搜索框的查询页面基类
 */
abstract class BaseQueryStockInputPage<VM : BaseQueryStockInputViewModel> : HXBladeQueryPage() {

    override val viewBinding: HxWtNeeqPageBaseQueryStockInputBinding by ViewBindingLazy(
        HxWtNeeqPageBaseQueryStockInputBinding::class,
        this,
        null
    )

    /**
     * The same instance is returned as queryViewModel below, so the base query page and the stock
     * filter share one view model.
     */
    override val viewModel: BaseQueryStockInputViewModel by viewModels()

    /**
     * Created in onCreate, and bindSearchCallback and onKeyDown both use it, so using it before
     * onCreate throws.
     */
    private lateinit var stockSearch: WTStockSearch
    override fun onCreate() {
        super.onCreate()
        stockSearch = WTStockSearch(context, 1)
        val margin20 = context.resources.getDimensionPixelOffset(com.evtanix.plat.android.R.dimen.hxui_dp_20)
        val margin5 = context.resources.getDimensionPixelOffset(com.evtanix.plat.android.R.dimen.hxui_dp_5)
        stockSearch.setInputMargins(
            context.resources.getDimensionPixelOffset(com.evtanix.plat.android.R.dimen.hxui_dp_32),
            margin20,
            margin5,
            margin20,
            0
        )
        bindSearchCallback(stockSearch)
        viewBinding.stockInput.apply {
            val stockInput = this.getInput()
            stockInput.isClickable = true
            // Because the input is not focusable in touch mode, a tap fires the click listener
            // instead of editing the text. Typing happens in the search dialog, which opens with
            // the current text.
            stockInput.isFocusableInTouchMode = false
            stockInput.setDebouncedClickListener {
                val stockCode = stockInput.text?.toString() ?: ""
                stockSearch.showSearch(stockCode)
            }
            setOnClearClick {
                //清空输入框
                val oldStockCode = viewModel.stockCode.value
                // stockCode is null until its first update, so null and empty both skip the clear
                // and avoid a needless refresh.
                if (oldStockCode.isNullOrEmpty().not()) {
                    //有数据才需要清空
                    viewModel.updateStockCode("")
                    refresh()
                }
            }
        }
        // Keeps the input text in step with every code set through updateStockCode, whether it
        // comes from the clear button or the search callback.
        viewModel.stockCode.observe(this) {
            viewBinding.stockInput.getInput().setText(it)
        }
    }


    private fun bindSearchCallback(stockSearch: WTStockSearch) {
        stockSearch.setSearchFinishListener { obj, hideBoard ->
            stockSearch.dismissSearch()
            // Only a 6-character code filters the query. A null or, for example, 5-character code
            // clears the filter. In both cases the code is set before refresh().
            if (obj is EQBasicStockInfo) {
                //选择了某只股票
                if (obj.mStockCode?.length == 6) {
                    viewModel.updateStockCode(obj.mStockCode)
                    refresh()
                } else {
                    viewModel.updateStockCode("")
                    refresh()
                }
                // The chosen stock is passed to HXStorageService only when the callback reports
                // hideBoard.
                if (hideBoard) {
                    HXStorageService.saveStockInfo(obj)
                    HXStorageService.updateStockInfo(obj)
                }
            } else if ("" == obj) {
                //什么都没选
                viewModel.updateStockCode("")
                refresh()
            }
        }
    }


    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

    /**
     * Stays set while a delayed close is queued, so repeated back presses within 200 ms do not
     * queue extra closes and back navigations.
     */
    private var searchBackPending = false

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the dialog shows, back is consumed: the keyboard hides at once, and the dialog
            // closes and the page is left 200 ms later.
            if (stockSearch.isShowing) {
                stockSearch.hideSoftBoard()
                if (!searchBackPending) {
                    searchBackPending = true
                    view.postDelayed({
                        searchBackPending = false
                        stockSearch.dismissDialog()
                        //返回页面
                        HXRouterHelper.newBackRequest(context).navigation()
                    }, 200)
                }
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
