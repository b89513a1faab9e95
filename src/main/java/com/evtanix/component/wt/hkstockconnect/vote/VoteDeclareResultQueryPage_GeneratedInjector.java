/*
 * Declares the method a Dagger component implements to inject a VoteDeclareResultQueryPage.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

public interface VoteDeclareResultQueryPage_GeneratedInjector {
  void injectVoteDeclareResultQueryPage(VoteDeclareResultQueryPage voteDeclareResultQueryPage);
}
