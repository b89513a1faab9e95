/*
 * Builds the QuoteContentFragment for one pager position. The event's EQBasicStockInfo is attached
 * only when Quotes.toStock turns it into the same stock; otherwise only the stock and position are
 * set.
 */
package com.evtanix.quotes.core

import androidx.fragment.app.Fragment

import com.evtanix.app.event.struct.EQBasicStockInfo

/**
 * @Description: QuoteContentFragment的构造器
 */
object QuoteContentFragmentBuilder {
    fun buildFragment(stock: Stock, stockInfo: EQBasicStockInfo?, position: Int): Fragment{
        lateinit var fragment: QuoteContentFragment
        QuoteContentFragment.builder().also {
            val stockinfoFromEvent = stockInfo
            if(stockinfoFromEvent != null && stock.isSame(Quotes.toStock(stockinfoFromEvent))) {
                //防止拿错的数据
                it.setStock(stock)
                    .setEqStockInfo(stockinfoFromEvent)
                    .setItemPositions(position, position)
            }else {
                // A null or mismatched info is dropped, so the fragment never starts with another
                // stock's data.
                it.setStock(stock)
                    .setItemPositions(position, position)
            }
        }.build().also{
            fragment = it
        }

        return fragment
    }
}
