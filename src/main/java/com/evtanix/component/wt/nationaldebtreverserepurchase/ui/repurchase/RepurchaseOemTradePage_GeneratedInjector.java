package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.repurchase;

/**
 * Injector interface that the Hilt_RepurchaseOemTradePage base casts its component to.
 */
public interface RepurchaseOemTradePage_GeneratedInjector {
  void injectRepurchaseOemTradePage(RepurchaseOemTradePage repurchaseOemTradePage);
}
