package com.evtanix.component.wt.onlinevoting.advancepayment

import com.evtanix.blade.android.HXPageEntryPoint

import javax.inject.Inject

/**
 * 信用版本的提前还款页面
 */
@HXPageEntryPoint
class AdvancePaymentPageXy @Inject constructor() : Hilt_AdvancePaymentPageXy(true)
