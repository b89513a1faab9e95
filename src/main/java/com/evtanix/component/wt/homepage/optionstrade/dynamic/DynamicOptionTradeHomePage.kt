/*
 * Standard options home page that hands the injected, OptionTradeHomePage-qualified factory to
 * default ViewModel lookups, so its ViewModel is created from that binding.
 */
package com.evtanix.component.wt.homepage.optionstrade.dynamic

import androidx.lifecycle.ViewModelProvider
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.wt.homepage.di.BladePageModule.OptionTradeHomePage
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * 期权交易首页
 */
@AndroidEntryPoint
@HXPageEntryPoint
class DynamicOptionTradeHomePage : Hilt_DynamicOptionTradeHomePage() {

    @Inject
    @OptionTradeHomePage
    lateinit var factory: ViewModelProvider.Factory

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return factory
    }
}
