/*
 * Shows a delivery order's details with the header hidden. The intent's "deliver_order_bean" is
 * passed to the view model's fee query, and the page then observes the view model's extra-info
 * data. Each extra entry that the view model can label is written into the key-value list.
 */
package com.evtanix.component.wt.transaction.query.detail

import android.view.View
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsDeliveryOrder
import com.evtanix.component.wt.transaction.query.viewmodel.DeliveryOrderDetailViewModel
import com.evtanix.lib.uiframework.event.HXIntent

/**
 * 【交割单详情页面】
 */
@HXPageEntryPoint
open class DeliveryOrderDetailPage : Hilt_DeliveryOrderDetailPage() {

    /**
     * [ViewModel] 交割单详情
     */
    private val viewModelLazy = viewModels<DeliveryOrderDetailViewModel>()

    /**
     * Resolves the lazy view model on first access, so every later use shares that one instance.
     */
    override val viewModel: DeliveryOrderDetailViewModel get() = viewModelLazy.value

    override fun onCreate() {
        super.onCreate()
        viewBinding.groupHead.visibility = View.GONE

        loadIntentData(intent)
        observeExtraInfo()
    }

    /**
     * 加载 [intent] 中的数据 [AbsDeliveryOrder]
     */
    private fun loadIntentData(intent: HXIntent?) {
        val param = intent?.param ?: return
        val deliverOrderBean = param.get("deliver_order_bean") as? AbsDeliveryOrder
        // If no delivery order of the expected type is passed, no query runs and the list is left
        // as built.
        deliverOrderBean?.let {
            viewModel.queryServiceFees(deliverOrderBean)
        }
    }

    /**
     * 监听交割单扩展信息
     */
    private fun observeExtraInfo() {
        val data = viewModel.deliveryOrderDetailExtraInfo
        data.observe(this) {
            it?.extraDataMap?.forEach { (dataId, value) ->
                val keyString = viewModel.getKeyByDataId(dataId) ?: return@forEach
                // An empty value is shown as "--" so the entry is not left blank.
                val valueString = value.ifEmpty { "--" }
                updateEntry(keyString, valueString)
            }
        }
    }
}
