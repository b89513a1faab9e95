/*
 * Lists what a booking page view must expose beyond ITransactionView. That covers the submit,
 * clear-code and limit-price widgets the page controller wires in initView, plus drawable IDs for
 * button backgrounds.
 */
package com.evtanix.component.wt.transaction.booking.base

import android.widget.ImageView
import android.widget.TextView
import com.evtanix.component.wt.transaction.transaction.ITransactionView

interface IBookingTransactionView : ITransactionView {

    /**
     * 提交按钮
     */
    val submitButtonView: TextView

    /**
     * 清空股票代码
     */
    val clearStockCodeView: TextView

    /**
     * 限价说明按钮
     */
    val limitPriceTipsView: ImageView

    /**
     * 下单类型的Bg
     */
    fun getOrderTypeButtonBg(): Int

    /**
     * 提交按钮的Bg
     */
    fun getSubmitButtonBg(): Int
}
