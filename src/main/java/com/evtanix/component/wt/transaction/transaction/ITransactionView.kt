/*
 * Exposes the views and settings a transaction page controller binds. These include the stock
 * name, position selector, price and quantity step inputs, and the price, volume and amount rows.
 * They also include the query view, tip and hint texts, and colors, indexes, resource ids and
 * input type, all read as plain ints.
 */
package com.evtanix.component.wt.transaction.transaction

import android.view.View
import android.widget.TextView
import com.evtanix.component.base.page.query.v3.HXBaseQueryView
import com.evtanix.lib.hxui.widget.HXUIKeyValueView
import com.evtanix.lib.hxui.widget.HXUIStepInputView
import com.evtanix.lib.hxui.widget.business.HXUIPositionSelectorView
import com.evtanix.lib.hxui.widget.business.HXUIStockNameView
import com.evtanix.lib.hxui.widget.consective.HXUIConsecutiveScrollerLayout

/**
 * 交易请求相关视图对象
 */
interface ITransactionView {

    val loadingState: Int

    val errorColor: Int

    val titleColor: Int

    val pageIndex: Int

    val defaultTabIndex: Int

    val layoutResId: Int

    val tipBackgroundRes: Int

    val inputType: Int

    fun getContentView(): View

    val tipTextView: TextView

    val stockNameView: HXUIStockNameView

    val nameTextView: TextView

    val scrollerLayout: HXUIConsecutiveScrollerLayout

    val positionSelectorView: HXUIPositionSelectorView

    val quantityInputView: HXUIStepInputView

    val priceInputView: HXUIStepInputView

    val priceKeyValueView: HXUIKeyValueView

    val volumeKeyValueView: HXUIKeyValueView

    val amountKeyValueView: HXUIKeyValueView

    fun getQueryView(): HXBaseQueryView

    val hintTextView: TextView

    /**
     * Digits after the decimal point, as reported by the implementation. Nothing here bounds the
     * value.
     */
    fun getDecimalDigits(): Int

    fun postDelayed2(action: Runnable, delayMillis: Long)
}
