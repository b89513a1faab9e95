/*
 * Lets a component fill the injected members of a MarginSecurityQueryElderPage.
 */
package com.evtanix.component.wt.margintransaction.query.guarantee;

public interface MarginSecurityQueryElderPage_GeneratedInjector {
  void injectMarginSecurityQueryElderPage(MarginSecurityQueryElderPage page);
}
