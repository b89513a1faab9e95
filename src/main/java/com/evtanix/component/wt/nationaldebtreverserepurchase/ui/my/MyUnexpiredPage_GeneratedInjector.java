/*
 * Injector view of the component that Hilt_MyUnexpiredPage casts to before injecting the page.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.my;

public interface MyUnexpiredPage_GeneratedInjector {
  void injectMyUnexpiredPage(MyUnexpiredPage instance);
}
