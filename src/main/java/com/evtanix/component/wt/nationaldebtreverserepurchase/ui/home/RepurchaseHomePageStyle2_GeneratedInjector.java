/*
 * Declares the single method a component uses to inject a RepurchaseHomePageStyle2.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.home;

public interface RepurchaseHomePageStyle2_GeneratedInjector {
  void injectRepurchaseHomePageStyle2(RepurchaseHomePageStyle2 repurchaseHomePageStyle2);
}
