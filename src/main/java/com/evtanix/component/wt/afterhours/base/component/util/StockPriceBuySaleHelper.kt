/*
 * Picks the order price for a buy or sell: the best quote on the opposite side, falling back to
 * the last price and then to the previous close.
 */
package com.evtanix.component.wt.afterhours.base.component.util

import com.evtanix.component.wt.afterhours.base.interfaces.BSNode
import com.evtanix.component.wt.afterhours.base.interfaces.StockPrice

object StockPriceBuySaleHelper {

    fun getBuySalePrice(stockPrice: StockPrice, action: String): Double {
        // Only "B" reads the ask side; any other action reads bid.
        val bsNodeList = if("B" == action) {
            stockPrice.ask
        } else {
            stockPrice.bid
        }
        val bsNode = if(bsNodeList.isNotEmpty()) {
            bsNodeList[0]
        } else {
            BSNode(0.0, 0L)
        }
        // A missing or non-positive first quote becomes null so reSetSalePrice falls back; e.g.
        // empty ask, lastPrice 0 and preClosePrice 10.5 give 10.5.
        val salePrice = if(bsNode.price > 0) bsNode.price else null
        return reSetSalePrice(salePrice, stockPrice.lastPrice, stockPrice.preClosePrice)
    }

    fun reSetSalePrice(saleOnePrice: Double?, lastPrice: Double, preClosePrice: Double): Double {
        if (saleOnePrice != null) {
            if (saleOnePrice != 0.0) {
                return saleOnePrice
            }
        }
        return if (lastPrice == 0.0) preClosePrice else lastPrice
    }
}
