/*
 * Declares the curve part of the margin-trading time-sharing component: a host View plus a setter
 * for the stock code and market id.
 */
package com.evtanix.component.wt.margintransaction.base.widget

import android.view.View
import com.evtanix.lib.uiframework.component.IComponent
import unnamed.MarginTransactionCurveStub

/**
 * 融资融券分时组件，分时图部分的视图
 *
 */
interface IMarginTransactionCurveView : IComponent {
    /**
     * 获取分时图表组件视图
     */
    val view: View

    /**
     * 设置股票信息
     *
     * @param stockCode 股票代码
     * @param detailedHqMarketId 市场id
     */
    fun setStock(stockCode: String, detailedHqMarketId: String)

    /**
     * EMPTY is built on first read, without synchronization.
     */
    companion object {

        /**
         * 空的分时视图
         */
        val EMPTY: IMarginTransactionCurveView by lazy(LazyThreadSafetyMode.NONE) { MarginTransactionCurveStub() }
    }
}
