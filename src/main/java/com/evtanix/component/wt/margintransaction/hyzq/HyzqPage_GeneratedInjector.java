/*
 * Injection contract that Hilt_HyzqPage.injectPage casts its generated component to.
 */
package com.evtanix.component.wt.margintransaction.hyzq;

public interface HyzqPage_GeneratedInjector {
  void injectHyzqPage(HyzqPage hyzqPage);
}
