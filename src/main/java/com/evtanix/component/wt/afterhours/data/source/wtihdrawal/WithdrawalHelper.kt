/*
 * Shows a withdrawal confirmation dialog and sends the confirm click to WithdrawalViewModel.
 * showWithdrawalDialog fills the body either with caller content or with rows from WithDrawlInfo,
 * adds two buttons, binds the dialog to a lifecycle owner, then shows it; onCancelOrderClick
 * forwards the order number, exchange id and holder to cancelOrder.
 */
package com.evtanix.component.wt.afterhours.data.source.wtihdrawal

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.evtanix.android.dialogmanager.api.IDialog
import com.evtanix.android.dialogmanager.api.TextStyle
import com.evtanix.android.dialogmanager.custom.Item
import com.evtanix.android.dialogmanager.custom.customTransactionWithdrawalView
import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.android.theme.ThemeManager
import com.evtanix.component.wt.afterhours.base.component.TransactionHelper
import com.evtanix.component.wt.afterhours.data.source.base.bean.WithDrawlInfo
import com.evtanix.lib.hxui.utils.HXUIResHelper
import com.evtanix.plat.android.R

object WithdrawalHelper {

    /**
     * 创建撤单弹框
     *
     * @param title 弹窗标题，为空时使用默认标题
     * @param content 弹框内容，设置 content 会直接显示 content 内容，否则会显示 withDrawlInfo 中的信息列表
     */

    fun showWithdrawalDialog(
        lifecycleOwner: LifecycleOwner,
        context: Context,
        withDrawlInfo: WithDrawlInfo,
        viewModel: WithdrawalViewModel,
        title: String = "",
        content:CharSequence = "",
    ) {
        // Built on every call, but used only by the else branch below when content is empty.
        val items = arrayListOf(
            Item.KeyValueItem("名称", withDrawlInfo.stockName),
            Item.KeyValueItem("代码", withDrawlInfo.stockCode),
            Item.KeyValueItem("数量", withDrawlInfo.num),
            Item.KeyValueItem("价格", withDrawlInfo.price),
            Item.TipItem("是否确认以上撤单?")
        )
        // A blank title, including one of only whitespace, falls back to the default title string.
        val builder = HXDialogHelper.getSimpleDialogBuilder()
            .setTitle(if (title.isBlank()) context.getString(R.string.hx_wt_after_hours_withdrawal_confirm_dialog_title) else title)
        // This uses isNotEmpty rather than isNotBlank, so whitespace-only content still replaces
        // the item list, unlike the title check.
        if(content.isNotEmpty()){
            builder.setMessage(content, TextStyle.Builder()
                .setTextColors(ColorStateList.valueOf(ThemeManager.getColor(context, R.color.hxui_common_color_text3)))
                .setTextSize(R.attr.hx_style_dialog_content_text_size)
                .build())
        }else{
            // Renders the name, code, quantity and price rows plus the confirm tip as a custom
            // view.
            builder.customTransactionWithdrawalView(context, items)
        }
        // The optional button, coloured with the yellow theme colour, calls onCancelOrderClick;
        // the positive button has no click handler here.
        val dialog = builder
            .addPositiveButton(R.string.hx_wt_after_hours_dialog_btn_negative)
            .addOptionalButton(
                context.getString(R.string.hx_wt_after_hours_withdrawal_btn_cancel_order),
                TextStyle.POSITIVE_BUTTON.toBuilder()
                    .setTextColors(ColorStateList.valueOf(HXUIResHelper.getColor(context, R.color.hxui_common_color_transform_yellow)))
                    .build()
            ) { view, clickedDialog ->
                onCancelOrderClick(viewModel, withDrawlInfo, view, clickedDialog)
            }.build(context)

        // 绑定到 lifecycleOwner 后展示
        with(TransactionHelper) { dialog.host(lifecycleOwner) }.show()
    }

    /**
     * The view and dialog parameters go unused; only withDrawlInfo fields reach the view model.
     */
    private fun onCancelOrderClick(
        viewModel: WithdrawalViewModel,
        withDrawlInfo: WithDrawlInfo,
        view: View?,
        dialog: IDialog?,
    ) {
        viewModel.cancelOrder(withDrawlInfo.orderNo, withDrawlInfo.exchangeId, withDrawlInfo.stockHolder,"")
    }
}
