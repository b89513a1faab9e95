/*
 * Lets a component fill in a HomePage's injected members.
 */
package com.evtanix.component.wt.hkstockconnect.home;

public interface HomePage_GeneratedInjector {
  void injectHomePage(HomePage homePage);
}
