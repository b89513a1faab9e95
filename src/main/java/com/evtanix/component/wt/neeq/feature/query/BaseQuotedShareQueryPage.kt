/*
 * Builds the quoted-share stock-input query page. It binds the shared stock-input layout, injects
 * BaseQuotedShareQueryViewModel and hands that same instance to the query base as queryViewModel.
 * On creation it turns on table self-adaptation. It offers a helper that opens the stock detail
 * page for a chosen row.
 */
package com.evtanix.component.wt.neeq.feature.query

import android.content.Intent
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.neeq.databinding.HxWtNeeqPageBaseCommonQueryStockInputBinding
import com.evtanix.component.wt.neeq.feature.base.data.bean.QuotedShareInfo
import com.evtanix.component.wt.neeq.feature.query.base.BaseCommonQueryStockInputPage
import com.evtanix.lib.uiframework.event.HXIntent

@HXPageEntryPoint
abstract class BaseQuotedShareQueryPage : Hilt_BaseQuotedShareQueryPage<BaseQuotedShareQueryViewModel>() {

    override val viewBinding: HxWtNeeqPageBaseCommonQueryStockInputBinding by ViewBindingLazy(
        HxWtNeeqPageBaseCommonQueryStockInputBinding::class,
        this,
        null
    )

    override val viewModel: BaseQuotedShareQueryViewModel by viewModels()

    /**
     * 跳转个股
     */
    fun navigateToStockDetail(item: QuotedShareInfo) {
        val stockName = item.symbolName
        val stockCode = item.symbol
        val param = EQParam()
        param.valueType = 100
        param.putExtraKeyValue("stockcode", stockCode)
        param.putExtraKeyValue("stockname", stockName)
        param.putExtraKeyValue("stockmarket", "")
        val intent = HXIntent()
        intent.param = param
        intent.pageId = 4182
        intent.targetPageId = 3301
        // Adds the new-task flag, so the target is started as a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        navigate(intent)
    }

    override fun onCreate() {
        super.onCreate()
        // This runs after super.onCreate(), so the table from the base setup is already there to
        // configure.
        getTableView().isSelfAdapt = true
    }

    /**
     * Returns the injected viewModel, so the query base drives the same instance this page binds.
     */
    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

    /**
     * Always true; nothing here ever turns querying off.
     */
    fun isQueryEnabled(): Boolean {
        return true
    }
}
