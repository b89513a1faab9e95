/*
 * Declares the call the page component uses to inject an SGTNotificationQueryPage.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

public interface SGTNotificationQueryPage_GeneratedInjector {
    void injectSGTNotificationQueryPage(SGTNotificationQueryPage sgtNotificationQueryPage);
}
