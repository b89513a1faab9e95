/*
 * Declares the call the page component uses to inject a NotificationQueryPage.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

public interface NotificationQueryPage_GeneratedInjector {
    void injectNotificationQueryPage(NotificationQueryPage notificationQueryPage);
}
