/*
 * Injector view of the component that Hilt_MyRepurchasePage casts to before injecting the page.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.my;

public interface MyRepurchasePage_GeneratedInjector {
  void injectMyRepurchasePage(MyRepurchasePage instance);
}
