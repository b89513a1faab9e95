/*
 * Declares the method a Dagger component implements to inject a VoteDeclarePage.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

public interface VoteDeclarePage_GeneratedInjector {
  void injectVoteDeclarePage(VoteDeclarePage voteDeclarePage);
}
