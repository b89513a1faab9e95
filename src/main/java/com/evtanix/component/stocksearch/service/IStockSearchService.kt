/*
 * Contract for a stock search by key, whose results come back through a callback tagged as coming
 * from the network or the database.
 */
package com.evtanix.component.stocksearch.service

import com.evtanix.android.framework.provider.ui.IBaseStockInfo

interface IStockSearchService {

    fun onSearchKey(key: String, callBack: StockKeySearchCallBack)

    interface StockKeySearchCallBack {
        fun callBack(source: Source, resultStockInfoList: List<IBaseStockInfo>)
    }

    enum class Source {
        NET, DB;
    }
}
