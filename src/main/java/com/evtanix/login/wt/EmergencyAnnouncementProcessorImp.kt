/*
 * Supplies an injectable EmergencyAnnouncementProcessor whose handleAnnouncement takes each
 * StuffTextStruct and leaves it unprocessed.
 */
package com.evtanix.login.wt

import com.evtanix.component.wt.data.EmergencyAnnouncementProcessor
import com.evtanix.middleware.data.mobile.StuffTextStruct

import javax.inject.Inject

class EmergencyAnnouncementProcessorImp @Inject constructor() : EmergencyAnnouncementProcessor {
    override fun handleAnnouncement(struct: StuffTextStruct) {
        // 不做处理
    }
}
