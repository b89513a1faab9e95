/*
 * Declares the method a Hilt component implements to inject the fields of a SystemConfigPage.
 */
package com.evtanix.systemconfig.component.page;

public interface SystemConfigPage_GeneratedInjector {
  void injectSystemConfigPage(SystemConfigPage systemConfigPage);
}
