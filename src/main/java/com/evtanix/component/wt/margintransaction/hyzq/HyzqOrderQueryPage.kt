/*
 * Sets up a non-paging query page whose base-class hooks all resolve to one lazily created
 * HyzqOrderQueryViewModel. The page supplies a common list adapter and a no-data message taken
 * from string resources.
 */
package com.evtanix.component.wt.margintransaction.hyzq

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBaseQueryAdapter
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXBladeTimeQueryViewModel
import com.evtanix.component.base.page.query.v3.common.HXCommonQueryAdapter
import com.evtanix.plat.android.R

@HXPageEntryPoint
class HyzqOrderQueryPage : Hilt_HyzqOrderQueryPage() {

    /**
     * Created on first access, then reused by viewModel, timeViewModel and queryViewModel, so all
     * three see the same state.
     */
    private val viewModelDelegate: Lazy<HyzqOrderQueryViewModel> = viewModels()

    fun getOrderQueryViewModel(): HyzqOrderQueryViewModel {
        return viewModelDelegate.value
    }

    override val timeViewModel: HXBladeTimeQueryViewModel get() = getOrderQueryViewModel()

    override val viewModel: HXBladeViewModel get() {
        return getOrderQueryViewModel()
    }

    override fun onCreate() {
        super.onCreate()
        // 该查询不分页
        getQueryView().setEnableLoadMore(false)
    }

    /**
     * Read from resources on every access rather than cached.
     */
    override val noDataTip: String? get() = context.getString(R.string.hx_wt_margin_trade_default_no_data)

    override fun createAdapter(): HXBaseQueryAdapter {
        return HXCommonQueryAdapter(context)
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return getOrderQueryViewModel()
    }

    fun isAutoRequest(): Boolean = true
    override val customTitle get() = true
}
