/*
 * Query page that lists behaviour declaration records through the shared query view model and a
 * common four-column adapter. The stock code field gets a number keyboard, and the search group is
 * hidden when the property setting disables search. The query button, the default load and
 * load-more all send the field text or a fixed value to the view model. Tapping a row converts its
 * AbsCompanyConductBean into a BehaviorCodeInfo and navigates with it as the intent parameter.
 */
package com.evtanix.component.wt.hkstockconnect.behavdeclare

import android.view.View
import com.evtanix.app.event.param.EQParam
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.view.ViewBindingLazy
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.hkstockconnect.behavdeclare.data.BehaviorCodeInfo
import com.evtanix.component.wt.hkstockconnect.databinding.PageWtHkstockconnectStockSearchQueryBinding
import com.evtanix.component.wt.hkstockconnect.datasource.base.bean.AbsCompanyConductBean
import com.evtanix.component.wt.hkstockconnect.property.HKStockConnectPropertyUtils
import com.evtanix.input.IHXInputManager
import com.evtanix.input.keyboard.impl.INumberKeyboard
import com.evtanix.lib.uiframework.event.HXIntent
import com.evtanix.router.Router

@HXPageEntryPoint
class BehavInfoQueryPage : Hilt_BehavInfoQueryPage() {
    override val viewModel: BehavInfoQueryViewModel by viewModels()
    override val viewBinding: PageWtHkstockconnectStockSearchQueryBinding by ViewBindingLazy(
        PageWtHkstockconnectStockSearchQueryBinding::class,
        this,
        null
    )
    /**
     * May be null when the router has no such service; initInput then registers nothing.
     */
    private val numberInputManager: IHXInputManager? = Router.getService(IHXInputManager::class.java)
    /**
     * Exposes the same view model to the base query page, so its queryModel feeds the table.
     */
    override val queryViewModel: HXBladeQueryViewModel
        get() {
            return viewModel
        }

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    override fun onCreate() {
        super.onCreate()
        if (!HKStockConnectPropertyUtils.getInstance().supportSearch) {
            viewBinding.groupSearch.visibility = View.GONE
        }
        initEvents();
        initInput();
    }

    private fun initEvents() {
        //点击查询
        viewBinding.tvQuery.setDebouncedClickListener {
            val stockCode = viewBinding.etStockCode.text.toString()
            viewModel.requestQueryStock(stockCode)
        }
        //列表点击
        getTableView().setOnRowClickListener { position, cellView ->
            val model = viewModel.queryModel.value?.getRow(position) ?: return@setOnRowClickListener
            val conductBean = model.get<AbsCompanyConductBean>("rowData")
                ?: return@setOnRowClickListener
            val behaviorCodeInfo = buildBehaviorCodeInfo(conductBean)
            navigateToDetail(behaviorCodeInfo)
        }
    }

    /**
     * 为股票代码输入框注册数字键盘
     */
    private fun initInput() {
        numberInputManager?.register(this, viewBinding.etStockCode, INumberKeyboard::class.java)
    }

    /**
     * 默认加载空值
     */
    override fun loadDefaultData() {
        // Uses the same request path as the query button, with a fixed value instead of the field
        // text.
        viewModel.requestQueryStock("")
    }

    override fun onLoadMore(
        lastModel: HXQueryModel?,
        startRow: Int,
        rowCount: Int,
        positionString: String?
    ) {
        // Reads the field at paging time, so text edited without pressing query is used for the
        // next page.
        val stockCode = viewBinding.etStockCode.text.toString()
        viewModel.loadMoreData(stockCode, lastModel, startRow, rowCount, positionString)
    }


    fun buildBehaviorCodeInfo(conductBean: AbsCompanyConductBean): BehaviorCodeInfo {
        // 转换
        val behaviorCodeInfo = BehaviorCodeInfo()
        behaviorCodeInfo.market = conductBean.market
        behaviorCodeInfo.stockCode = conductBean.declareType
        // 申报截止日期
        behaviorCodeInfo.endDate = conductBean.businessType4
        behaviorCodeInfo.orderNo = conductBean.conductCode
        behaviorCodeInfo.marketCode = conductBean.stockCode
        // The only derived field, built by the view model from entrustTime and market; every other
        // field is copied as assigned here.
        behaviorCodeInfo.businessType =
            viewModel.buildBusinessType(conductBean.entrustTime, conductBean.market)
        behaviorCodeInfo.accountCode = conductBean.entrustNo
        behaviorCodeInfo.clientCode = conductBean.entrustStatus
        behaviorCodeInfo.remark = conductBean.marketCode
        return behaviorCodeInfo
    }

    fun navigateToDetail(behaviorCodeInfo: BehaviorCodeInfo) {
        // The detail page receives behaviorCodeInfo wrapped in an EQParam set on this intent.
        val intent = HXIntent(3337)
        val value = EQParam()
        value.setValue(behaviorCodeInfo)
        intent.setParam(value)
        navigate(intent)
    }
}
