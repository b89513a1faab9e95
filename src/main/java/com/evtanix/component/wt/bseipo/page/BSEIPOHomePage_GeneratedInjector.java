/*
 * Contract that Hilt_BSEIPOHomePage casts its component to when it injects the page.
 */
package com.evtanix.component.wt.bseipo.page;

public interface BSEIPOHomePage_GeneratedInjector {
  void injectBSEIPOHomePage(BSEIPOHomePage BSEIPOHomePage);
}
