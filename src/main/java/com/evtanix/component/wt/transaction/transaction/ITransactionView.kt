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

    /**
     * Widgets and settings a transaction page exposes, so shared logic can drive the page without
     * knowing its layout.
     */
    fun getLoadingState(): Int

    fun getErrorColor(): Int

    fun getTitleColor(): Int

    fun getPageIndex(): Int

    fun getDefaultTabIndex(): Int

    fun getLayoutResId(): Int

    fun getLayoutMode(): Int

    fun getInputType(): Int

    fun getContentView(): View

    fun getTipTextView(): TextView

    fun getStockNameView(): HXUIStockNameView

    fun getNameTextView(): TextView

    fun getScrollerLayout(): HXUIConsecutiveScrollerLayout

    fun getPositionSelectorView(): HXUIPositionSelectorView

    fun getQuantityInputView(): HXUIStepInputView

    fun getPriceInputView(): HXUIStepInputView

    fun getPriceKeyValueView(): HXUIKeyValueView

    fun getVolumeKeyValueView(): HXUIKeyValueView

    fun getAmountKeyValueView(): HXUIKeyValueView

    fun getQueryView(): HXBaseQueryView

    fun getHintTextView(): TextView

    fun getDecimalDigits(): Int

    /**
     * Named postDelayed2 because a View implementing this interface could not also declare
     * postDelayed(Runnable, Long) returning Unit. View's own postDelayed returns Boolean.
     */
    fun postDelayed2(action: Runnable, delayMillis: Long)
}
