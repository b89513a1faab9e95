/*
 * Sets up the buy order page with the BUY action type, red text and two tab titles, and returns
 * the injected HKTransactionBuy factory as its default view model factory.
 */
package com.evtanix.component.wt.hkstockconnect.transaction

import androidx.lifecycle.ViewModelProvider

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.wt.hkstockconnect.BaseTransactionBladeModule.HKTransactionBuy
import com.evtanix.plat.android.R

import javax.inject.Inject

@HXPageEntryPoint
class HKTransactionBuyPage @Inject constructor() :
    Hilt_HKTransactionBuyPage(BaseHKTransactionPage.ActionType.BUY) {
    /**
     * This is lateinit, so reading it before injection throws, and
     * getDefaultViewModelProviderFactory needs injection done first.
     */
    @Inject
    @HKTransactionBuy
    lateinit var factory: ViewModelProvider.Factory
    override val textColor: Int
        get() = R.color.hxui_text_color_standard_red

    override fun getTabTitles() = arrayOf(
        "\u589e\u5f3a\u9650\u4ef7\u76d8",
        "\u7ade\u4ef7\u9650\u4ef7\u76d8",
    )

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return factory
    }
}
