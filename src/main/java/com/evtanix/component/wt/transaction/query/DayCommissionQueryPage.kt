package com.evtanix.component.wt.transaction.query

import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.Entity
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.base.page.query.v3.HXQueryModel
import com.evtanix.component.wt.transaction.query.viewmodel.DayCommissionQueryViewModel

open class DayCommissionQueryPage : BaseCommissionQueryPage() {

    /**
     * The base class accessors are overridden below, so every base class call uses this day view
     * model.
     */
    private val queryViewModel by viewModels<DayCommissionQueryViewModel>()

    override fun getQueryViewModel(): DayCommissionQueryViewModel = queryViewModel

    override val viewModel: HXBladeViewModel get() = getQueryViewModel()

    override fun getBladeQueryViewModel(): HXBladeQueryViewModel<Entity, HXQueryModel<Entity>> {
        return getQueryViewModel()
    }

    /**
     * Marks the query as a single-page load.
     */
    override fun isSinglePageLoad(): Boolean = true

}
