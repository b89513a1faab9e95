/*
 * Shows a table of orders and lets the user cancel one after confirming. onCreate adds a title-bar
 * refresh button, sets the column headers, and observes the view model's confirmData to build and
 * show a dialog. It also listens for row clicks: a click asks the view model whether the row can
 * be cancelled, and if so calls doCancelConfirm and logs a click event. queryViewModel and
 * viewModel both return the same lazily created instance, so the base class and this page work on
 * one view model.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.cancelorder

import android.widget.LinearLayout
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.eventcollect.bean.EventParam
import com.evtanix.component.eventcollect.bean.EventTag
import com.evtanix.component.eventcollect.bean.EventType
import com.evtanix.component.eventcollect.core.EventManager
import com.evtanix.component.wt.nationaldebtreverserepurchase.NdrrEvent
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.OrderInfoBean
import com.evtanix.component.wt.nationaldebtreverserepurchase.widget.WithdrawalQueryAdapter
import com.evtanix.plat.android.R

@HXPageEntryPoint
class CancelOrderWithAllWtDataPage : Hilt_CancelOrderWithAllWtDataPage() {
    override val noDataTip: String
        get() = context.resources.getString(R.string.hx_wt_ndrr_cancel_order_no_data_text)

    override fun createAdapter(): HXBaseQueryAdapter {
        return WithdrawalQueryAdapter(context)
    }

    override val queryViewModel: HXBladeQueryViewModel
        get() = viewModel

    override val noDataImage: Int
        get() = R.drawable.hx_base_icon_no_data2

    override val hideEmptyView: Boolean get() = false

    override val refreshOnForeground: Boolean get() = true

    /**
     * The delegate does not build the view model until viewModel first reads its value.
     */
    private val viewModelLazy = viewModels<CancelOrderWithAllWtDataViewModel>()

    private fun addRefreshAction() {
        // getDimension returns pixels, and toInt truncates them. For example, 24dp at density 2.0
        // gives a 48-pixel square button.
        val size = context!!.resources.getDimension(R.dimen.hxui_dp_24).toInt()
        val layoutParams = LinearLayout.LayoutParams(size, size)
        layoutParams.rightMargin = context!!.resources.getDimension(R.dimen.hxui_dp_10).toInt()
        titleBar.addRightView(
            TitleBarUtils.createImageButton(context, R.drawable.hx_wt_ndrr_icon_refresh_white).apply {
                this.layoutParams = layoutParams
                setOnClickListener { reload() }
            })
    }

    override val viewModel get() = viewModelLazy.value

    override fun onCreate() {
        super.onCreate()

        addRefreshAction()

        // The five column titles are listed in display order.
        applyHeaders(listOf("名称/时间", "委托价", "委托/成交量", "业务/状态", "成交额"))

        // Each emission builds a new dialog and replaces confirmDialog. This code does not dismiss
        // a dialog shown earlier.
        viewModel.confirmData.observe(this) {
            confirmDialog = HXDialogHelper.getSimpleDialogBuilder().setTitle(it.titleText).setMessage(it.message)
                .addOptionalButton("撤单") { _, dialog ->
                    viewModel.doCancelOrder(OrderInfoBean())
                    dialog.dismiss()
                }
                .addNeutralButton("取消") { _, dialog ->
                    dialog.dismiss()
                }
                .build2(context)
                .apply {
                    show()
                }
        }

        getTableView().setOnRowClickListener { rowIndex, _ ->
            val queryModel = viewModel.model
            val row = queryModel?.getRow(rowIndex)
            // The order bean is read from the row's "order_info" entry, with a fresh OrderInfoBean
            // as the default.
            val orderInfo = row?.get("order_info", OrderInfoBean())
            val isCancelable = viewModel.isCancelable(orderInfo!!.cancelFlagValue)
            // Rows whose cancel flag is not cancelable are ignored without any feedback.
            if (isCancelable) {
                orderInfo?.apply {
                    viewModel.doCancelConfirm(this)
                    // The event is sent only for cancelable rows, after doCancelConfirm, and
                    // carries the order's stock code and name.
                    EventManager.onEvent(
                        NdrrEvent(
                            EventType.CLICK_EVENT,
                            "tr_15_1_6",
                            EventParam()
                                .put("stockCode", stockCodeValue)
                                .put("stockName", stockName),
                            EventTag.COMPONENT_NATIONDEBTREVERSEREPURCHASE
                        ))
                }
            }
        }
    }

    /**
     * The dialog is assigned only when confirmData first emits. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var confirmDialog: IDialog
}
