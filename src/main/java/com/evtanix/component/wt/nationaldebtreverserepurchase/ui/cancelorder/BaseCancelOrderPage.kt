/*
 * Shows the user's orders in a four-column table and lets the user cancel one by tapping its row.
 * Tapping a row opens a confirmation dialog. Confirming it passes the order to the view model's
 * doCancelOrder, which sets the result message and reloads the list. The page and view model share
 * the table model: each row carries its OrderInfoBean under the key "order_info", and the
 * row-click handler reads it back from there. A title-bar button and returning to the foreground
 * both trigger a reload.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.cancelorder

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXBladeCommonQueryPage
import com.evtanix.component.base.utils.TitleBarUtils
import com.evtanix.component.wt.nationaldebtreverserepurchase.bean.OrderInfoBean
import com.evtanix.lib.text.DecimalFormat
import com.evtanix.plat.android.R

open class BaseCancelOrderPage : HXBladeCommonQueryPage() {

    override val viewModel: BaseCancelOrderViewModel by viewModels()

    /**
     * Adds a 24dp square refresh icon with a 10dp right margin to the title bar. Tapping it calls
     * reload(), the same path the base page uses to fetch data again.
     */
    open fun initTitle() {
        val imageSize = context.resources.getDimension(R.dimen.hxui_dp_24).toInt()
        val refreshButtonLayoutParams = LinearLayout.LayoutParams(imageSize, imageSize)
        refreshButtonLayoutParams.rightMargin =
            context.resources.getDimension(R.dimen.hxui_dp_10).toInt()
        val refreshButton =
            TitleBarUtils.createImageButton(context, R.drawable.hx_wt_ndrr_icon_refresh_white)
        refreshButton.layoutParams = refreshButtonLayoutParams
        refreshButton.setOnClickListener {
            reload()
        }
        titleBar.addRightView(refreshButton)
    }

    /**
     * Always reports true to the base page's foreground-refresh check.
     */
    override val refreshOnForeground: Boolean get() {
        return true
    }

    override fun onCreate() {
        super.onCreate()
        initTitle()
        // These headers match the column order of the view model's createCell: 0 is name/time, 1
        // is price, 2 is quantity, 3 is action/status.
        applyHeaders(listOf("名称/时间", "委托/成交价", "委托/成交量", "业务/状态"))
        // The row index selects the Row built in createRows. A fresh OrderInfoBean is passed as
        // the fallback value for the "order_info" key.
        getTableView().setOnRowClickListener { row, _ ->
            val orderInfoBean = viewModel.model?.getRow(row)?.get("order_info", OrderInfoBean())
            showCancelConfirmDialog(orderInfoBean as OrderInfoBean)
        }
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }

    open fun showCancelConfirmDialog(orderInfoBean: OrderInfoBean) {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_wt_ndrr_cancel_order_confirm_dialog, null)
        view.findViewById<TextView>(R.id.tv_value_operation).text = "撤卖出单"
        view.findViewById<TextView>(R.id.tv_value_stock_name).text = orderInfoBean.stockName
        view.findViewById<TextView>(R.id.tv_value_stock_code).text = orderInfoBean.stockCodeValue
        // Uses the pattern "#0.000", which keeps a leading digit and three decimals for the price.
        view.findViewById<TextView>(R.id.tv_value_price).text = DecimalFormat("#0.000").format(orderInfoBean.rateValue)
        // The cancellable quantity goes through the view model's whole-number formatting, so
        // non-numeric text appears unchanged.
        view.findViewById<TextView>(R.id.tv_value_money).text =
            viewModel.parseDoubleToNumberText(orderInfoBean.canCancelNumValue)
        val positiveTextStyle =
            TextStyle.Builder().setStrokeWidth(context.resources.getColor(R.color.hxui_common_color_transform_yellow))
                .build()
        // Only the positive button acts. It hands the order to doCancelOrder, and the feedback
        // message and list refresh then come from the view model.
        HXDialogHelper.getSimpleDialogBuilder()
            .setTitle("委托撤单确认")
            .setContentView(view)
            .addPositiveButton("撤单", positiveTextStyle) { _, _ ->
                viewModel.doCancelOrder(orderInfoBean)
            }
            .setNegativeButton("取消")
            .build(context)
            .show()
    }
}
