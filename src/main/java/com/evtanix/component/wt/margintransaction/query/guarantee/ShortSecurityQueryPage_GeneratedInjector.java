/*
 * Lets a component fill the injected members of a ShortSecurityQueryPage.
 */
package com.evtanix.component.wt.margintransaction.query.guarantee;

public interface ShortSecurityQueryPage_GeneratedInjector {
  void injectShortSecurityQueryPage(ShortSecurityQueryPage page);
}
