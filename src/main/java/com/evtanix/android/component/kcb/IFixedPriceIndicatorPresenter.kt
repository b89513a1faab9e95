/*
 * Declares presenter contracts for a fixed-price indicator. One side is a view presenter that gets
 * lifecycle callbacks and arrived data. Another is a data presenter that requests or cancels by
 * frame id. The outer interface has its own per-frame request, foreground, background and
 * data-arrival calls.
 */
package com.evtanix.android.component.kcb

import com.evtanix.app.event.struct.EQBasicStockInfo

interface IFixedPriceIndicatorPresenter {

    interface IFixedPriceIndicatorViewPresenter {
        fun onForeground(frameid: Int)
        fun onActivity()
        fun onBackground()
        fun onRemove()
        fun notifyDataArrived(data: FixedPriceIndicatorDataPresenter.FixedPriceIndicatorDataModel)
    }

    interface IFixedPriceIndicatorDataPresenter {
        /**
         * stockInfo is nullable in the contract, so implementations must accept null.
         */
        fun requestData(stockInfo: EQBasicStockInfo?,frameid: Int)
        fun cancelRequest(frameid: Int)
    }

    fun requestData4(stockInfo: EQBasicStockInfo?,frameid: Int)
    fun onForeground2(frameid: Int)
    fun onBackground2(frameid: Int)
    fun notifyDataArrived(data: FixedPriceIndicatorDataPresenter.FixedPriceIndicatorDataModel)


}
