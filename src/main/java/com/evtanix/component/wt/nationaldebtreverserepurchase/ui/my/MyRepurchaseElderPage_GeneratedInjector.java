/*
 * Injector view of the component that Hilt_MyRepurchaseElderPage casts to before injecting the
 * page.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.my;

public interface MyRepurchaseElderPage_GeneratedInjector {
  void injectMyRepurchaseElderPage(MyRepurchaseElderPage instance);
}
