/*
 * Injector view of the component that Hilt_MyUnexpiredElderPage casts to before injecting the
 * page.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.my;

public interface MyUnexpiredElderPage_GeneratedInjector {
  void injectMyUnexpiredElderPage(MyUnexpiredElderPage instance);
}
