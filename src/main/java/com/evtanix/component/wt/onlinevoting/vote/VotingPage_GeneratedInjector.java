/*
 * Hook that Hilt_VotingPage.injectPage reaches through the generated component to inject a
 * VotingPage.
 */
package com.evtanix.component.wt.onlinevoting.vote;

public interface VotingPage_GeneratedInjector {
  void injectVotingPage(VotingPage votingPage);
}
