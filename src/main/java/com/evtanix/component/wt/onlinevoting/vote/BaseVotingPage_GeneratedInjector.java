/*
 * Hook that Hilt_BaseVotingPage reaches through generatedComponent() to inject a BaseVotingPage.
 */
package com.evtanix.component.wt.onlinevoting.vote;

public interface BaseVotingPage_GeneratedInjector {
  void injectBaseVotingPage(BaseVotingPage baseVotingPage);
}
