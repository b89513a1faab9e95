/*
 * Callback telling the home page whether to show announcement tips.
 */
package com.evtanix.component.wt.homepage.login

interface OnHomeWtAnnouncementCallListener {
    fun onAnnouncementTipsChanged(isShowAnnouncementTips: Boolean)
}
