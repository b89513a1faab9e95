/*
 * Binds IWtAnnouncementService to WtAnnouncementService in ServiceLoader, named by the
 * implementation's qualified class name and flagged true.
 */
package com.evtanix.router.generated.service;

import com.evtanix.router.service.ServiceLoader;

public class ServiceInit_576832ee90637a07bbc18a6cca56bc99 {
    public static void init() {
        ServiceLoader.put(com.evtanix.component.operation.announcement.IWtAnnouncementService.class, "com.evtanix.component.operation.announcement.WtAnnouncementService",com.evtanix.component.operation.announcement.WtAnnouncementService.class,true);
    }
}
