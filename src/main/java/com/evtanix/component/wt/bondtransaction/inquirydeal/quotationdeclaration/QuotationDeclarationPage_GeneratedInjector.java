/*
 * Interface that Hilt_QuotationDeclarationPage casts its component to when injecting a
 * QuotationDeclarationPage.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.quotationdeclaration;

public interface QuotationDeclarationPage_GeneratedInjector {
  void injectQuotationDeclarationPage(QuotationDeclarationPage quotationDeclarationPage);
}
