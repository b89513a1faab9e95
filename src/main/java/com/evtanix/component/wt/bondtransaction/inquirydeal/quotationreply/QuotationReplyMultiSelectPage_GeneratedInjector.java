/*
 * Declares the one call that injects dependencies into a QuotationReplyMultiSelectPage.
 */
package com.evtanix.component.wt.bondtransaction.inquirydeal.quotationreply;

public interface QuotationReplyMultiSelectPage_GeneratedInjector {
    void injectQuotationReplyMultiSelectPage(QuotationReplyMultiSelectPage page);
}
