/*
 * Standard stock trade home page that only supplies the ViewModel factory injected under the
 * non-elder qualifier; title and refresh behaviour are inherited.
 */
package com.evtanix.component.wt.homepage.trade.dynamic

import androidx.lifecycle.ViewModelProvider
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.wt.homepage.di.BladePageModule.TradeHomePage
import javax.inject.Inject

@HXPageEntryPoint
class DynamicTradeHomePage: Hilt_DynamicTradeHomePage(){
    @Inject
    @TradeHomePage
    lateinit var factory: ViewModelProvider.Factory


    override fun getDefaultViewModelProviderFactory() = factory

    companion object {
        @JvmStatic
        fun keepAlive() {
        }
    }
}
