/*
 * Injectable shareholder meeting page that builds the base page with isXy false.
 */
package com.evtanix.component.wt.onlinevoting.shareholder

import com.evtanix.blade.android.HXPageEntryPoint
import javax.inject.Inject

@HXPageEntryPoint
class ShareHolderMeetingPage @Inject constructor() : Hilt_ShareHolderMeetingPage(false)
