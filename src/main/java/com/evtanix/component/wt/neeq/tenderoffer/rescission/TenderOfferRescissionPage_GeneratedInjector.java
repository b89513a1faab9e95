/*
 * Contract through which the page component fills a rescission page's members; the Hilt base page
 * casts its component to this type.
 */
package com.evtanix.component.wt.neeq.tenderoffer.rescission;

public interface TenderOfferRescissionPage_GeneratedInjector {
  void injectTenderOfferRescissionPage(TenderOfferRescissionPage hXPage);
}
