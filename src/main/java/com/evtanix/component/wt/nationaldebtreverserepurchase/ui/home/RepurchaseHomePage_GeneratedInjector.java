/*
 * Declares the single method a component uses to inject a RepurchaseHomePage.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.home;

public interface RepurchaseHomePage_GeneratedInjector {
  void injectRepurchaseHomePage(RepurchaseHomePage repurchaseHomePage);
}
