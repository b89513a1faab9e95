/*
 * Provides the concrete page for the BaseTenderOfferAdvanceSH screen, supplying a view model
 * factory set up for the accept-offer action, the shared repository and the SHA market type.
 */
package com.evtanix.component.wt.tenderoffer.advance

import androidx.lifecycle.ViewModelProvider
import com.evtanix.component.base.utils.TradeMarketType
import com.evtanix.component.wt.tenderoffer.TenderOfferViewModelFactory
import com.evtanix.component.wt.tenderoffer.base.ServiceLocator
import com.evtanix.component.wt.tenderoffer.data.bean.ActionType

class TenderOfferAdvanceSH : BaseTenderOfferAdvanceSH() {
    override fun getViewModelFactory(): ViewModelProvider.Factory? = TenderOfferViewModelFactory(
            ActionType.ACCEPT_OFFER,
            ServiceLocator.getRepository(),
            TradeMarketType.SHA
        )
}
