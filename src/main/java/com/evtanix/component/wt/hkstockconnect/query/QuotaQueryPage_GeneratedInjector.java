/*
 * Declares the one method a Hilt component uses to inject QuotaQueryPage.
 */
package com.evtanix.component.wt.hkstockconnect.query;

public interface QuotaQueryPage_GeneratedInjector {
  void injectQuotaQueryPage(QuotaQueryPage unused);
}
