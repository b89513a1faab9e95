/*
 * Same flow as FundView, but its layout adds a gap amount: the layout is inflated into this view,
 * the transfer link calls jumpToTransfer, and setFundsInfo copies four amounts.
 */
package com.evtanix.component.wt.ipo.pay.view

import android.content.Context
import android.view.LayoutInflater
import com.evtanix.component.wt.ipo.databinding.HxWtIpoPayFundViewWithGapMoneyBinding
import com.evtanix.component.wt.ipo.pay.data.PayFundsInfo
import com.evtanix.lib.uiframework.uicontroller.HXUIController
import com.evtanix.lib.utils.ClickUtils

class FundWithGapView(
    context: Context,
    uiController: HXUIController,
    isXY: Boolean
) : AbstractFundView(context, uiController, isXY) {

    /**
     * Property initialisers run in order before the init block below, so the click listener finds
     * tvZrzj already inflated.
     */
    val viewBinding =
        HxWtIpoPayFundViewWithGapMoneyBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        ClickUtils.setOnClickListener(viewBinding.tvZrzj) { jumpToTransfer() }
    }

    /**
     * Shows gapFunds as well; otherFunds is still not displayed.
     */
    override fun setFundsInfo(fundsInfo: PayFundsInfo) {
        viewBinding.tvZqMoney.text = fundsInfo.zqMoney
        viewBinding.tvUseFunds.text = fundsInfo.useFunds
        viewBinding.tvFreezeFunds.text = fundsInfo.freezeFunds
        viewBinding.tvGapFunds.text = fundsInfo.gapFunds
    }
}
