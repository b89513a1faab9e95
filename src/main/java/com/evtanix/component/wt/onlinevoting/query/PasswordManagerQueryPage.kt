/*
 * Page that shows the password-manager query list. It gets its view model through viewModels() and
 * exposes that same instance to the query base class.
 */
package com.evtanix.component.wt.onlinevoting.query

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.eventcollect.bean.EventParam
import com.evtanix.component.wt.onlinevoting.query.data.BasePwdManagerQueryViewModel
import com.evtanix.component.wt.onlinevoting.utils.VotingUtils

/**
 * @moduleName wtOVO
 */
@HXPageEntryPoint
open class PasswordManagerQueryPage : Hilt_PasswordManagerQueryPage() {

    override val viewModel: BasePwdManagerQueryViewModel by viewModels()

    override fun onCreate() {
        super.onCreate()
        // Load-more is switched off because the view model's loadMoreData does nothing.
        getQueryView().setEnableLoadMore(false)
        VotingUtils.reportEvent("pwd_manager_query_page", EventParam())
    }

    /**
     * Returns the viewModel instance itself, not a separate one.
     */
    override val queryViewModel: HXBladeQueryViewModel get() {
        return viewModel
    }
}
