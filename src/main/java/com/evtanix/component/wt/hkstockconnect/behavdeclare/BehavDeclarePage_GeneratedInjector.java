/*
 * Injection entry point that Hilt_BehavDeclarePage casts its component to, to inject the page.
 */
package com.evtanix.component.wt.hkstockconnect.behavdeclare;

public interface BehavDeclarePage_GeneratedInjector {
  void injectBehavDeclarePage(BehavDeclarePage behavDeclarePage);
}
