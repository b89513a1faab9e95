/*
 * Elder-mode stock trade home page: takes its ViewModel factory from injection under the elder
 * qualifier, chooses between two elder title bar layouts, always hides the refresh view and
 * reports itself as elder.
 */
package com.evtanix.component.wt.homepage.trade.dynamic

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.wt.homepage.di.BladePageModule.TradeHomePageElder
import com.evtanix.component.wt.homepage.isElderTitleBarUseDefault
import com.evtanix.component.wt.homepage.useSecondStyle
import com.evtanix.plat.android.R
import javax.inject.Inject

@HXPageEntryPoint
class DynamicTradeHomeElderPage : Hilt_DynamicTradeHomeElderPage() {
    @Inject
    @TradeHomePageElder
    lateinit var factory: ViewModelProvider.Factory

    /**
     * The factory is a lateinit field filled by injection, so reading it before injection runs
     * throws.
     */
    override fun getDefaultViewModelProviderFactory() = factory

    override fun getTitleViewId(): Int {
        return if (useSecondStyle && !isElderTitleBarUseDefault){
            R.layout.hx_wt_view_firstpage_sec_title_bar_elder
        } else{
            R.layout.hx_wt_view_firstpage_title_bar_elder
        }
    }

    override fun setRefreshViewVisible() {
        refreshView?.visibility = View.GONE
    }

    override fun isHomeElder(): Boolean = true

    companion object {
        @JvmStatic
        fun keepAlive() {
        }
    }
}
