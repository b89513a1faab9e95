/*
 * Declares the method a Dagger component implements to inject a
 * VoteDeclareDeadlineResultQueryPage.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

public interface VoteDeclareDeadlineResultQueryPage_GeneratedInjector {
  void injectVoteDeclareDeadlineResultQueryPage(
      VoteDeclareDeadlineResultQueryPage voteDeclareDeadlineResultQueryPage);
}
