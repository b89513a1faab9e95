/*
 * Today's behavior-declaration results page: it reports its time selection as hidden and binds
 * BehaviorDeclareResultQueryViewModel, whose no-argument load queries the current date.
 */
package com.evtanix.component.wt.hkstockconnect.vote

import com.evtanix.blade.android.HXPageEntryPoint
import com.evtanix.blade.uiframework.uicontroller.viewmodel.viewModels

/**
 * 当日行为申报结果查询
 */
@HXPageEntryPoint
class BehaviorDeclareResultTodayQueryPage :
    Hilt_BehaviorDeclareResultTodayQueryPage() {
    override fun isTimeHidden(): Boolean
        = true
    override val viewModel: BehaviorDeclareResultQueryViewModel by viewModels()
}
