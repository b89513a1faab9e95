/*
 * Serves a single-day transaction query page that swaps in a DayTransactionQueryViewModel and
 * reports single-page load.
 */
package com.evtanix.component.wt.transaction.query

import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.transaction.query.viewmodel.DayTransactionQueryViewModel

open class DayTransactionQueryPage : BaseTransactionQueryPage() {

    override val queryViewModel by viewModels<DayTransactionQueryViewModel>()

    override val viewModel: HXBladeViewModel get() = queryViewModel

    override fun getViewModel2(): HXBladeQueryViewModel {
        return queryViewModel
    }

    /**
     * Returning true hides the time picker and leaves out row-click details. It also skips the
     * refresh click event and the end-date check in BaseTransactionQueryPage.
     */
    override fun isSinglePageLoad(): Boolean = true

}
