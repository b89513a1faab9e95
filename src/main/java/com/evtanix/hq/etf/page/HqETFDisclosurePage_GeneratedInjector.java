/*
 * Injection entry point that Hilt_HqETFDisclosurePage.injectPage casts its component to and then
 * calls.
 */
package com.evtanix.hq.etf.page;

public interface HqETFDisclosurePage_GeneratedInjector {
  void injectHqETFDisclosurePage(HqETFDisclosurePage page);
}
