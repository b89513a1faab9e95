package com.evtanix.component.wt.transaction.transaction

import android.widget.ImageView
import android.widget.TextView
import com.evtanix.lib.hxui.widget.HXUIStepInputView

/**
 * 具有委托类型的交易请求视图对象
 */
interface IOrderTypeTransactionView : ITransactionView {

    /**
     * Order type of this view, as a raw Int.
     */
    val orderType: Int

    /**
     * Extra widgets needed when a view carries an order type.
     */
    fun getStepInputView(): HXUIStepInputView

    fun getTitleView(): TextView

    fun getSubtitleView(): TextView

    fun getIconView(): ImageView
}
