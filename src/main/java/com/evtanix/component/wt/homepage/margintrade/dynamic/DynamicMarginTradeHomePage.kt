/*
 * Standard margin home page. Its default ViewModel factory is the factory injected under the
 * MarginTradeHomePage qualifier, so view models built for this page come from that binding.
 */
package com.evtanix.component.wt.homepage.margintrade.dynamic

import androidx.lifecycle.ViewModelProvider
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.wt.homepage.di.BladePageModule.MarginTradeHomePage
import javax.inject.Inject

@HXPageEntryPoint
class DynamicMarginTradeHomePage: Hilt_DynamicMarginTradeHomePage() {

    @Inject
    @MarginTradeHomePage
    lateinit var factory: ViewModelProvider.Factory

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return factory
    }

    companion object {
        @JvmStatic
        fun doNothing() = Unit
    }
}
