/*
 * Declares the single method a component uses to inject VotingQuerySz.
 */
package com.evtanix.component.wt.onlinevoting.query;

public interface VotingQuerySz_GeneratedInjector {
    void injectVotingQuerySz(VotingQuerySz votingQuerySz);
}
