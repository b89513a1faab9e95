/*
 * Declares a query page entry point that uses the deadline-result view model and tells its base
 * class that time is not hidden and that this is a vote query.
 */
package com.evtanix.component.wt.hkstockconnect.vote

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels

@HXPageEntryPoint
class VoteDeclareDeadlineResultQueryPage : Hilt_VoteDeclareDeadlineResultQueryPage() {

    override val viewModel: VoteDeclareDeadlineResultViewModel by viewModels()

    override fun isTimeHidden(): Boolean = false

    override fun isVoteQuery(): Boolean = true

}
