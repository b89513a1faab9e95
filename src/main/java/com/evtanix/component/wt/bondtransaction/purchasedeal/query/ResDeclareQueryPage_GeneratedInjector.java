/*
 * Hook that a generated component implements to inject members into a ResDeclareQueryPage.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.query;

public interface ResDeclareQueryPage_GeneratedInjector {
  void injectResDeclareQueryPage(ResDeclareQueryPage resDeclareQueryPage);
}
