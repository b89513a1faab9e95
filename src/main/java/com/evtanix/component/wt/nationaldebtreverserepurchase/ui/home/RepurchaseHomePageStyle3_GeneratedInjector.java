/*
 * Declares the single method a component uses to inject a RepurchaseHomePageStyle3.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.home;

public interface RepurchaseHomePageStyle3_GeneratedInjector {
  void injectRepurchaseHomePageStyle3(RepurchaseHomePageStyle3 repurchaseHomePageStyle3);
}
