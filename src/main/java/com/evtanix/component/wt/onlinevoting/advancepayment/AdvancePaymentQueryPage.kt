/*
 * Query page for advance payment records. On create it reads an isXy flag from the intent, hands
 * it to the view model, turns off load-more and sets the query time to (0, 0). Both viewModel and
 * queryViewModel return the same AdvancePaymentQueryViewModel instance, so base-class calls and
 * time queries share one state.
 */
package com.evtanix.component.wt.onlinevoting.advancepayment

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel

@HXPageEntryPoint
open class AdvancePaymentQueryPage : Hilt_AdvancePaymentQueryPage() {

    override val viewModel: HXBladeViewModel
        get() = timeViewModel

    override val queryViewModel: HXBladeQueryViewModel
        get() = timeViewModel

    override val timeViewModel by viewModels<AdvancePaymentQueryViewModel>()

    /**
     * 是否为信用户通用界面
     */
    var isXyPage = false

    fun readIntentParams() {
        // valueType 为 46 时读取 isXy 扩展值
        intent.param?.takeIf { it.valueType == 46 }?.apply {
            if (getExtraValue("isXy") != null) {
                isXyPage = getExtraValue("isXy") as Boolean
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        readIntentParams()
        // Runs after readIntentParams, so the view model gets the flag read from the intent before
        // the query time is set.
        timeViewModel.setIsXyQuery(isXyPage)
        getQueryView().setEnableLoadMore(false)
        setQueryTime(0, 0)
    }

    override fun isPreventScreenshot(): Boolean = true
}
