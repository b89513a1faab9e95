/*
 * Component hook for injecting an HGTNotificationQueryPage through its component.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

public interface HGTNotificationQueryPage_GeneratedInjector {
  void injectHGTNotificationQueryPage(HGTNotificationQueryPage page);
}
