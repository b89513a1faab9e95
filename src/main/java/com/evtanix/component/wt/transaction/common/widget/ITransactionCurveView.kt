/*
 * Contract for a component that loads and refreshes content for one stock code and market id,
 * exposes its view and has a release step; getEmpty returns one shared stub created lazily.
 */
package com.evtanix.component.wt.transaction.common.widget

import android.view.View
import com.evtanix.lib.uiframework.component.IComponent
import unnamed.TransactionCurveStub

interface ITransactionCurveView : IComponent {
    companion object {
        private val EMPTY by lazy(LazyThreadSafetyMode.NONE) { TransactionCurveStub() }

        fun getEmpty(): ITransactionCurveView {
            return EMPTY
        }
    }

    /**
     * 刷新, 当前内容
     */
    fun refresh()

    /**
     * 加载数据: 股票代码, 市场id
     * @param stockCode 资产代码
     * @param detailedHqMarketId 详细行情市场id.
     */
    fun loadStock(stockCode: String, detailedHqMarketId: String)

    /**
     * 释放资源
     */
    fun release()

    /**
     * 获取组件视图
     */
    fun getView(): View
}
