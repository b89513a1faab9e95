/*
 * Declares one method through which a HistoryTransactionElderPage instance has its dependencies
 * injected.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query;

public interface HistoryTransactionElderPage_GeneratedInjector {
  void injectHistoryTransactionElderPage(HistoryTransactionElderPage hiltGeneratedInjectedParameter);
}
