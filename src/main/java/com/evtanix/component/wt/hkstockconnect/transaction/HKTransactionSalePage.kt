/*
 * Sets up the sell order page with the SELL action type, blue text and three tab titles (one more
 * than the buy page), and returns the injected HKTransactionSell factory as its default view model
 * factory.
 */
package com.evtanix.component.wt.hkstockconnect.transaction

import androidx.lifecycle.ViewModelProvider

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.wt.hkstockconnect.BaseTransactionBladeModule.HKTransactionSell
import com.evtanix.plat.android.R

import javax.inject.Inject

@HXPageEntryPoint
class HKTransactionSalePage @Inject constructor() :
    Hilt_HKTransactionSalePage(BaseHKTransactionPage.ActionType.SELL) {
    /**
     * Reading this lateinit field before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    @HKTransactionSell
    lateinit var factory: ViewModelProvider.Factory
    override val textColor: Int
        get() = R.color.hxui_text_color_standard_blue

    override fun getTabTitles() = arrayOf(
        "\u589e\u5f3a\u9650\u4ef7\u76d8",
        "\u7ade\u4ef7\u9650\u4ef7\u76d8",
        "\u96f6\u80a1\u9650\u4ef7\u76d8",
    )

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return factory
    }

}
