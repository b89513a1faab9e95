/*
 * Today's behavior-declaration query page: it binds BehaviorDeclareQueryViewModel through
 * viewModels() and returns true from isTimeHidden, so its time selection is reported as hidden.
 */
package com.evtanix.component.wt.hkstockconnect.vote

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels
import com.evtanix.component.wt.hkstockconnect.vote.viewmodel.BehaviorDeclareQueryViewModel

/**
 * 当日行为申报查询
 */
@HXPageEntryPoint
class BehaviorDeclareTodayQueryPage : Hilt_BehaviorDeclareTodayQueryPage() {
    override val viewModel: BehaviorDeclareQueryViewModel by viewModels()

    override fun isTimeHidden(): Boolean
        = true
}
