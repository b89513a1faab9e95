/*
 * Interface the page's component is cast to so Hilt_InquiryDeclarationPage can inject an
 * InquiryDeclarationPage.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.inquirydeclaration;

public interface InquiryDeclarationPage_GeneratedInjector {
  void injectInquiryDeclarationPage(InquiryDeclarationPage inquiryDeclarationPage);
}
