/*
 * One-shot observer. On the first non-null quote, it detaches from the quote LiveData, lets the
 * view model drop its reference, then fills the price. Null values are ignored and leave it
 * attached.
 */
package com.evtanix.component.wt.margintransaction.base.component

import androidx.lifecycle.Observer
import com.evtanix.component.stockprice.bean.StockPrice

/**
 * 第一次获取到股票报价后填充价格，随后移除监听
 */
class StockPriceObserver(private val viewModel: BaseTransactionOrderTypeViewModel) :
    Observer<StockPrice> {

    override fun onChanged(value: StockPrice?) {
        if (value != null) {
            viewModel.stockPriceViewModel.stockPrice.removeObserver(this)
            viewModel.removeStockPriceObserver()
            viewModel.updatePrice(value)
        }
    }
}
