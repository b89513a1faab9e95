/*
 * Declares the one call that injects dependencies into a QuotationReplyPage.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.quotationreply;

public interface QuotationReplyPage_GeneratedInjector {
    void injectQuotationReplyPage(QuotationReplyPage page);
}
