/*
 * Declares the single method a component uses to inject VotingQuerySh.
 */
package com.evtanix.component.wt.onlinevoting.query;

public interface VotingQuerySh_GeneratedInjector {
    void injectVotingQuerySh(VotingQuerySh votingQuerySh);
}
