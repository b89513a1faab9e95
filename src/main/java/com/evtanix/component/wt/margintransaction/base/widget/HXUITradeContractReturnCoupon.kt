/*
 * Specializes HXUITradeContractRepayment with its own method list, a reset that restores every
 * placeholder, a view setup that hides the type row and the number icon, and a number label that
 * summarizes one or several selected numbers. The indexes and the tv, iv and cl views used here
 * come from the parent class, and each override writes directly into them. Placeholder text is
 * shown in the theme color hxui_color_19, while chosen values go through setContentAndColor.
 */
package com.evtanix.component.wt.margintransaction.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.evtanix.android.theme.ThemeManager
import com.evtanix.lib.hxui.widget.basic.HXUITextView

class HXUITradeContractReturnCoupon : HXUITradeContractRepayment {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
    }

    /**
     * Loaded from the string-array resource on first access and cached; the reset reads its size
     * to choose the starting method index.
     */
    override val contractMethodLists: Array<String> by lazy {
        resources.getStringArray(com.evtanix.plat.android.R.array.hx_wt_margin_trade_sale_contract_return_coupon_method_list)
    }
    /**
     * 清除合同信息，这里还券不需要传参
     */
    override fun clearContractRepaymentInfo(isZD: Boolean) {
        // An empty list gives -1 (nothing selected); otherwise the first method is preselected.
        // The type index is always cleared to -1.
        contractMethodIndex = if (contractMethodLists.size == 0) -1 else 0
        contractTypeIndex = -1
        // Resolved through ThemeManager so the placeholders follow the current theme; the same
        // color is used for all three fields.
        val color = ThemeManager.getColor(getContext(), com.evtanix.plat.android.R.color.hxui_color_19)
        run {
            tvRepayment.text = tvRepayment.resources
                .getString(com.evtanix.plat.android.R.string.hx_wt_margin_trade_buy_contract_repayment_method_hint)
            tvRepayment.setTextColor(color)
        }
        run {
            tvNumber.text = tvNumber.resources
                .getString(com.evtanix.plat.android.R.string.hx_wt_margin_trade_buy_contract_repayment_number_hint)
            tvNumber.setTextColor(color)
        }
        run {
            tvType.text = tvType.resources
                .getString(com.evtanix.plat.android.R.string.hx_wt_margin_trade_buy_contract_repayment_type_hint)
            tvType.setTextColor(color)
        }
        // The number row is hidden and both selector icons are reset before the layout is
        // refreshed for the chosen method index.
        clRepaymentNumber.visibility = View.GONE
        resetTypeIcon(ivRepaymentMethod)
        resetTypeIcon(ivRepaymentType)
        //更新下样式
        updateContractMethodAndTypeLayout(contractMethodIndex)
    }

    override fun initView(context: Context) {
        // The parent builds the views first; this then hides the type row and the number icon and
        // sets the labels and placeholders.
        super.initView(context)
        clRepaymentType.visibility = View.GONE
        ivRepaymentNo.visibility = View.GONE

        tvRepaymentMethod.setText(com.evtanix.plat.android.R.string.hx_wt_margin_trade_buy_contract_repayment_method)
        tvRepayment.setText(com.evtanix.plat.android.R.string.hx_wt_margin_trade_buy_contract_repayment_method_hint)
        tvRepaymentType.setText(com.evtanix.plat.android.R.string.hx_wt_margin_trade_buy_contract_repayment_type)
        tvType.setText(com.evtanix.plat.android.R.string.hx_wt_margin_trade_buy_contract_repayment_type_hint)
        tvNumber.setText(com.evtanix.plat.android.R.string.hx_wt_margin_trade_buy_contract_repayment_number_hint)
    }

    override fun updateContractNumber(numbers: List<String>?) {
        // A null list counts as 0, so it shows the same placeholder as an empty one.
        val num = if (numbers != null) numbers.size else 0
        if (num == 0) {
            //未选择
            run {
                tvNumber.text = tvNumber.resources
                    .getString(com.evtanix.plat.android.R.string.hx_wt_margin_trade_buy_contract_repayment_number_hint)
                tvNumber.setTextColor(
                    ThemeManager.getColor(
                        tvNumber.getContext(),
                        com.evtanix.plat.android.R.color.hxui_color_19
                    )
                )
            }
        } else if (num == 1) {
            //只选择了一个单号
            setContentAndColor(tvNumber, numbers!![0])
        } else {
            //还券单号选择了多个
            setContentAndColor(
                tvNumber, resources.getString(
                    com.evtanix.plat.android.R.string.hx_wt_margin_trade_sale_contract_repayment_number_multi,
                    numbers!![0], numbers.size.toString()
                )
            )
        }
    }
}
