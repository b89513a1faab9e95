/*
 * Serves a single-day commission query page that reuses BaseCommissionQueryPage with a
 * DayCommissionQueryViewModel. Both view-model accessors return that one instance, and the page
 * reports single-page load to its base class.
 */
package com.evtanix.component.wt.transaction.query

import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transaction.query.viewmodel.DayCommissionQueryViewModel

open class DayCommissionQueryPage : BaseCommissionQueryPage() {

    override val queryViewModel by viewModels<DayCommissionQueryViewModel>()

    override val viewModel: HXBladeViewModel get() = queryViewModel

    override fun getViewModel2(): HXBladeQueryViewModel {
        return queryViewModel
    }

    override fun isSinglePageLoad(): Boolean = true

}
