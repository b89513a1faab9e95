/*
 * Page for vote declaration results that hides its time filter and reports itself as a vote query;
 * its single view model fills the general, query and time roles.
 */
package com.evtanix.component.wt.hkstockconnect.vote

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel

@HXPageEntryPoint
class VoteDeclareResultQueryPage : Hilt_VoteDeclareResultQueryPage(){

    override val timeViewModel: VoteDeclareResultQueryViewModel  by viewModels ()

    /**
     * The filter can stay hidden because the view model below ignores any start and end dates it
     * is given.
     */
    override fun isTimeHidden(): Boolean
        = true

    override val viewModel: HXBladeViewModel
        get() = timeViewModel

    override val queryViewModel: HXBladeQueryViewModel
        get() = timeViewModel

    override fun isVoteQuery(): Boolean
        = true
}
