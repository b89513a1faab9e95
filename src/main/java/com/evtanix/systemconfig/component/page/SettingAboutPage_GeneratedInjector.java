/*
 * Declares the method a Hilt component implements to inject the fields of a SettingAboutPage.
 */
package com.evtanix.systemconfig.component.page;

public interface SettingAboutPage_GeneratedInjector {
  void injectSettingAboutPage(SettingAboutPage settingAboutPage);
}
