/*
 * Lets a component inject fields into a BaseTransactionPreSettingsPage.
 */
package com.evtanix.component.wt.transaction.presettings;

public interface BaseTransactionPreSettingsPage_GeneratedInjector {
  void injectBaseTransactionPreSettingsPage(BaseTransactionPreSettingsPage basePage);
}
