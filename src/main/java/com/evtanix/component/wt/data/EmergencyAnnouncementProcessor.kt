/*
 * Contract for handling one emergency announcement delivered as a StuffTextStruct.
 */
package com.evtanix.component.wt.data

import com.evtanix.middleware.data.mobile.StuffTextStruct

/**
 * 紧急公告处理
 */
interface EmergencyAnnouncementProcessor {
    fun handleAnnouncement(struct: StuffTextStruct)
}
