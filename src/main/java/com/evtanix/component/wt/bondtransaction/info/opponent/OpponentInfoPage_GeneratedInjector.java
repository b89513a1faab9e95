/*
 * Declares the single method through which a component injects an OpponentInfoPage's members.
 */
package com.evtanix.component.wt.bondtransaction.info.opponent;

public interface OpponentInfoPage_GeneratedInjector {
  void injectOpponentInfoPage(OpponentInfoPage opponentInfoPage);
}
