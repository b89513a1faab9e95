/*
 * ANNOUNCEMENT row with no bottom gap, since dimenRes stays 0.
 */
package com.evtanix.component.wt.homepage.adapter.entitiy

class AnnouncementEntity : ViewEntity(
    type = ViewType.ANNOUNCEMENT,
)
