/*
 * Builds the list of declaration types offered for a transfer type, returning null for any
 * transfer type that offers no declaration choice.
 */
package com.evtanix.component.wt.bse.feature.base.component.util

import com.evtanix.component.wt.bse.feature.base.data.DeclareType
import com.evtanix.component.wt.bse.feature.base.data.PriceType
import com.evtanix.component.wt.bse.feature.base.data.TransferType

object DeclareTypeHelper {

    /**
     * NEGOTIATING_TRANSFER yields three entries in fixed order: PRICING, CONFIRM,
     * PRIVATELY_TRANSFER, each paired with its typeName. Any type not listed returns null rather
     * than an empty list, so callers must check for null.
     */
    fun createDeclareTypes(type: TransferType.Type, isYxg: Boolean): List<DeclareType>? {
        var declareTypes: ArrayList<DeclareType>? = null
        when (type) {
            TransferType.Type.NEGOTIATING_TRANSFER -> {   //北交所 协商转让
                declareTypes = ArrayList()
                declareTypes.add(DeclareType(PriceType.PRICING, PriceType.PRICING.typeName))
                declareTypes.add(DeclareType(PriceType.CONFIRM, PriceType.CONFIRM.typeName))
                declareTypes.add(
                    DeclareType(
                        PriceType.PRIVATELY_TRANSFER,
                        PriceType.PRIVATELY_TRANSFER.typeName
                    )
                )
            }
            // When isYxg is true only LIMIT is offered; otherwise LIMIT then BLOCK_TRADE, so
            // CALL_AUCTION with isYxg false yields two entries.
            TransferType.Type.MARKET_MAKER_TRANSFER, TransferType.Type.CALL_AUCTION -> {  //做市转让、集合竞价
                if (isYxg) { //优选股票仅支持申报方式为限价申报
                    declareTypes = ArrayList()
                    declareTypes.add(DeclareType(PriceType.LIMIT, PriceType.LIMIT.typeName))
                } else {
                    declareTypes = ArrayList()
                    declareTypes.add(DeclareType(PriceType.LIMIT, PriceType.LIMIT.typeName))
                    declareTypes.add(DeclareType(PriceType.BLOCK_TRADE, PriceType.BLOCK_TRADE.typeName))
                }
            }

            else -> return null
        }
        //说明：其它类型的股转买卖不支持申报方式
        return declareTypes
    }

}
