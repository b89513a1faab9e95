/*
 * Declares the method a Dagger component implements to inject a VoteDeclareTodayQueryPage.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

public interface VoteDeclareTodayQueryPage_GeneratedInjector {
  void injectVoteDeclareTodayQueryPage(VoteDeclareTodayQueryPage voteDeclareTodayQueryPage);
}
