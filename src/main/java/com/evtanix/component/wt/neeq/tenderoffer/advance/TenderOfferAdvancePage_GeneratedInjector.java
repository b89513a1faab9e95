/*
 * Interface that the page's component is cast to before it fills a TenderOfferAdvancePage's
 * fields.
 */
package com.evtanix.component.wt.neeq.tenderoffer.advance;

public interface TenderOfferAdvancePage_GeneratedInjector {
  void injectTenderOfferAdvancePage(TenderOfferAdvancePage tenderOfferAdvancePage);
}
