/*
 * Declares an injectable page entry point whose generated base class is passed false.
 */
package com.evtanix.component.wt.reitsfund.query

import com.evtanix.blade.android.HXPageEntryPoint
import javax.inject.Inject

@HXPageEntryPoint
internal class HistoryCommissionQueryPage @Inject constructor() :
    Hilt_HistoryCommissionQueryPage(false){}
