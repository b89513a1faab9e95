/*
 * Contract with one method that the page component implements, so Hilt_DealDeclarationPage can
 * inject a DealDeclarationPage.
 */
package com.evtanix.component.wt.bondtransaction.negotiatedeal.dealdeclaration;

public interface DealDeclarationPage_GeneratedInjector {
    void injectDealDeclarationPage(DealDeclarationPage dealDeclarationPage);
}
