/*
 * Declares an injectable page entry point whose base is passed false.
 */
package com.evtanix.component.wt.reitsfund.query

import com.evtanix.blade.android.HXPageEntryPoint
import javax.inject.Inject

@HXPageEntryPoint
internal class HistoryDealQueryPage @Inject constructor() :
    Hilt_HistoryDealQueryPage(false){}
