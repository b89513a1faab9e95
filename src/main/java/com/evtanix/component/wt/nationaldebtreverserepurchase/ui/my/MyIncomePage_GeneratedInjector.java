/*
 * Injector view of the component that Hilt_MyIncomePage casts to before injecting the page.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.my;

public interface MyIncomePage_GeneratedInjector {
  void injectMyIncomePage(MyIncomePage instance);
}
