package com.evtanix.component.wt.transaction.transaction

import android.widget.ImageView
import android.widget.TextView
import com.evtanix.lib.hxui.widget.HXUIKeyValueView
import com.evtanix.lib.hxui.widget.HXUIStepInputView

/**
 * 具有委托类型的交易请求视图对象
 */
interface IOrderTypeTransactionView : ITransactionView {

    /**
     * Order type of this view, as a raw Int (the order type button's background).
     */
    val orderTypeBackgroundRes: Int

    /**
     * The order type's step input reuses the page's step input background and its minus and plus
     * icons.
     */
    val stepInputBackgroundRes: Int get() = layoutResId

    val minusIconRes: Int get() = defaultTabIndex

    val plusIconRes: Int get() = errorColor

    /**
     * The price limit rows are the min and max key value views.
     */
    val priceMinKeyValueView: HXUIKeyValueView get() = priceKeyValueView

    val priceMaxKeyValueView: HXUIKeyValueView get() = volumeKeyValueView

    /**
     * Extra widgets needed when a view carries an order type.
     */
    val stepInputView: HXUIStepInputView

    val titleView: TextView

    val subtitleView: TextView

    val iconView: ImageView
}
