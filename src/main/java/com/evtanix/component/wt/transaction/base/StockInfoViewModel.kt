/*
 * Keeps a single LocalStockInfo in LiveData, seeded on first access, and edits that object in
 * place. updateStockCode sets the code, market, super id and holder, then posts the same object to
 * notify observers. updateDetailedHqMarketId posts nothing, so its change reaches observers only
 * with a later post.
 */
package com.evtanix.component.wt.transaction.base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evtanix.component.base.mvvm.BaseViewModel
import com.evtanix.component.wt.transaction.common.market.TransactionMarket
import javax.inject.Inject

class StockInfoViewModel @Inject constructor() : BaseViewModel() {

    /**
     * 股票相关属性
     */
    private val _tradeStockInfo: MutableLiveData<LocalStockInfo> by lazy {
        MutableLiveData<LocalStockInfo>().apply {
            value = LocalStockInfo()
        }
    }

    val tradeStockInfo: LiveData<LocalStockInfo> = _tradeStockInfo

    fun updateDetailedHqMarketId(market: String) {
        _tradeStockInfo.value?.apply {
            // An empty id clears the field to null.
            detailedHqMarketId = market.ifEmpty { null }
        }
    }

    fun updateStockCode(stockCode: String, transactionMarket: TransactionMarket, stockHolder: String?) {
        // Empty input becomes null, while "  " trims to an empty string rather than null.
        val trimmedStockCode = stockCode.ifEmpty { null }?.trim()
        _tradeStockInfo.value?.apply {
            this.stockCode = trimmedStockCode
        }
        _tradeStockInfo.value?.apply {
            this.market = transactionMarket
        }
        _tradeStockInfo.value?.apply {
            superHQMarketId = transactionMarket.superHQMarketId?.toString()
        }
        _tradeStockInfo.value?.apply {
            this.stockHolder = stockHolder
        }

        // 通知观察者数据已更新
        _tradeStockInfo.postValue(_tradeStockInfo.value)
    }

}
