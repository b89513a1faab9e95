/*
 * Page that queries vote declarations with its time filter shown. One injected view model serves
 * as the page's general view model, its query view model and its time view model. Any change to
 * the time range reloads the page through refresh.
 */
package com.evtanix.component.wt.hkstockconnect.vote

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.base.HXBladeViewModel
import com.evtanix.component.base.page.query.v3.HXBladeQueryViewModel
import com.evtanix.component.wt.hkstockconnect.vote.viewmodel.VoteDeclareQueryViewModel

@HXPageEntryPoint
class VoteDeclareQueryPage : Hilt_VoteDeclareQueryPage(){

    override val timeViewModel: VoteDeclareQueryViewModel by viewModels()

    override fun isTimeHidden(): Boolean
        = false

    override val viewModel: HXBladeViewModel
        get() = timeViewModel

    override val queryViewModel: HXBladeQueryViewModel
        get() = timeViewModel

    /**
     * Both dates are ignored here; the new range is not passed on, and only refresh is called.
     */
    override fun onTimeChanged(starTime: String, endTime: String) {
        refresh()
    }
}
