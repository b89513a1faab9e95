/*
 * Shows a convertible-bond turnover figure and its change. An HangQingAmountManager is built
 * around this view. On foreground the component subscribes to trade-state updates and starts a
 * request, and each trade state is forwarded to the manager. On background it unsubscribes, and on
 * remove it drops the request. Values reach the four text views through updateAmount.
 */
package com.evtanix.hq.uicomponent.convertiblebond.amount

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.evtanix.android.theme.ThemeManager
import com.evtanix.hq.uicomponent.convertiblebond.AbsConvertibleBondComponent
import com.evtanix.hq.uicomponent.tradestate.TradeStateClient
import com.evtanix.hq.uicomponent.tradestate.TradeStateModel
import com.evtanix.plat.android.R

/**
 *  可转债交易额组件
 */
internal class AmountComponent(context: Context, attrs: AttributeSet?) : AbsConvertibleBondComponent(context, attrs) {
    /**
     * 交易额信息
     */
    private val mAmountDescribeText: TextView by lazy { findViewById(R.id.amount_describe_text) }
    /**
     * These views are looked up on first access, so they resolve only once the layout has been
     * inflated.
     */
    private val mAmountText: TextView by lazy { findViewById(R.id.amount_text) }
    private val mAmountChangeDescribeText: TextView by lazy { findViewById(R.id.amount_change_describe_text) }
    private val mAmountChangeText: TextView by lazy { findViewById(R.id.amount_change_text) }

    /**
     * The manager is created lazily on first use, which is the first foreground or trade callback.
     * It keeps a reference to this component.
     */
    private val mHangQingAmountManager: HangQingAmountManager by lazy {
        HangQingAmountManager(this, "883981", "48")
    }

    /**
     * The lambda is held in one field so that unregister receives the same instance that register
     * got. A lambda written inline at each call would be a different object.
     */
    private val mTradeCallback: (TradeStateModel) -> Unit = { tradeInfo: TradeStateModel ->
        mHangQingAmountManager.setTimeState(tradeInfo.tradeState)
    }

    override fun onBackground() {
        super.onBackground()
        TradeStateClient.unregisterTradeCallbacks(mTradeCallback)
    }

    override fun onForeground() {
        super.onForeground()
        TradeStateClient.registerTradeCallbacks(mTradeCallback)
        // The request starts after registration, so trade-state changes arriving during the
        // request still reach the manager.
        mHangQingAmountManager.request()
    }

    override fun onRemove() {
        super.onRemove()
        mHangQingAmountManager.removeRequest()
    }

    fun updateAmount(dataModel: AmountDataModel) {
        // The change color comes from ThemeManager, so it follows the current theme.
        mAmountChangeText.setTextColor(ThemeManager.getColor(context, dataModel.amountChangeColor))
        mAmountDescribeText.text = dataModel.amountDes
        mAmountText.text = dataModel.amount
        mAmountChangeDescribeText.text = dataModel.amountChangeDes
        mAmountChangeText.text = dataModel.amountChange
    }

    override fun getItemView(context: Context): View {
        // The component is its own item view.
        return this
    }
}
