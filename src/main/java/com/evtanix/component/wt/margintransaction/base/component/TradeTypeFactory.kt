/*
 * Supplies a new MutableLiveData of HXUITradeTypeButton.TRADE_TYPE on each call, preset to DBP, so
 * a fresh holder never starts out null.
 */
package com.evtanix.component.wt.margintransaction.base.component

import androidx.lifecycle.MutableLiveData
import com.evtanix.component.wt.margintransaction.base.widget.HXUITradeTypeButton

internal object TradeTypeFactory : () -> MutableLiveData<HXUITradeTypeButton.TRADE_TYPE> {
    override fun invoke() = MutableLiveData<HXUITradeTypeButton.TRADE_TYPE>().apply {
        value = HXUITradeTypeButton.TRADE_TYPE.DBP
    }
}
