/*
 * Hilt_IntentionListQueryPage casts its page component to this type and calls this method to
 * inject the page's members.
 */
package com.evtanix.component.wt.neeq.feature.query;

// Rooted at com.evtanix.component.wt.neeq.feature.query.IntentionListQueryPage
public interface IntentionListQueryPage_GeneratedInjector {
  void injectIntentionListQueryPage(IntentionListQueryPage intentionListQueryPage);
}
