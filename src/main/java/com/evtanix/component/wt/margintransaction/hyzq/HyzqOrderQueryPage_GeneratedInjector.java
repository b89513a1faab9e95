/*
 * Injection contract that Hilt_HyzqOrderQueryPage.injectPage casts its generated component to.
 */
package com.evtanix.component.wt.margintransaction.hyzq;

public interface HyzqOrderQueryPage_GeneratedInjector {
  void injectHyzqOrderQueryPage(HyzqOrderQueryPage hyzqOrderQueryPage);
}
