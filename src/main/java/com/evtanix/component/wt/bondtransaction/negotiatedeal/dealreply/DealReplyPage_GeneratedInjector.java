/*
 * Contract with one method that the page component implements, so Hilt_DealReplyPage can inject a
 * DealReplyPage.
 */
package com.evtanix.component.wt.bondtransaction.negotiatedeal.dealreply;

public interface DealReplyPage_GeneratedInjector {
    void injectDealReplyPage(DealReplyPage dealReplyPage);
}
