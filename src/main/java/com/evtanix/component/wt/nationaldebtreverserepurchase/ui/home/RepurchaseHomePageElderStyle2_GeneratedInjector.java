/*
 * Declares the single method a component uses to inject a RepurchaseHomePageElderStyle2.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.home;

public interface RepurchaseHomePageElderStyle2_GeneratedInjector {
  void injectRepurchaseHomePageElderStyle2(RepurchaseHomePageElderStyle2 repurchaseHomePageElderStyle2);
}
