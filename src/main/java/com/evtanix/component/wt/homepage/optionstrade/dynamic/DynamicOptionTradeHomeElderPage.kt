/*
 * Elder-layout options home page that supplies an injected ViewModel factory, picks an elder title
 * bar and always hides the refresh view.
 */
package com.evtanix.component.wt.homepage.optionstrade.dynamic

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.wt.homepage.di.BladePageModule.OptionTradeHomePageElder
import com.evtanix.component.wt.homepage.isElderTitleBarUseDefault
import com.evtanix.component.wt.homepage.useSecondStyle
import com.evtanix.plat.android.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
@HXPageEntryPoint
class DynamicOptionTradeHomeElderPage : Hilt_DynamicOptionTradeHomeElderPage() {

    @Inject
    @OptionTradeHomePageElder
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Returning the injected factory makes ViewModel lookups without an explicit factory use the
     * OptionTradeHomePageElder binding; reading it before injection makes the lateinit access
     * throw.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return factory
    }

    override fun getTitleViewId(): Int {
        // The second-style elder title bar is chosen only when useSecondStyle is on and
        // isElderTitleBarUseDefault is off; every other combination gets the plain elder title
        // bar.
        return if (useSecondStyle && !isElderTitleBarUseDefault) R.layout.hx_wt_view_firstpage_sec_title_bar_elder else R.layout.hx_wt_view_firstpage_title_bar_elder
    }

    override fun setRefreshViewVisible() {
        refreshView?.visibility = View.GONE
    }

    override fun isHomeElder(): Boolean = true
}
