/*
 * Declares the component method that injects the fields of a FirstPageSettingPage.
 */
package com.evtanix.systemconfig.component.page;

public interface FirstPageSettingPage_GeneratedInjector {
  void injectFirstPageSettingPage(FirstPageSettingPage firstPageSettingPage);
}
