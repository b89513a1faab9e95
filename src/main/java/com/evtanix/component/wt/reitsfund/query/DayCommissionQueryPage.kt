/*
 * Declares an injectable page entry point whose parent class receives true.
 */
package com.evtanix.component.wt.reitsfund.query

import com.evtanix.blade.android.HXPageEntryPoint
import javax.inject.Inject

@HXPageEntryPoint
class DayCommissionQueryPage @Inject constructor() : Hilt_DayCommissionQueryPage(true)
