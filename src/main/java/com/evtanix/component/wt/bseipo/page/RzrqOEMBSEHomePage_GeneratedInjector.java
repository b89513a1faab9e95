/*
 * Contract that Hilt_RzrqOEMBSEHomePage casts the component to when it injects the page.
 */
package com.evtanix.component.wt.bseipo.page;

public interface RzrqOEMBSEHomePage_GeneratedInjector {
  void injectRzrqOEMBSEHomePage(RzrqOEMBSEHomePage RzrqOEMBSEHomePage);
}
