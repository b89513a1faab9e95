/*
 * Declares the single method a component uses to inject VotingQuerySzHistory.
 */
package com.evtanix.component.wt.onlinevoting.query;

public interface VotingQuerySzHistory_GeneratedInjector {
    void injectVotingQuerySzHistory(VotingQuerySzHistory votingQuerySzHistory);
}
