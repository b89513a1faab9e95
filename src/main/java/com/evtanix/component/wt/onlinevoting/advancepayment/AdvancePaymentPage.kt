/*
 * Injectable page that passes false to its generated base; the Xy variant passes true.
 */
package com.evtanix.component.wt.onlinevoting.advancepayment

import com.evtanix.blade.android.HXPageEntryPoint

import javax.inject.Inject

@HXPageEntryPoint
class AdvancePaymentPage @Inject constructor() : Hilt_AdvancePaymentPage(false)
