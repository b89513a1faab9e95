/*
 * Lets a component fill the injected members of a ShortSecurityQueryElderPage.
 */
package com.evtanix.component.wt.margintransaction.query.guarantee;

public interface ShortSecurityQueryElderPage_GeneratedInjector {
  void injectShortSecurityQueryElderPage(ShortSecurityQueryElderPage page);
}
