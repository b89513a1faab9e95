package com.evtanix.component.operation.announcement

import android.content.Context

/**
 * Trade announcement service: loads the announcements of the online fund account and tells the
 * registered listeners when they change.
 */
interface IWtAnnouncementService {

    /**
     * The announcements last loaded, or null before any were loaded.
     */
    val announcementTips: AnnouncementData?

    fun prepare(context: Context)

    /**
     * With sticky set, a listener registered after a change still hears the last one.
     */
    fun registerWtAnnouncementCallbacks(listener: OnWtAnnouncementCallListener, sticky: Boolean)

    fun unregisterWtAnnouncementCallbacks(listener: OnWtAnnouncementCallListener)
}
