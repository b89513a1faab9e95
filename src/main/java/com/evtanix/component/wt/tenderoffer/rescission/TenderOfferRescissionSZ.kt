/*
 * Binds the BaseTenderOfferRescissionSZ form to a view model factory built from the CANCEL_OFFER
 * action, the repository from ServiceLocator and market TradeMarketType.SZA, the same market its
 * code queries use.
 */
package com.evtanix.component.wt.tenderoffer.rescission

import androidx.lifecycle.ViewModelProvider
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.tenderoffer.TenderOfferViewModelFactory
import com.evtanix.component.wt.tenderoffer.base.ServiceLocator
import com.evtanix.component.wt.tenderoffer.data.bean.ActionType

class TenderOfferRescissionSZ : BaseTenderOfferRescissionSZ() {
    override fun getViewModelFactory(): ViewModelProvider.Factory? {
        return TenderOfferViewModelFactory(
            ActionType.CANCEL_OFFER,
            ServiceLocator.getRepository(),
            TradeMarketType.SZA
        )
    }
}
