/*
 * Declares the method a Dagger component implements to inject a VoteDeclareQueryPage.
 */
package com.evtanix.component.wt.hkstockconnect.vote;

public interface VoteDeclareQueryPage_GeneratedInjector {
  void injectVoteDeclareQueryPage(VoteDeclareQueryPage voteDeclareQueryPage);
}
