package com.evtanix.component.wt.margintransaction.query.commission;

/**
 * Implemented by the page's component. Callers pass the page in through an unchecked cast.
 */
public interface HistoryCommissionQueryElderPage_GeneratedInjector {
  /**
   * Injects dependencies into the given {@link com.evtanix.component.wt.margintransaction.query.commission.HistoryCommissionQueryElderPage}.
   */
  void injectHistoryCommissionQueryElderPage(HistoryCommissionQueryElderPage unsafeCasted);
}
