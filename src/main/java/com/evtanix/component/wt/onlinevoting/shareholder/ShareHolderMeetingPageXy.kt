/*
 * Shareholder meeting page variant built with the isXy flag set to true.
 */
package com.evtanix.component.wt.onlinevoting.shareholder

class ShareHolderMeetingPageXy : BaseShareHolderMeetingPage(true)
