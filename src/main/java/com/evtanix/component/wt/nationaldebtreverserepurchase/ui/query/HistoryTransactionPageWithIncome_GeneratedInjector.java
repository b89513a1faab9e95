/*
 * Declares one method through which a HistoryTransactionPageWithIncome instance has its
 * dependencies injected by the component.
 */
package com.evtanix.component.wt.nationaldebtreverserepurchase.ui.query;

public interface HistoryTransactionPageWithIncome_GeneratedInjector {
  void injectHistoryTransactionPageWithIncome(
      HistoryTransactionPageWithIncome hiltGeneratedInjectedParameter);
}
