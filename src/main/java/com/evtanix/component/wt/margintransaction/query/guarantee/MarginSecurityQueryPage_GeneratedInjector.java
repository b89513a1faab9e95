/*
 * Lets a component fill the injected members of a MarginSecurityQueryPage.
 */
package com.evtanix.component.wt.margintransaction.query.guarantee;

public interface MarginSecurityQueryPage_GeneratedInjector {
  void injectMarginSecurityQueryPage(MarginSecurityQueryPage page);
}
