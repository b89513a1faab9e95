/*
 * Declares the single method a component uses to inject VotingQueryShHistory.
 */
package com.evtanix.component.wt.onlinevoting.query;

public interface VotingQueryShHistory_GeneratedInjector {
    void injectVotingQueryShHistory(VotingQueryShHistory votingQueryShHistory);
}
