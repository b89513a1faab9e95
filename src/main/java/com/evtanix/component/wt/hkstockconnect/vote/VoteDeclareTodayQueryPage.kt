/*
 * Sets up a query page whose time display is hidden, and whose three view-model slots all return
 * one VoteDeclareQueryViewModel that viewModels() creates lazily.
 */
package com.evtanix.component.wt.hkstockconnect.vote

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.hkstockconnect.vote.viewmodel.VoteDeclareQueryViewModel

@HXPageEntryPoint
class VoteDeclareTodayQueryPage : Hilt_VoteDeclareTodayQueryPage() {
    private val declareQueryViewModel: VoteDeclareQueryViewModel by viewModels()

    override fun isTimeHidden(): Boolean {
        return true
    }

    override val timeViewModel: VoteDeclareQueryViewModel get() {
        return declareQueryViewModel
    }

    /**
     * viewModel and queryViewModel both return timeViewModel, so every base-class call reaches
     * that same instance.
     */
    override val viewModel: HXBladeViewModel get() {
        return timeViewModel
    }

    override val queryViewModel: HXBladeQueryViewModel get() {
        return timeViewModel
    }
}
