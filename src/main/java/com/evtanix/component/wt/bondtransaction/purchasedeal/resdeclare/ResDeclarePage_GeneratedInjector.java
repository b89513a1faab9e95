/*
 * Hook that a generated component implements to inject members into a ResDeclarePage.
 */
package com.evtanix.component.wt.bondtransaction.purchasedeal.resdeclare;

public interface ResDeclarePage_GeneratedInjector {
  void injectResDeclarePage(ResDeclarePage resDeclarePage);
}
