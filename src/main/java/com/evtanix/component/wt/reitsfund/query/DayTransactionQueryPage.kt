/*
 * Declares an injectable page entry point, constructing its parent class with true.
 */
package com.evtanix.component.wt.reitsfund.query

import com.evtanix.blade.android.HXPageEntryPoint
import javax.inject.Inject

@HXPageEntryPoint
class DayTransactionQueryPage @Inject constructor(): Hilt_DayTransactionQueryPage(true)
