/*
 * Declares the method a Dagger component implements to inject a VoteInfoQueryPage.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

public interface VoteInfoQueryPage_GeneratedInjector {
  void injectVoteInfoQueryPage(VoteInfoQueryPage voteInfoQueryPage);
}
