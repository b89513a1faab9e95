/*
 * Elder-mode margin home page. Its default ViewModel factory is the factory injected under the
 * MarginTradeHomePageElder qualifier. It picks the second-style elder title layout only when
 * useSecondStyle is on and isElderTitleBarUseDefault is off. The refresh view is always hidden,
 * and the page reports itself as elder.
 */
package com.evtanix.component.wt.homepage.margintrade.dynamic

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.component.wt.homepage.di.BladePageModule.MarginTradeHomePageElder
import com.evtanix.component.wt.homepage.isElderTitleBarUseDefault
import com.evtanix.component.wt.homepage.useSecondStyle
import com.evtanix.plat.android.R
import javax.inject.Inject

@HXPageEntryPoint
class DynamicMarginTradeHomeElderPage: Hilt_DynamicMarginTradeHomeElderPage() {

    @Inject
    @MarginTradeHomePageElder
    lateinit var factory: ViewModelProvider.Factory

    /**
     * factory is lateinit, so calling this before injection throws
     * UninitializedPropertyAccessException.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return factory
    }


    override fun getTitleViewId(): Int {
        return when {
            useSecondStyle
                    && !isElderTitleBarUseDefault ->
                R.layout.hx_wt_view_firstpage_sec_title_bar_elder
            else -> R.layout.hx_wt_view_firstpage_title_bar_elder
        }
    }

    override fun setRefreshViewVisible() {
        // 暂不支持下拉刷新
        refreshView?.visibility = View.GONE
    }

    override fun isHomeElder(): Boolean {
        return true
    }

    companion object {
        @JvmStatic
        fun doNothing() = Unit
    }
}
