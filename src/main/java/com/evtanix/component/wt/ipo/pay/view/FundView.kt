/*
 * Fund panel without a gap amount: it inflates its layout into itself, wires the transfer link to
 * jumpToTransfer, and shows zqMoney, useFunds and freezeFunds when setFundsInfo is called.
 */
package com.evtanix.component.wt.ipo.pay.view

import android.content.Context
import android.view.LayoutInflater
import com.evtanix.component.wt.ipo.databinding.HxWtIpoPayFundViewBinding
import com.evtanix.component.wt.ipo.pay.data.PayFundsInfo
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.ClickUtils

class FundView(
    context: Context,
    uiController: HXUIController,
    isXY: Boolean
) : AbstractFundView(context, uiController, isXY) {

    /**
     * Attached to this view on inflate, and initialised before the init block runs, so the binding
     * exists when the listener is set.
     */
    val viewBinding =
        HxWtIpoPayFundViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        ClickUtils.setOnClickListener(viewBinding.tvZrzj) { jumpToTransfer() }
    }

    /**
     * gapFunds and otherFunds are not shown here.
     */
    override fun setFundsInfo(fundsInfo: PayFundsInfo) {
        viewBinding.tvZqMoney.text = fundsInfo.zqMoney
        viewBinding.tvUseFunds.text = fundsInfo.useFunds
        viewBinding.tvFreezeFunds.text = fundsInfo.freezeFunds
    }
}
