package com.evtanix.component.operation.announcement

/**
 * Told when the announcements of the online fund account change.
 */
interface OnWtAnnouncementCallListener {
    fun onAnnouncementChanged(announcementData: AnnouncementData)
}
