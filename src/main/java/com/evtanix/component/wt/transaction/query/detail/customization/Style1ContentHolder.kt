/*
 * Fills one transaction record row of the holding detail page: bind colors the action label by
 * trade direction, copies the bean's text fields into the views and passes the fee through
 * formatFee, which subclasses may override.
 */
package com.evtanix.component.wt.transaction.query.detail.customization

import com.evtanix.android.dialogmanager.util.HXDialogHelper
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.transaction.common.enums.TransactionDirection
import com.evtanix.component.wt.transaction.databinding.HxWtTransactionPageHoldingStockDetailRecorderItemStyle1Binding
import com.evtanix.component.wt.transaction.query.datasource.bean.AbsTransactionBean
import com.evtanix.plat.android.R

open class Style1ContentHolder(viewBinding: HxWtTransactionPageHoldingStockDetailRecorderItemStyle1Binding) :
    IHoldingDetailPageProxy.ContentHolder(viewBinding.root) {

    val binding = viewBinding

    init {
        // This is attached once at construction, so a recycled holder that binds new beans keeps a
        // single listener, and the dialog is built on each click from the item view's context.
        binding.ivFeeTip.setDebouncedClickListener {
            val dialog = HXDialogHelper.getSimpleDialogBuilder()
                .setTitleRes(R.string.hx_wt_transaction_title_holding_fee_desc_dialog)
                .setMessageRes(R.string.hx_wt_transaction_content_holding_fee_desc_dialog)
                .setConfirmText(R.string.hx_wt_transaction_confirm)
                .build(itemView.context)
            dialog.show()
        }
    }

    override fun bind(bean: AbsTransactionBean, totalContentItem: Int) {
        binding.tvAction.setTextColorResource(
            when (bean.direction) {
                TransactionDirection.BUY -> R.color.hxui_common_color_transform_red
                TransactionDirection.SELL -> R.color.hxui_common_color_transform_blue
                else -> R.color.hxui_common_color_text2
            }
        )
        binding.tvAction.text = bean.secondaryName
        binding.tvDateTime.text = formatDateTime(bean)
        binding.kvvQuantity.valueText = bean.volume
        binding.kvvAmount.valueText = bean.amount
        binding.kvvPrice.valueText = bean.price
        // The fee arrives as a string extra with an empty default, so an empty or non-numeric
        // value becomes null here and formatFee shows "--".
        binding.tvValueFee.text = formatFee(bean.getExtraString(2137, "").toDoubleOrNull())
    }


    /**
     * 费用：精确到小数点后两位，无效值显示 "--"。
     */
    open fun formatFee(fee: Double?): String {
        return if (fee == null || fee.isNaN()) {
            "--"
        } else {
            // Going through toString keeps the double's decimal form, so 1.005 rounds HALF_UP to
            // "1.01", while BigDecimal(1.005) holds a slightly smaller binary value and gives
            // "1.00".
            java.math.BigDecimal(fee.toString()).setScale(
                2,
                java.math.RoundingMode.HALF_UP
            ).toPlainString()
        }
    }
}
