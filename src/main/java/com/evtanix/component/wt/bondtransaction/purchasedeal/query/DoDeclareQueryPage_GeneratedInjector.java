/*
 * Hook that a generated component implements to inject members into a DoDeclareQueryPage.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.query;

public interface DoDeclareQueryPage_GeneratedInjector {
  void injectDoDeclareQueryPage(DoDeclareQueryPage doDeclareQueryPage);
}
