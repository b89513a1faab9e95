/*
 * Lets a component fill the injected members of a GuaranteeQueryElderPage.
 */
package com.evtanix.component.wt.margintransaction.query.guarantee;

public interface GuaranteeQueryElderPage_GeneratedInjector {
  void injectGuaranteeQueryElderPage(GuaranteeQueryElderPage page);
}
