/*
 * Translates IDataSource.YYType into StockEnum.ActionType: ES becomes accept-offer and EB becomes
 * cancel-offer. The when has no else branch, so it compiles only while every YYType value is
 * mapped here.
 */
package com.evtanix.component.wt.neeq.tenderoffer.base.data.source

import com.evtanix.component.wt.neeq.tenderoffer.base.data.IDataSource
import stock.tag.StockEnum

object RPCTenderOfferConstants {
    fun convertToActionType(type: IDataSource.YYType): StockEnum.ActionType {
        return when(type) {
            IDataSource.YYType.ES -> StockEnum.ActionType.ActionType_ACCEPT_OFFER
            IDataSource.YYType.EB -> StockEnum.ActionType.ActionType_CANCEL_OFFER
        }
    }
}
