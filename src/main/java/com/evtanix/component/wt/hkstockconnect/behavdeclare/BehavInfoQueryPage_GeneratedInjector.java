/*
 * Injection entry point that Hilt_BehavInfoQueryPage casts its component to, to inject the page.
 */
package com.evtanix.component.wt.hkstockconnect.behavdeclare;

public interface BehavInfoQueryPage_GeneratedInjector {
  void injectBehavInfoQueryPage(BehavInfoQueryPage behavInfoQueryPage);
}
