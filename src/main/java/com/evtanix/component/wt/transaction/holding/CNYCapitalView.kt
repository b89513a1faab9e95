/*
 * Extends the shared capital card with a day profit/loss row. The three extra views fill the
 * ICNYCapitalView slots currencyText, rateText and flagIcon, and construction makes them and the
 * position view visible. The parent's init runs first, so its font, tip-visibility and routing
 * setup is already done when this init applies the digital font to the day profit/loss value and
 * wires the tip icon. Tapping the icon posts a click event, then asks the routed capital service,
 * if there is one, to show the day profit/loss tip for the page context.
 */
package com.evtanix.component.wt.transaction.holding

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtanix.component.base.concurrent.GlobalExecutor
import com.evtanix.component.base.utils.setDebouncedClickListener
import com.evtanix.component.wt.capital.service.ICapitalService
import com.evtanix.component.wt.margintransaction.holding.view.HXStockPositionView
import com.evtanix.component.wt.transaction.common.widget.FontUtil.applyDigitalFont
import com.evtanix.component.wt.transaction.eventcollect.TransactionClickEvent
import com.evtanix.component.wt.transaction.eventcollect.TransactionEventCenter
import com.evtanix.router.Router

class CNYCapitalView(
    rootView: View,
    ivCapitalShowOrHide: ImageView,
    tvAccountType: TextView,
    ivAccountType: ImageView,
    tvTotalAmount: TextView,
    tvCapitalisation: TextView,
    tvAvailableBalance: TextView,
    tvWithdrawalMoney: TextView,
    tvProfitLoss: TextView,
    viewPreferredCapitalTipAfterWithdrawal: View,
    viewPreferredCapitalTipAfterAvailable: View,
    private val tvDayProfitLoss: TextView,
    override val positionView: HXStockPositionView,
    private val tvDayProfitLossTip: TextView,
    private val ivDayProfitLossTip: ImageView,
    pageContext: Context,
    isElderVersion: Boolean = false
) : CapitalView(
    rootView,
    ivCapitalShowOrHide,
    tvAccountType,
    ivAccountType,
    tvTotalAmount,
    tvCapitalisation,
    tvAvailableBalance,
    tvWithdrawalMoney,
    tvProfitLoss,
    viewPreferredCapitalTipAfterWithdrawal,
    viewPreferredCapitalTipAfterAvailable,
    pageContext,
    isElderVersion
), ICNYCapitalView {

    /**
     * currencyText is the day profit/loss value, rateText its tip label and flagIcon the tip icon,
     * so callers writing through these interface slots update those views.
     */
    override val currencyText: TextView
        get() = tvDayProfitLoss
    override val rateText: TextView
        get() = tvDayProfitLossTip
    override val flagIcon: ImageView
        get() = ivDayProfitLossTip

    init {
        // The font change goes through the main executor, as the parent does for its own amount
        // texts.
        GlobalExecutor.mainExecutor.execute {
            currencyText.applyDigitalFont()
        }
        positionView.visibility = View.VISIBLE
        rateText.visibility = View.VISIBLE
        currencyText.visibility = View.VISIBLE
        flagIcon.visibility = View.VISIBLE

        flagIcon.setDebouncedClickListener {
            TransactionEventCenter.post(
                TransactionClickEvent.createNamedClick("tr_1_2_10_4")
            )
            val context = it.context
            // The tip uses the pageContext captured at construction, not the clicked view's
            // context. If the router returns no ICapitalService, the safe call makes the tap do
            // nothing beyond the posted event.
            Router.getService(ICapitalService::class.java)?.showDayProfitLossTip(pageContext)
        }

    }
}
