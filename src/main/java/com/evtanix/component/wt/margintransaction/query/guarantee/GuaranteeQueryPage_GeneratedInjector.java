/*
 * Lets a component fill the injected members of a GuaranteeQueryPage.
 */
package com.evtanix.component.wt.margintransaction.query.guarantee;

public interface GuaranteeQueryPage_GeneratedInjector {
  void injectGuaranteeQueryPage(GuaranteeQueryPage page);
}
