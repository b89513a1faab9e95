/*
 * Lets the page's component inject dependencies into a ReplyPage.
 */
package com.evtanix.component.wt.bondtransaction.clickdeal.reply;

public interface ReplyPage_GeneratedInjector {
    void injectReplyPage(ReplyPage replyPage);
}
