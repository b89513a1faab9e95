/*
 * Chooses which concrete home view backs each trade type. Ordinary trading gets a transaction view
 * and margin trading gets a margin view. Each comes in an elder form when the host page's config
 * has isInputLocked set, and in the standard form otherwise, including when the config is null.
 */
package com.evtanix.component.wt.flashorder.home.v1

import com.evtanix.component.wt.flashorder.enums.TradeType
import com.evtanix.component.wt.flashorder.home.v1.margin.MarginHomeElderView
import com.evtanix.component.wt.flashorder.home.v1.margin.MarginHomeView
import com.evtanix.component.wt.flashorder.home.v1.transaction.TransactionHomeElderView
import com.evtanix.component.wt.flashorder.home.v1.transaction.TransactionHomeView

object FlashOrderHomeViewFactory {

    fun createView(tradeType: TradeType, flashOrderHomePage: IFlashOrderHomePage): AbstractFlashOrderHomeView<*> {
        // This when has no else branch, so a new TradeType value will not compile until it is
        // mapped here.
        return when (tradeType) {
            TradeType.NORMAL -> createNormalView(flashOrderHomePage)
            TradeType.MARGIN -> createMarginView(flashOrderHomePage)
        }
    }

    fun createNormalView(flashOrderHomePage: IFlashOrderHomePage): AbstractFlashOrderHomeView<*> {
        // For example, a config with isInputLocked true yields TransactionHomeElderView, while a
        // false flag or a null config falls through to TransactionHomeView.
        flashOrderHomePage.flashOrderConfig?.let {
            if (it.isInputLocked) {
                return TransactionHomeElderView(flashOrderHomePage)
            }
        }
        return TransactionHomeView(flashOrderHomePage)
    }

    fun createMarginView(flashOrderHomePage: IFlashOrderHomePage): AbstractFlashOrderHomeView<*> {
        flashOrderHomePage.flashOrderConfig?.let {
            if (it.isInputLocked) {
                return MarginHomeElderView(flashOrderHomePage)
            }
        }
        return MarginHomeView(flashOrderHomePage)
    }
}
